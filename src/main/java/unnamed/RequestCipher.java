/*
 * Encrypts a UTF-8 string to an IV followed by cipher text, and decrypts such a buffer back to
 * bytes. One static key serves both directions. Each encrypt draws a fresh IV, so the same text
 * gives a different result every time.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request protocol's encryption: AES/CBC/PKCS5Padding, a random 16-byte IV before the
 * cipher text. Requests and responses use it alike.
 */
public final class RequestCipher {
	/**
	 * The key is the 16 bytes of this string, which makes it AES-128.
	 */
	private static final SecretKeySpec KEY = new SecretKeySpec("voice-req-proto1".getBytes(), "AES");

	public final byte[] encrypt(String text) throws Exception {
		byte[] iv = new byte[16];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, KEY, new IvParameterSpec(iv));
		byte[] body = cipher.doFinal(text.getBytes("UTF-8"));
		// copyOf pads the IV with zeros to the full length, and the body then fills from byte 16.
		// For example, 5 bytes of text pad to one 16-byte block, giving 32 bytes in all.
		byte[] result = Arrays.copyOf(iv, 16 + body.length);
		System.arraycopy(body, 0, result, 16, body.length);
		return result;
	}

	public final byte[] decrypt(byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, KEY, new IvParameterSpec(data, 0, 16));
		// Returns raw bytes; the caller decodes any text.
		return cipher.doFinal(data, 16, data.length - 16);
	}
}
