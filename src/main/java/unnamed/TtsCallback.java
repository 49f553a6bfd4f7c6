package unnamed;

import android.os.IInterface;

/**
 * Binder interface of a callback handed to the legacy speech service.
 */
public interface TtsCallback extends IInterface {
}
