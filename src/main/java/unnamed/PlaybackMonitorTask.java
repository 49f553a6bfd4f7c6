package unnamed;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

import java.util.TimerTask;

final class PlaybackMonitorTask extends TimerTask {
  private PreviewController activity;

  PlaybackMonitorTask(PreviewController activity) {
    this.activity = activity;
  }

  //TimerTask
  public final void run() {
    // Same as the other speaking monitor, but for the legacy engine: when idle, restore the play
    // icon and re-enable the sliders.
    if (!activity.legacyEngine.isSpeaking()) {
      activity.playButton.setBackgroundDrawable(activity.activity.getResources().getDrawable(R.drawable.play_150x150));
      activity.speedBar.setEnabled(true);
      activity.pitchBar.setEnabled(true);
      activity.volumeBar.setEnabled(true);
    } else {
      // Remove before re-posting so a single legacyStopper stays queued; the legacy engine is
      // rechecked every 100 ms.
      activity.legacyHandler.removeCallbacks(activity.legacyStopper);
      activity.legacyHandler.postDelayed(activity.legacyStopper, 100);
    }
  }
}
