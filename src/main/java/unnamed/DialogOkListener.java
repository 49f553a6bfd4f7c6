/*
 * Positive button of the default-engine alert. It tries to open the TTS settings and finishes the
 * preview activity only when AppUtils.openTtsSettings returns true.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogOkListener implements DialogInterface.OnClickListener {
    private TtsInitListener listener;

    DialogOkListener(TtsInitListener listener) {
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialog, int id) {
        if (AppUtils.openTtsSettings(this.listener.controller.activity)) {
            this.listener.controller.activity.finish();
        }
    }
}
