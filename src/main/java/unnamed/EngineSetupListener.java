/*
 * Ready callback for the pre-Froyo speech engine. Once the engine is ready, it selects the classic
 * engine package and sets the language to a "language-country" tag. The tag is built from two
 * string resources joined by a hyphen.
 */
package unnamed;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

final class EngineSetupListener implements EngineCallback {
    private PreviewController controller;

    EngineSetupListener(PreviewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onTtsReady() {
        this.controller.legacyEngine.setEngineByPackageName("com.nornetra.classic");
        String language = this.controller.activity.getResources().getString(R.string.language);
        String country = this.controller.activity.getResources().getString(R.string.country);
        this.controller.legacyEngine.setLanguage(language + "-" + country);
    }
}
