package unnamed;

import android.widget.SeekBar;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

import java.util.TimerTask;

/**
 * This task polls the system music volume and updates the volume slider with it
 *
 */
public final class VolumeSyncTask extends TimerTask {
  private PreviewController activity;

  public VolumeSyncTask(PreviewController activity) {
    this.activity = activity;
  }

  //TimerTask
  public final void run() {
    // Get system-wide volume
    SeekBar volume = (SeekBar)activity.activity.findViewById(R.id.SeekBar04);
    // The raw music-stream volume index is written as progress, so the slider's maximum should
    // match that stream's top index.
    volume.setProgress(PreviewController.audioManager.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));

    // Polling repeats every 500 ms and stops once busy is set.
    activity.monitorHandler.removeCallbacks(activity.monitorTask);

    if (!activity.busy) activity.monitorHandler.postDelayed(activity.monitorTask, 500L);

  }
}
