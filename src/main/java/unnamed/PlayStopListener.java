/*
 * Play/stop toggle for the pre-Froyo engine. If the engine is speaking, it stops it, restores the
 * play icon and unlocks the sliders. Otherwise it reselects the engine and language, speaks the
 * input text behind a markup prefix built from the sliders, schedules a monitor for 400 ms later,
 * locks the sliders and shows the stop icon.
 */
package unnamed;

import android.view.View;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

final class PlayStopListener implements View.OnClickListener {
    private PreviewController controller;

    PlayStopListener(PreviewController controller) {
        this.controller = controller;
    }

    public final void onClick(View param) {
        if (this.controller.legacyEngine.isSpeaking()) {
            this.controller.legacyEngine.stop();
            this.controller.playButton.setBackgroundDrawable(this.controller.activity.getResources().getDrawable(R.drawable.play_150x150));
            this.controller.speedBar.setEnabled(true);
            this.controller.pitchBar.setEnabled(true);
            this.controller.volumeBar.setEnabled(true);
        } else {
            // The engine and language are set again on every play, not only in
            // EngineSetupListener's ready callback.
            this.controller.legacyEngine.setEngineByPackageName("com.nornetra.classic");
            String language = this.controller.activity.getResources().getString(R.string.language);
            String country = this.controller.activity.getResources().getString(R.string.country);
            this.controller.legacyEngine.setLanguage(language + "-" + country);
            int vol = this.controller.volumeBar.getProgress() * 2;
            if (vol > 100) {
                // Same volume curve as the other listeners: progress 30 gives 60, and progress 75
                // gives 150 and then 250.
                vol = 100 + (vol - 100) * 3;
            }

            String volString = Integer.toString(vol);
            int pitch = (int) (100.0F * PreviewController.progressToScale(controller.pitchBar.getProgress()));
            int speed = (int) (100.0F * PreviewController.progressToScale(controller.speedBar.getProgress()));
            this.controller.legacyEngine.speak("<speed level=\"" + speed + "\"> " + "<volume level=\"" + volString + "\"> " + "<pitch level=\"" + pitch + "\"> " + controller.inputText.getText().toString());
            // Removing any pending monitor before posting keeps only one scheduled, even after
            // repeated presses.
            controller.legacyHandler.removeCallbacks(controller.legacyStopper);
            controller.legacyHandler.postDelayed(controller.legacyStopper, 400L);
            // The sliders stay locked while the engine speaks; the stop branch above unlocks them.
            controller.speedBar.setEnabled(false);
            controller.pitchBar.setEnabled(false);
            controller.volumeBar.setEnabled(false);
            controller.playButton.setBackgroundDrawable(this.controller.activity.getResources().getDrawable(R.drawable.stop_150x150));
        }

    }
}
