/*
 * Dialog button handler that starts sharing the activity's corrections through
 * CorrectionActivity.shareCorrections, then cancels this dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.nornetra.classic.langpack.pronunciation.CorrectionActivity;

public final class ExportCorrectionsListener implements
		DialogInterface.OnClickListener {
	private CorrectionActivity activity;

	public ExportCorrectionsListener(CorrectionActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int id) {
		CorrectionActivity.shareCorrections(activity);
		dialog.cancel();
	}
}
