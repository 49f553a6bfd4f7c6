/*
 * Lists the calls the speech service answers over Binder; each can throw RemoteException when the
 * call crosses processes. TtsServiceStub maps transaction codes onto these methods on the service
 * side. Its asInterface hands clients either the local object or a proxy.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the TTS service published under the descriptor
 * "com.google.tts.ITTS".
 */
public interface ITtsService extends IInterface {

    public void speakWithParams(String textToSpeak, int queueMode, String[] params) throws RemoteException;

    public void speak(String textToSpeak) throws RemoteException;

    public void setSpeechRate(int speechRate) throws RemoteException;

    public boolean isSpeaking() throws RemoteException;

    public boolean isLanguageAvailable(String lang, String[] features, String country) throws RemoteException;

    public void stop() throws RemoteException;

    public void setVoice(String voiceName, String text, int onDeviceTLD) throws RemoteException;

    public void addReplacement(String failure, String success) throws RemoteException;

    public void removeReplacement(String failure, String success) throws RemoteException;

    public void playEarcon(String earcon) throws RemoteException;

    public void synthesizeToFile(String text, int onDeviceTLD, String[] params) throws RemoteException;

    public void synthesizeToFileWithVoice(String text, String voiceName, int onDeviceTLD) throws RemoteException;

    public int getStatus() throws RemoteException;

    /**
     * The callback is itself a Binder object; removeCallback takes the same kind of object to
     * unregister it.
     */
    public void setCallback(TtsCallback cb) throws RemoteException;

    public void removeCallback(TtsCallback cb) throws RemoteException;

}
