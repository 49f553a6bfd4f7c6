/*
 * Poll task for the legacy engine in the preview screen. Once speech has ended, it restores the
 * play image and re-enables the speed, pitch and volume bars. While speech goes on, it removes any
 * pending legacyStopper and posts it again 100 ms later.
 */
package unnamed;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

import java.util.TimerTask;

final class PlaybackMonitorTask extends TimerTask {
  private PreviewController controller;

  PlaybackMonitorTask(PreviewController controller) {
    this.controller = controller;
  }

  //TimerTask
  public final void run() {
    if (!controller.legacyEngine.isSpeaking()) {
      controller.playButton.setBackgroundDrawable(controller.activity.getResources().getDrawable(R.drawable.play_150x150));
      controller.speedBar.setEnabled(true);
      controller.pitchBar.setEnabled(true);
      controller.volumeBar.setEnabled(true);
    } else {
      controller.legacyHandler.removeCallbacks(controller.legacyStopper);
      controller.legacyHandler.postDelayed(controller.legacyStopper, 100);
    }
  }
}
