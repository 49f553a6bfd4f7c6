/*
 * Runs once the platform TextToSpeech engine has started. If the default engine is not the
 * expected package, it shows a dialog that can't be cancelled, whose buttons either open TTS
 * settings or close it. Either way it then selects that package directly and sets a Locale built
 * from the language and country resources.
 */
package unnamed;

import android.app.AlertDialog;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

import java.util.Locale;

final class TtsInitListener2 implements TextToSpeech.OnInitListener {
  final CorrectionAdapter adapter;

  TtsInitListener2(CorrectionAdapter adapter) {
    this.adapter = adapter;
  }

  //TextToSpeech.OnInitListener
  public final void onInit(int status) {
    String lang;
    // The check compares package names only; the dialog is shown without waiting, and the steps
    // below run at once.
    if (!"com.nornetra.classic".equals(this.adapter.tts.getDefaultEngine()))
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
      builder.setMessage(this.adapter.activity.getString(R.string.error_classic_not_default)).setCancelable(false)
        .setPositiveButton(this.adapter.activity.getString(R.string.error_classic_not_default_ok), new OpenTtsSettingsListener(this))
        .setNegativeButton(this.adapter.activity.getString(R.string.error_classic_not_default_cancel), new NegativeDialogListener());
      AlertDialog alert = builder.create();
      alert.show();
    }
    // Forces the engine even when it is not default; an ERROR result is only logged.
    if (this.adapter.tts.setEngineByPackageName("com.nornetra.classic") == TextToSpeech.ERROR) {
      Log.e("CorrectionActivity", "Error when setting TTS engine");
    }
    // An empty country string gives a language-only Locale; otherwise the Locale holds both
    // language and country.
    lang = this.adapter.context.getResources().getString(R.string.language);
    String country = this.adapter.context.getResources().getString(R.string.country);
    Locale loc;
    if (country.equals(""))
      loc = new Locale(lang);
    else {
      loc = new Locale(lang, country);
    }
    this.adapter.tts.setLanguage(loc);
  }
}
