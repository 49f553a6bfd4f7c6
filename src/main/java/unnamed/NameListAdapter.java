/*
 * Feeds the activity's savedTexts list to a list view, building each row as a single-line,
 * end-ellipsized text at 18 dp. Each row's tag is set to its text, so it can be read back from the
 * row view.
 */
package unnamed;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornetra.classic.langpack.pol_pol_fem_trial.LoadSaveActivity;

public final class NameListAdapter extends BaseAdapter {
	private LoadSaveActivity activity;

	public NameListAdapter(LoadSaveActivity activity) {
		this.activity = activity;
	}

	public final int getCount() {
		return activity.savedTexts.size();
	}

	public final Object getItem(int arg0) {
		return activity.savedTexts.get(arg0);
	}

	public final long getItemId(int arg0) {
		// Every item reports id 0, so ids cannot tell rows apart.
		return 0L;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		// The recycled view argument is ignored, and a new layout and TextView are built for every
		// position.
		RelativeLayout ll = new RelativeLayout(activity);

		TextView textView = new TextView(activity);
		textView.setText((CharSequence) activity.savedTexts.get(position));
		textView.setSingleLine(true);

		// 5 and 10 dp become pixels for this screen, e.g. 10 and 20 px at density 2.
		int padding5dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, activity.getResources().getDisplayMetrics());
		int padding10dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, activity.getResources().getDisplayMetrics());

		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
		textView.setEllipsize(TextUtils.TruncateAt.END);

		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The margins are 5 dp left and right and 10 dp top and bottom.
		rl.setMargins(padding5dp, padding10dp, padding5dp, padding10dp);
		textView.setLayoutParams(rl);

		ll.addView(textView);
		ll.setTag(activity.savedTexts.get(position));
		return ll;
	}
}
