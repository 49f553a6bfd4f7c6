/*
 * Negative button of the default-engine alert: it cancels the dialog and finishes the preview
 * activity that the controller holds.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    private TtsInitListener listener;

    DialogCancelListener(TtsInitListener listener) {
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        this.listener.controller.activity.finish();
    }
}
