/*
 * Each public method writes its arguments after the interface token, sends a blocking transaction
 * with the matching TtsServiceStub code, and reads the reply. request() starts a parcel with the
 * token. call() sends it, recycles the request and reads the reply's exception header. callVoid
 * and callInt then read any result and recycle the reply. Boolean answers travel as ints, with
 * non-zero meaning true.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls the legacy speech service through its binder, with TtsServiceStub's transaction codes
 * and argument order.
 */
final class TtsServiceProxy implements ITtsService {
    private static final String DESCRIPTOR = "com.google.tts.ITTS";
    private IBinder remote;

    TtsServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    public IBinder asBinder() {
        return remote;
    }

    /**
     * Every request begins with the token, so the receiving side can check the interface before
     * reading the arguments.
     */
    private static Parcel request() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    /**
     * Sends the request and returns the reply, positioned after the exception header.
     */
    private Parcel call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes the call wait until the reply parcel is filled.
            remote.transact(code, data, reply, 0);
            // Rethrows a failure that the service wrote into the reply, before any result is read.
            reply.readException();
        } finally {
            // The request is recycled whether or not the transaction succeeded, so callers must
            // not touch it after calling.
            data.recycle();
        }
        // The caller owns the returned reply and must recycle it after reading.
        return reply;
    }

    private void callVoid(int code, Parcel data) throws RemoteException {
        call(code, data).recycle();
    }

    /**
     * Reads the single int after the exception header; for example, isSpeaking maps a reply of 1
     * to true and 0 to false.
     */
    private int callInt(int code, Parcel data) throws RemoteException {
        Parcel reply = call(code, data);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    /**
     * The argument order must match what the stub reads: text, queue mode, then the key/value
     * params that LegacySpeechEngine builds.
     */
    public void speakWithParams(String textToSpeak, int queueMode, String[] params) throws RemoteException {
        Parcel data = request();
        data.writeString(textToSpeak);
        data.writeInt(queueMode);
        // writeStringArray also accepts a null array, which the reader receives as null.
        data.writeStringArray(params);
        callVoid(TtsServiceStub.TRANSACTION_speakWithParams, data);
    }

    public void speak(String textToSpeak) throws RemoteException {
        Parcel data = request();
        data.writeString(textToSpeak);
        callVoid(TtsServiceStub.TRANSACTION_speak, data);
    }

    public void setSpeechRate(int speechRate) throws RemoteException {
        Parcel data = request();
        data.writeInt(speechRate);
        callVoid(TtsServiceStub.TRANSACTION_setSpeechRate, data);
    }

    public boolean isSpeaking() throws RemoteException {
        return callInt(TtsServiceStub.TRANSACTION_isSpeaking, request()) != 0;
    }

    /**
     * The language, the features array and the country are written in that order; a non-zero reply
     * means available.
     */
    public boolean isLanguageAvailable(String lang, String[] features, String country) throws RemoteException {
        Parcel data = request();
        data.writeString(lang);
        data.writeStringArray(features);
        data.writeString(country);
        return callInt(TtsServiceStub.TRANSACTION_isLanguageAvailable, data) != 0;
    }

    public void stop() throws RemoteException {
        callVoid(TtsServiceStub.TRANSACTION_stop, request());
    }

    public void setVoice(String voiceName, String text, int onDeviceTLD) throws RemoteException {
        Parcel data = request();
        data.writeString(voiceName);
        data.writeString(text);
        data.writeInt(onDeviceTLD);
        callVoid(TtsServiceStub.TRANSACTION_setVoice, data);
    }

    public void addReplacement(String failure, String success) throws RemoteException {
        Parcel data = request();
        data.writeString(failure);
        data.writeString(success);
        callVoid(TtsServiceStub.TRANSACTION_addReplacement, data);
    }

    public void removeReplacement(String failure, String success) throws RemoteException {
        Parcel data = request();
        data.writeString(failure);
        data.writeString(success);
        callVoid(TtsServiceStub.TRANSACTION_removeReplacement, data);
    }

    public void playEarcon(String earcon) throws RemoteException {
        Parcel data = request();
        data.writeString(earcon);
        callVoid(TtsServiceStub.TRANSACTION_playEarcon, data);
    }

    /**
     * The int after the text fills the onDeviceTLD slot; LegacySpeechEngine passes 0 and sends the
     * output path as a "filename" entry in params.
     */
    public void synthesizeToFile(String text, int onDeviceTLD, String[] params) throws RemoteException {
        Parcel data = request();
        data.writeString(text);
        data.writeInt(onDeviceTLD);
        data.writeStringArray(params);
        callVoid(TtsServiceStub.TRANSACTION_synthesizeToFile, data);
    }

    public void synthesizeToFileWithVoice(String text, String voiceName, int onDeviceTLD) throws RemoteException {
        Parcel data = request();
        data.writeString(text);
        data.writeString(voiceName);
        data.writeInt(onDeviceTLD);
        callVoid(TtsServiceStub.TRANSACTION_synthesizeToFileWithVoice, data);
    }

    /**
     * Returns the service's int status unchanged, without interpreting it.
     */
    public int getStatus() throws RemoteException {
        return callInt(TtsServiceStub.TRANSACTION_getStatus, request());
    }

    public void setCallback(TtsCallback cb) throws RemoteException {
        Parcel data = request();
        // The callback travels as its binder, which the service can later call into this process;
        // a null callback is sent as a null binder.
        data.writeStrongBinder(cb != null ? cb.asBinder() : null);
        callVoid(TtsServiceStub.TRANSACTION_setCallback, data);
    }

    public void removeCallback(TtsCallback cb) throws RemoteException {
        Parcel data = request();
        // Writes the same binder as setCallback but uses the removeCallback transaction code.
        data.writeStrongBinder(cb != null ? cb.asBinder() : null);
        callVoid(TtsServiceStub.TRANSACTION_removeCallback, data);
    }
}
