package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Local side of a TtsCallback, descriptor "com.google.tts.ITTSCallback".
 */
public abstract class TtsCallbackStub extends Binder implements TtsCallback {
    private static final String DESCRIPTOR = "com.google.tts.ITTSCallback";

    public TtsCallbackStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public IBinder asBinder() {
        return this;
    }

    /**
     * Null for null, the local object in this process, else the remote binder as a TtsCallback.
     */
    public static TtsCallback asInterface(final IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof TtsCallback) {
            return (TtsCallback) iin;
        }
        return new TtsCallback() {
            public IBinder asBinder() {
                return obj;
            }
        };
    }
}
