/*
 * Backs the chooser list by reading the activity's allTargets on every call, so count, items and
 * rows follow that list as it stands. The item id is the position, matching how
 * ChooserItemClickListener indexes the same list. Each row pairs an icon and a label, both loaded
 * through the package manager given at construction.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornetra.classic.langpack.pol_pol_fem_trial.ChooserActivity;

/**
 * Lists the activity's share targets (allTargets) with their icon and label.
 */
public final class ChooserListAdapter extends BaseAdapter {
	private ChooserActivity activity;
	private PackageManager packageManager;

	public ChooserListAdapter(ChooserActivity activity, PackageManager packageManager) {
		this.activity = activity;
		this.packageManager = packageManager;
	}

	public final int getCount() {
		return activity.allTargets.size();
	}

	public final Object getItem(int position) {
		return activity.allTargets.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * The recycled view is ignored, so a new row of icon and label is built on every call.
	 */
	public final View getView(int position, View view, ViewGroup parent) {
		ResolveInfo target = (ResolveInfo) activity.allTargets.get(position);
		// Converts 48 dp to pixels for this display; for example, density 2.0 gives 96 px for the
		// icon's width and height.
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48.0F, activity.getResources().getDisplayMetrics());

		LinearLayout row = new LinearLayout(activity);
		ImageView icon = new ImageView(activity);
		icon.setImageDrawable(target.loadIcon(packageManager));
		row.addView(icon, new LinearLayout.LayoutParams(size, size));

		TextView label = new TextView(activity);
		label.setText(target.loadLabel(packageManager));
		// The label size is given in dp, so text keeps the same physical size across screen
		// densities.
		label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
		row.addView(label);
		return row;
	}
}
