/*
 * Dialog button handler that empties the correction list through the activity's adapter. That
 * adapter also saves the emptied list and reports the outcome in a toast.
 */
package unnamed;

import android.content.DialogInterface;

import com.nornetra.classic.langpack.pronunciation.CorrectionActivity;

public final class ClearAllListener implements DialogInterface.OnClickListener {
	private CorrectionActivity activity;

	public ClearAllListener(CorrectionActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.entryAdapter.clear();
	}
}
