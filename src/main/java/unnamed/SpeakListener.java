/*
 * Play/stop toggle for the platform TextToSpeech path. When the engine is idle, it sets the voice
 * locale, speaks the input text behind a speed, volume and pitch markup prefix, shows the stop
 * icon, schedules the monitor for 400 ms later and locks the sliders. While the engine is
 * speaking, it stops speech, restores the play icon and unlocks the sliders.
 */
package unnamed;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

import java.util.Locale;

final class SpeakListener implements View.OnClickListener {
    private PreviewController controller;

    SpeakListener(PreviewController controller) {
        this.controller = controller;
    }

    public final void onClick(View param) {
        if (!this.controller.tts.isSpeaking()) {
            String lang = this.controller.activity.getResources().getString(R.string.language);
            String country = this.controller.activity.getResources().getString(R.string.country);
            String voice = this.controller.activity.getResources().getString(R.string.voice_name);
            // The voice name resource goes in as the Locale variant, so the locale also selects
            // the voice.
            Locale loc = new Locale(lang, country, voice);
            int ret = this.controller.tts.setLanguage(loc);
            // The setLanguage result is only logged; speech goes ahead whatever it returns.
            Log.i("svox- TtsPlay", "SetLanguage status:" + ret + " --" + lang + " -- " + country);
            float pitchPercent = PreviewController.progressToScale(this.controller.pitchBar.getProgress());
            // Scaled to a whole percentage for the markup; for example, progress 75 gives 1.5 and
            // then 150.
            pitchPercent *= 100.0F;
            float speedPercent = PreviewController.progressToScale(this.controller.speedBar.getProgress());
            speedPercent *= 100.0F;
            int vol = this.controller.volumeBar.getProgress() * 2;
            if (vol > 100) {
                vol = 100 + (vol - 100) * 3;
            }

            String volString = Integer.toString(vol);
            // QUEUE_FLUSH drops any speech still queued before this text starts.
            this.controller.tts.speak("<speed level=\"" + (int) speedPercent + "\"> " + "<volume level=\"" + volString + "\"> " + "<pitch level=\"" + (int) pitchPercent + "\"> " + this.controller.inputText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
            this.controller.playButton.setBackgroundDrawable(this.controller.activity.getResources().getDrawable(R.drawable.stop_150x150));
            // Cancelling the pending monitor first keeps only one scheduled at a time.
            this.controller.speakHandler.removeCallbacks(this.controller.speakStopper);
            this.controller.speakHandler.postDelayed(this.controller.speakStopper, 400L);
            this.controller.speedBar.setEnabled(false);
            this.controller.pitchBar.setEnabled(false);
            this.controller.volumeBar.setEnabled(false);
        } else {
            this.controller.tts.stop();

            this.controller.playButton.setBackgroundDrawable(this.controller.activity.getResources().getDrawable(R.drawable.play_150x150));

            this.controller.speedBar.setEnabled(true);
            this.controller.pitchBar.setEnabled(true);
            this.controller.volumeBar.setEnabled(true);
        }

    }
}
