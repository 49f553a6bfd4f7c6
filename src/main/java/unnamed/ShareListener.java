/*
 * Share button handler. It renders the input text with the current slider settings to speech.wav
 * at the output path, then sets the controller's shareStarted flag and opens the package's
 * ChooserActivity with the text. Before Froyo the legacy engine gets speed, volume and pitch as
 * markup. From Froyo the platform engine gets pitch and rate as factors, and only volume as
 * markup.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

import java.util.HashMap;

final class ShareListener implements View.OnClickListener {
    private PreviewController controller;

    ShareListener(PreviewController controller) {
        this.controller = controller;
    }

    public final void onClick(View v) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            int pitch = (int) (100.0F * PreviewController.progressToScale(this.controller.pitchBar.getProgress()));
            int speed = (int) (100.0F * PreviewController.progressToScale(this.controller.speedBar.getProgress()));
            int vol = this.controller.volumeBar.getProgress() * 2;
            if (vol > 100) {
                vol = 100 + (vol - 100) * 3;
            }
            String conf = "<speed level=\"" + speed + "\"> " + "<volume level=\"" + Integer.toString(vol) + "\"> " + "<pitch level=\"" + pitch + "\"> " + this.controller.inputText.getText().toString();
            // The legacy branch returns no status here, so no error toast can follow from it.
            this.controller.legacyEngine.synthesizeToFile(conf, PreviewController.getOutputPath());
        } else {
            // On this path the 0.5–2.0 factors go straight to setPitch and setSpeechRate instead
            // of being scaled to percentages.
            float pitchScale = PreviewController.progressToScale(this.controller.pitchBar.getProgress());
            float speedScale = PreviewController.progressToScale(this.controller.speedBar.getProgress());
            int vol = this.controller.volumeBar.getProgress() * 2;
            if (vol > 100) {
                // For example, progress 55 gives 110 and then 130.
                vol = 100 + (vol - 100) * 3;
            }

            String volString = Integer.toString(vol);
            this.controller.tts.setPitch(pitchScale);
            this.controller.tts.setSpeechRate(speedScale);
            String say = "<volume level=\"" + volString + "\"> " + this.controller.inputText.getText().toString();
            // An empty parameter map is passed, and the file path comes from getOutputPath, as in
            // the legacy branch.
            int errorCode = this.controller.tts.synthesizeToFile(say, new HashMap(), PreviewController.getOutputPath());
            // Any code but SUCCESS counts as failure and shows the output path.
            if (errorCode != TextToSpeech.SUCCESS) {
                String msg = this.controller.activity.getString(R.string.error_wav_save_failed) + "\n" + PreviewController.getOutputPath();
                Toast toast = Toast.makeText(this.controller.activity, msg, Toast.LENGTH_LONG);
                toast.show();
            } else {
                Log.i("svox- TtsPlay", "Synthesised to file.");
            }
        }

        // The chooser opens whether or not saving failed; a failure only adds the toast above.
        this.controller.shareStarted = true;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setClassName(this.controller.activity, this.controller.activity.getPackageName() + ".ChooserActivity");
        i.putExtra("text", this.controller.inputText.getText().toString());
        this.controller.activity.startActivity(i);
    }
}
