/*
 * Handles a tap in the file picker by resolving the tapped name against the activity's current
 * directory. If the result is a file, the picker ends with an OK result whose "file" extra holds
 * the canonical path. Anything else, including the parent entry, becomes the new directory and
 * gets a fresh FileListAdapter.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nornetra.classic.langpack.pronunciation.ChooseFileActivity;

import java.io.File;
import java.io.IOException;

public final class FileListClickListener implements
		AdapterView.OnItemClickListener {
	private ChooseFileActivity activity;

	public FileListClickListener(ChooseFileActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		String item = (String) activity.adapter.getItem(position);
		try {
			// Canonicalising collapses "../" so the shown path stays short; if it throws, the
			// non-canonical path is kept and the path label is not updated.
			activity.currentDir = new File(activity.currentDir + "/" + item);
			activity.currentDir = new File(activity.currentDir
					.getCanonicalPath());
			activity.pathView.setText("" + activity.currentDir);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (activity.currentDir.isFile()) {
			try {
				Intent result = activity.getIntent();
				result.putExtra("file", activity.currentDir.getCanonicalPath());
				activity.setResult(Activity.RESULT_OK, result);
				activity.finish();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			activity.adapter = new FileListAdapter(activity, ""
					+ activity.currentDir);
			activity.fileList.setAdapter(activity.adapter);
			activity.fileList.invalidateViews();
		}
	}
}
