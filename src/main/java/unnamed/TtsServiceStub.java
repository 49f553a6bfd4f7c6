/*
 * A service-side Binder base for ITtsService: subclasses implement the interface methods, and
 * onTransact reads each call's arguments from the Parcel, invokes the method and writes the reply.
 * Each transaction code is FIRST_CALL_TRANSACTION plus a fixed offset, so caller and stub must
 * agree on both the numbering and the argument order. asInterface returns the local object when
 * the binder belongs to this process and a TtsServiceProxy otherwise.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub that unmarshals incoming transactions and dispatches them to the
 * matching {@link ITtsService} methods.
 */
public abstract class TtsServiceStub extends Binder implements ITtsService {
    /**
     * Token that enforceInterface checks on each call and that INTERFACE_TRANSACTION returns; it
     * must match the token the caller writes.
     */
    private static final String DESCRIPTOR = "com.google.tts.ITTS";
    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION, so setVoice is +5; changing an offset sends
     * callers that use the old numbering to a different method.
     */
    static final int TRANSACTION_speak = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_setSpeechRate = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_speakWithParams = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_isSpeaking = (IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_stop = (IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_setVoice = (IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_addReplacement = (IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_getStatus = (IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_playEarcon = (IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_isLanguageAvailable = (IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_synthesizeToFile = (IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_synthesizeToFileWithVoice = (IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_removeReplacement = (IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_setCallback = (IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_removeCallback = (IBinder.FIRST_CALL_TRANSACTION + 14);

    public static ITtsService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // queryLocalInterface returns non-null only for a binder in this process that is
        // registered under this descriptor; otherwise calls go through the proxy.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin != null && iin instanceof ITtsService) {
            return (ITtsService) iin;
        }
        return new TtsServiceProxy(obj);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Answers the framework's descriptor query without enforceInterface, since this call
            // asks which interface the binder implements.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_speak: {
                // enforceInterface throws SecurityException when the parcel's token differs from
                // DESCRIPTOR, so a mismatched caller fails before any argument is read.
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                _arg0 = data.readString();
                this.speak(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setSpeechRate: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0;
                _arg0 = data.readInt();
                this.setSpeechRate(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_speakWithParams: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                // Arguments must be read in exactly the order the caller wrote them: text, queue
                // mode, then the params array.
                _arg0 = data.readString();
                int _arg1;
                _arg1 = data.readInt();
                String[] _arg2;
                // createStringArray returns null when the caller wrote a null array, so the
                // implementation may receive null params.
                _arg2 = data.createStringArray();
                this.speakWithParams(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_isSpeaking: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = this.isSpeaking();
                reply.writeNoException();
                // Booleans travel as ints, 1 for true and 0 for false, written after the
                // no-exception marker.
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_stop: {
                data.enforceInterface(DESCRIPTOR);
                this.stop();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setVoice: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                _arg0 = data.readString();
                String _arg1;
                _arg1 = data.readString();
                int _arg2;
                _arg2 = data.readInt();
                this.setVoice(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_addReplacement: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                _arg0 = data.readString();
                String _arg1;
                _arg1 = data.readString();
                this.addReplacement(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getStatus: {
                data.enforceInterface(DESCRIPTOR);
                int _result = this.getStatus();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_playEarcon: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                _arg0 = data.readString();
                this.playEarcon(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_isLanguageAvailable: {
                data.enforceInterface(DESCRIPTOR);
                // The order here is language, features array, then country, which differs from the
                // speak calls; the caller must write them in the same order.
                String _arg0 = data.readString();
                String[] _arg1 = data.createStringArray();
                String _arg2 = data.readString();
                boolean _result = this.isLanguageAvailable(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_synthesizeToFile: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                int _arg1 = data.readInt();
                String[] _arg2 = data.createStringArray();
                this.synthesizeToFile(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_synthesizeToFileWithVoice: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                int _arg2 = data.readInt();
                this.synthesizeToFileWithVoice(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_removeReplacement: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                this.removeReplacement(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setCallback: {
                data.enforceInterface(DESCRIPTOR);
                // The callback arrives as a strong binder and is turned into a TtsCallback through
                // TtsCallbackStub.asInterface before it is used.
                TtsCallback _arg0 = TtsCallbackStub.asInterface(data.readStrongBinder());
                this.setCallback(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_removeCallback: {
                data.enforceInterface(DESCRIPTOR);
                TtsCallback _arg0 = TtsCallbackStub.asInterface(data.readStrongBinder());
                this.removeCallback(_arg0);
                reply.writeNoException();
                return true;
            }
        }
        // Any unmatched code falls through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

}
