package unnamed;

import android.util.Base64;

/**
 * Encodes the encrypted request for the "data" form field: Base64 on one line.
 */
final class DataEncoder {
	static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
