/*
 * Poll task for the platform TextToSpeech engine in the preview screen. Once speech has ended, it
 * restores the play image and re-enables the speed, pitch and volume bars. While speech goes on,
 * it reposts speakStopper 200 ms later, after removing any pending copy.
 */
package unnamed;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

import java.util.TimerTask;

final class SpeakingMonitorTask extends TimerTask {
  private PreviewController controller;

  SpeakingMonitorTask(PreviewController controller) {
    this.controller = controller;
  }

  //TimerTask
  public final void run() {
    if (!controller.tts.isSpeaking()) {
      controller.playButton.setBackgroundDrawable(controller.activity.getResources().getDrawable(R.drawable.play_150x150));
      controller.speedBar.setEnabled(true);
      controller.pitchBar.setEnabled(true);
      controller.volumeBar.setEnabled(true);
    } else {
      controller.speakHandler.removeCallbacks(controller.speakStopper);
      controller.speakHandler.postDelayed(controller.speakStopper, 200);
    }
  }
}
