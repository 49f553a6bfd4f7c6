package standin;

import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ITtsService;
import unnamed.TtsCallback;
import unnamed.TtsServiceStub;

/**
 * Stand-in for the legacy speech service "com.google.tts.ITTS", which belongs to another app and
 * a speech engine that is not rebuilt here. It keeps what it is asked to say, each as
 * "<language param>: <text>", and has finished speaking at once.
 */
public final class LegacyTtsService extends TtsServiceStub implements ITtsService {
    public final List<String> spoken = new ArrayList<String>();

    public IBinder asBinder() {
        return this;
    }

    private static String param(String[] params, String key) {
        for (int i = 0; params != null && i + 1 < params.length; i += 2) {
            if (key.equals(params[i])) {
                return params[i + 1];
            }
        }
        return null;
    }

    public void speakWithParams(String text, int queueMode, String[] params) {
        spoken.add(param(params, "language") + ": " + text);
    }

    public void speak(String text) {
        spoken.add("null: " + text);
    }

    public boolean isSpeaking() {
        return false;
    }

    public void stop() {
    }

    public void setSpeechRate(int speechRate) {
    }

    public boolean isLanguageAvailable(String lang, String[] features, String country) {
        return false;
    }

    public void setVoice(String voiceName, String text, int onDeviceTLD) {
    }

    public void addReplacement(String failure, String success) {
    }

    public void removeReplacement(String failure, String success) {
    }

    public void playEarcon(String earcon) {
    }

    public void synthesizeToFile(String text, int onDeviceTLD, String[] params) {
    }

    public void synthesizeToFileWithVoice(String text, String voiceName, int onDeviceTLD) {
    }

    public int getStatus() {
        return 0;
    }

    public void setCallback(TtsCallback cb) {
    }

    public void removeCallback(TtsCallback cb) {
    }
}
