/*
 * Lists one directory for the file picker: row 0 is the parent entry, then come subdirectories,
 * then names that contain .txt, each group sorted case-insensitively. getItem returns the raw
 * name, which FileListClickListener appends to the current path, while getView shows ".." for the
 * parent row. The arrays are filled once in the constructor, and a new adapter is built for each
 * directory.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornetra.classic.langpack.pronunciation.ChooseFileActivity;

import java.io.File;
import java.util.Arrays;

public final class FileListAdapter extends BaseAdapter {
	private ChooseFileActivity activity;
	private File directory;
	private String[] fileNames;
	private String[] directoryNames;

	public FileListAdapter(ChooseFileActivity activity, String path) {
		this.activity = activity;
		directory = new File(path);

		// A missing directory leaves both arrays null and one that can't be listed leaves them
		// empty, so only the parent row is shown.
		if (directory.exists()) {
			directoryNames = directory.list(new DirectoryFilter());
			if (directoryNames == null) directoryNames = new String[0];
			Arrays.sort(directoryNames, String.CASE_INSENSITIVE_ORDER);

			fileNames = directory.list(new TextFileFilter());
			if (fileNames == null) fileNames = new String[0];
			Arrays.sort(fileNames, String.CASE_INSENSITIVE_ORDER);
		} else {
			fileNames = null;
			directoryNames = null;
		}
	}

	/**
	 * A missing directory gives only the parent row; otherwise, for example, 2 folders and 3 text
	 * files give 6 rows.
	 */
	public final int getCount() {
		return (fileNames == null) ? 1
				: (fileNames.length + directoryNames.length + 1);
	}

	/**
	 * Position 0 returns "../"; positions 1 to directoryNames.length map to folders and the rest
	 * to files, so with 2 folders position 3 is fileNames[0].
	 */
	public final Object getItem(int position) {
		String result;
		if (position == 0) {
			result = "../";
		} else {
			int index = position - 1;
			if (index < directoryNames.length) {
				result = directoryNames[index];
			} else {
				index = index - directoryNames.length;
				result = fileNames[index];
			}
		}

		return result;
	}

	public final long getItemId(int position) {
		return 0;
	}

	/**
	 * Builds fresh views on each call; the mapping from position to name is the same as in
	 * getItem, except that row 0 reads "..".
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout ll = new LinearLayout(ChooseFileActivity
				.getHostContext(activity));
		TextView tv = new TextView(ChooseFileActivity.getHostContext(activity));
		tv.setTextSize(18);

		if (position == 0)
			tv.setText("..");
		else {
			int index = position - 1;
			if (index < directoryNames.length) {
				tv.setText(directoryNames[index]);
			} else {
				index = index - directoryNames.length;
				tv.setText(fileNames[index]);
			}
		}
		ll.addView(tv);
		return ll;
	}
}
