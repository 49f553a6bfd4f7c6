/*
 * Deletes by name rather than id, which table1's unique name column makes exact, then reloads
 * savedTexts from the database and redraws the list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.nornetra.classic.langpack.pol_pol_fem_trial.LoadSaveActivity;

/**
 * Removes the long-tapped saved text and refreshes the list.
 */
public final class LoadSaveItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private LoadSaveActivity activity;

	public LoadSaveItemLongClickListener(LoadSaveActivity activity) {
		this.activity = activity;
	}

	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		NameDatabase database = LoadSaveActivity.getDatabase(activity);
		database.db.delete("table1", "name = ?", new String[] { (String) activity.savedTexts.get(position) });
		activity.savedTexts = database.loadNames();
		activity.listView.invalidateViews();
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
