/*
 * Init callback for the platform TextToSpeech. If another engine is the default, it shows a
 * non-cancelable alert whose buttons use DialogOkListener and DialogCancelListener. On the first
 * call it selects the classic engine package, and on every call it sets the voice locale from
 * resources.
 */
package unnamed;

import android.app.AlertDialog;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

import java.util.Locale;

final class TtsInitListener implements TextToSpeech.OnInitListener {
    final PreviewController controller;

    TtsInitListener(PreviewController controller) {
        this.controller = controller;
    }

    public final void onInit(final int status) {
        // The init status is not checked here; whether the alert appears depends only on the
        // default engine.
        boolean showAlert = !"com.nornetra.classic".equals(controller.tts.getDefaultEngine());
        if (showAlert) {
            AlertDialog.Builder builder = new AlertDialog.Builder(controller.activity);
            // Because the dialog is not cancelable, the user can leave it only through one of its
            // two buttons.
            builder.setMessage(controller.activity.getString(R.string.error_classic_not_default)).setCancelable(false).setPositiveButton(controller.activity.getString(R.string.error_classic_not_default_ok), new DialogOkListener(this)).setNegativeButton(controller.activity.getString(R.string.error_classic_not_default_cancel), new DialogCancelListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }

        // engineSet lives on the controller, so the engine package is chosen at most once per
        // controller even if init runs again.
        if (!controller.engineSet) {
            this.controller.engineSet = true;
            int setStatus = controller.tts.setEngineByPackageName("com.nornetra.classic");
            if (setStatus != TextToSpeech.SUCCESS) {
                Log.i("svox- TtsPlay", "Error when setting TTS engine: " + setStatus);
            } else {
                Log.i("svox- TtsPlay", "TTS engine set OK: " + setStatus);
            }
        }

        String lang = controller.activity.getResources().getString(R.string.language);
        String country = controller.activity.getResources().getString(R.string.country);
        String voice = controller.activity.getResources().getString(R.string.voice_name);
        Locale loc = new Locale(lang, country, voice);
        int ret = controller.tts.setLanguage(loc);
        Log.i("svox- TtsPlay", "SetLanguage status:" + ret + " --" + lang + " -- " + country);
    }
}
