/*
 * Records the server's file list in private preferences and later checks those files offline.
 * saveFileInfo and checkLocalFiles share one key layout: size holds the count, and entry i sits
 * under keys such as 0name and 0hash.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.nornetra.classic.langpack.server.FileStruc;

import java.util.ArrayList;

public final class VoiceDataStore {
	// Returns 1 when fewer than two files are recorded, 2 when a file fails its hash check, 3 when all files are valid.
	public static int checkLocalFiles(final Context context) {
		Log.i("vendor- VerifyVoiceData", "Checking files locally, without connection to server.");
		
		final SharedPreferences savedPrefs = context.getSharedPreferences("finfo.xml", Context.MODE_PRIVATE);
		// Missing keys read as 0 entries or empty strings, so an empty store returns 1.
		int curFiles = savedPrefs.getInt("size", 0);
		ArrayList files = new ArrayList();
		
		for (int i = 0; i < curFiles; i++) {
			String name = savedPrefs.getString(i+"name", "");
			String hash = savedPrefs.getString(i+"hash", "");
			
			final FileStruc f = new FileStruc(name, "", hash, 0L);
			files.add(f);
		}
		
		if (files.size() >= 2) {
			for (int i = 0; i < files.size(); i++) {
				final FileStruc f = (FileStruc)files.get(i);
				
				// Entries whose hash equals detete, ignoring case, are not checked; any other
				// entry stops the loop at its first mismatch.
				if (!"detete".equalsIgnoreCase(f.hash) && !FileVerifier.verifyHash(f)) {
					return 2;
				}
			}
			
			return 3;
		} else {
			return 1;
		}
	
	}
	
	public static void saveFileInfo(final ArrayList files, final Context context) {
		final SharedPreferences savedPrefs = context.getSharedPreferences("finfo.xml", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = savedPrefs.edit();
		// Keys left over from a longer earlier list remain but are never read, since reads stop at
		// size.
		editor.putInt("size", files.size());
		
		for (int i = 0; i < files.size(); i++) {
			editor.putString(i+"name", ((FileStruc)files.get(i)).name);
			editor.putString(i+"hash", ((FileStruc)files.get(i)).hash);
		}
		
		editor.commit();
	}
}
