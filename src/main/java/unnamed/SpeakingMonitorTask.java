package unnamed;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

import java.util.TimerTask;

final class SpeakingMonitorTask extends TimerTask {
  private PreviewController activity;

  SpeakingMonitorTask(PreviewController activity) {
    this.activity = activity;
  }

  //TimerTask
  public final void run() {
    // Polled check. Once speech has ended, restore the play icon and re-enable the sliders that
    // stay locked while speaking.
    if (!activity.tts.isSpeaking()) {
      activity.playButton.setBackgroundDrawable(activity.activity.getResources().getDrawable(R.drawable.play_150x150));
      activity.speedBar.setEnabled(true);
      activity.pitchBar.setEnabled(true);
      activity.volumeBar.setEnabled(true);
    } else {
      // Remove any pending copy first so only one speakStopper is queued, then check again in 200
      // ms.
      activity.speakHandler.removeCallbacks(activity.speakStopper);
      activity.speakHandler.postDelayed(activity.speakStopper, 200);
    }
  }
}
