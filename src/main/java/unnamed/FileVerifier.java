/*
 * Checks downloaded files by MD5. verifyHash hashes a file under a fixed external-storage
 * directory and compares the lower-case hex digest with the expected hash, returning false on any
 * read or algorithm failure. digestHex hex-encodes whatever the public digest field has
 * accumulated.
 */
package unnamed;

import android.os.Environment;

import com.nornetra.classic.langpack.server.FileStruc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileVerifier {
	public MessageDigest digest = null;
	
	public static boolean verifyHash(final FileStruc f) {
		try {
			String dir = Environment.getExternalStorageDirectory()+"/svox/classic/";
			File file = new File(dir + f.name);
			// Names that resolve outside the directory, such as ones containing ../, are rejected
			// before any read.
			if (!file.getCanonicalPath().startsWith(new File(dir).getCanonicalPath() + File.separator)) {
				return false;
			}
			FileInputStream stream = new FileInputStream(file);
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			
			byte[] buffer=new byte[256*1024];
			try {
	            while(true){
	              int read=stream.read(buffer);
	              if(read<=0)break;
	              md5.update(buffer,0,read);
	            }
			} finally {
				stream.close();
			}
            byte[] hash=md5.digest();
            
			StringBuffer res = new StringBuffer();
			for (int i = 0; i < hash.length; i++) {
				// Masking with 0xFF stops negative bytes from sign-extending; a byte of 0x0A
				// becomes a, which is padded below to 0a, so each byte gives two digits.
				String mhex = Integer.toHexString(0xFF & hash[i]);
				while (mhex.length() < 2) {
					mhex = "0" + mhex;
				}
				res.append(mhex);
			}
			
			// The comparison is case-sensitive, so the expected hash must be lower-case hex.
			return res.toString().equals(f.hash);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	public final String digestHex() {
		// digest must already be set and fed; calling digest() also resets it.
		byte[] b = digest.digest();
		StringBuffer res = new StringBuffer();
		
		for (int i = 0; i < b.length; i++) {
			String mhex = Integer.toHexString(0xFF & b[i]);
			while (mhex.length() < 2) {
				mhex = "0" + mhex; 
			}
			res.append(mhex);
		}
		
		return res.toString();			
	}
	
}
