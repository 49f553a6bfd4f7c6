/*
 * Dialog button handler that asks the activity to show its save dialog and then cancels this
 * dialog. The save dialog is requested before the current dialog is closed.
 */
package unnamed;

import android.content.DialogInterface;

import com.nornetra.classic.langpack.pronunciation.CorrectionActivity;

public final class ClearCorrectionsListener implements
		DialogInterface.OnClickListener {
	private CorrectionActivity activity;

	public ClearCorrectionsListener(CorrectionActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int id) {
		CorrectionActivity.showSaveDialog(activity);
		dialog.cancel();
	}
}
