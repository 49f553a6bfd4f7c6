package unnamed;

import android.widget.SeekBar;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

import java.util.TimerTask;

/**
 * This task polls the system music volume and updates the volume slider with it
 *
 */
public final class VolumeSyncTask extends TimerTask {
  private PreviewController controller;

  public VolumeSyncTask(PreviewController controller) {
    this.controller = controller;
  }

  //TimerTask
  public final void run() {
    // Get system-wide volume
    SeekBar volume = (SeekBar)controller.activity.findViewById(R.id.SeekBar04);
    // The raw music-stream volume index is written as progress, so the slider's maximum should
    // match that stream's top index.
    volume.setProgress(PreviewController.audioManager.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));

    // Polling repeats every 500 ms and stops once busy is set.
    controller.monitorHandler.removeCallbacks(controller.monitorTask);

    if (!controller.busy) controller.monitorHandler.postDelayed(controller.monitorTask, 500L);

  }
}
