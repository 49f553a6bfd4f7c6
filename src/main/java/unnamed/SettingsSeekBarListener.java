/*
 * One listener shared by the four preview sliders. On each change it relabels the slider from its
 * tagged level names, and for the tagged stream slider it also sets the media volume. When a drag
 * ends, it saves pitch, speed and volume progress to the controller's prefs.
 */
package unnamed;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

final class SettingsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private PreviewController controller;

    SettingsSeekBarListener(PreviewController controller) {
        this.controller = controller;
    }

    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        Object labelTag = bar.getTag(R.integer.a);
        Object levelsTag = bar.getTag(R.integer.b);
        if (labelTag != null && labelTag instanceof TextView) {
            TextView text = (TextView) labelTag;
            String[] levels = (String[]) levelsTag;
            float levelCount = levels.length;
            int max = bar.getMax();
            // Scales progress into level slots. For example, with 5 levels and a max of 100,
            // progress 39 gives 1.95, which truncates to index 1.
            int index = (int) (levelCount / max * progress);
            int maxindex = levels.length;
            // Only progress equal to max lands one past the end, so it is pulled back to the last
            // level.
            if (index == maxindex) {
                --index;
            }

            text.setText(levels[index]);
            // Progress is passed straight through as the volume index, because the stream slider's
            // max was set to the stream's maximum volume.
            if (bar.getTag(R.integer.c) != null) {
                PreviewController.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }
        }
    }

    public final void onStartTrackingTouch(SeekBar bar) {
    }

    public final void onStopTrackingTouch(SeekBar bar) {
        Log.i("svox- TtsPlay", "Stop tracking");
        // Saves all three rate sliders whichever one was released; the stream slider's position is
        // not saved.
        int pitch = this.controller.pitchBar.getProgress();
        int speed = this.controller.speedBar.getProgress();
        int volume = this.controller.volumeBar.getProgress();

        SharedPreferences prefs = this.controller.prefs;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("pitch", pitch);
        editor.putInt("speed", speed);
        editor.putInt("volume", volume);
        editor.commit();
    }
}
