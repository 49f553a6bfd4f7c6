/*
 * Returns the tapped text, as a RESULT_OK intent, to the activity that started LoadSaveActivity,
 * and closes the list.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nornetra.classic.langpack.pol_pol_fem_trial.LoadSaveActivity;

/**
 * Hands the tapped saved text back to the preview as the "LoadText" extra.
 */
public final class LoadSaveItemClickListener implements AdapterView.OnItemClickListener {
	private LoadSaveActivity activity;

	public LoadSaveItemClickListener(LoadSaveActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent result = new Intent();
		// The position indexes savedTexts, the list the long-click listener reloads after a
		// delete, so both rely on it matching the rows shown.
		result.putExtra("LoadText", (String) activity.savedTexts.get(position));
		activity.setResult(Activity.RESULT_OK, result);
		activity.finish();
	}
}
