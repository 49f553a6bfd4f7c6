/*
 * Callback for the pre-Froyo engine: once the engine reports ready, it selects the engine package
 * and sets the language as language-country from the app's string resources.
 */
package unnamed;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

final class LegacyTtsCallback implements EngineCallback {
  private CorrectionAdapter adapter;

  LegacyTtsCallback(CorrectionAdapter adapter) {
    this.adapter = adapter;
  }

  //EngineCallback
  public final void onTtsReady() {
    this.adapter.legacyTts.setEngineByPackageName("com.nornetra.classic");
    String lang = this.adapter.context.getResources().getString(R.string.language);
    String country = this.adapter.context.getResources().getString(R.string.country);
    this.adapter.legacyTts.setLanguage(lang + "-" + country);
  }
}
