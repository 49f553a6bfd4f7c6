/*
 * Click handler that turns the current speed, pitch and volume slider settings into a markup
 * prefix. It opens the correction screen with that prefix as the "synthConf" extra, using request
 * code 2.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

final class CorrectionListener implements View.OnClickListener {
    private PreviewController controller;

    CorrectionListener(PreviewController controller) {
        this.controller = controller;
    }

    public final void onClick(View v) {
        int pitch = (int)(100.0F * PreviewController.progressToScale(this.controller.pitchBar.getProgress()));
        int speed = (int)(100.0F * PreviewController.progressToScale(this.controller.speedBar.getProgress()));
        int vol = this.controller.volumeBar.getProgress() * 2;
        if (vol > 100) {
            // Volume first doubles the 0–100 progress, then triples any part above 100. For
            // example, progress 60 gives 120 and then 160, and progress 100 gives 200 and then
            // 400.
            vol = 100 + (vol - 100) * 3;
        }

        String cmd = "<speed level=\"" + speed + "\"> " + "<volume level=\"" + Integer.toString(vol) + "\"> " + "<pitch level=\"" + pitch + "\"> ";
        Intent intent = new Intent();
        intent.setClassName(this.controller.activity.getPackageName(), "com.nornetra.classic.langpack.pronunciation.CorrectionActivity");
        intent.putExtra("synthConf", cmd);
        this.controller.activity.startActivityForResult(intent, 2);
    }
}
