/*
 * Dialog button handler that merges imported corrections into the activity's adapter, redraws the
 * list, then saves the merged list and reports success or a save error in a toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;
import com.nornetra.classic.langpack.pronunciation.CorrectionActivity;

import java.io.IOException;
import java.util.ArrayList;

public final class ImportCorrectionsListener implements
		DialogInterface.OnClickListener {
	private CorrectionActivity activity;
	private ArrayList corrections;

	public ImportCorrectionsListener(CorrectionActivity activity,
			ArrayList corrections) {
		this.activity = activity;
		this.corrections = corrections;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Adds in reverse order; when the import holds equal entries, the one nearer the start of
		// the list is added last and replaces the others.
		for (int i = corrections.size() - 1; i >= 0; i--) {
			activity.entryAdapter.addCorrection((Correction) corrections.get(i));
		}
		activity.correctionList.invalidateViews();
		try {
			activity.corrections.save(activity.entryAdapter.corrections);
			Toast.makeText(activity.getApplicationContext(),
				activity.getString(R.string.corrections_import_done),
				Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Toast.makeText(activity.getApplicationContext(),
				activity.getString(R.string.corrections_save_error),
				Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
}
