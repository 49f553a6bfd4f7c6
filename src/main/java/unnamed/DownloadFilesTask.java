/*
 * Registers with the server in the background and saves the returned file list. On success it runs
 * CheckInstallTask again; on failure it shows the server error.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;
import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;

import java.util.ArrayList;

public final class DownloadFilesTask extends AsyncTask {
	private SvoxPreview preview;

	DownloadFilesTask(SvoxPreview preview) {
		this.preview = preview;
	}

	protected final Object doInBackground(Object[] params) {
		boolean registered = true;
		publishProgress(new Integer[] { Integer.valueOf(0) });
		Bundle data = new ServerClient().register(this.preview.getApplicationContext(), "10");
		if (data != null) {
			ArrayList files = data.getParcelableArrayList("files");
			// Success needs a files list with at least two entries; a null bundle, a missing list,
			// or 0 or 1 entries give false and nothing is saved.
			if (files == null || files.size() < 2) {
				registered = false;
			} else {
				VoiceDataStore.saveFileInfo(files, this.preview.getApplicationContext());
			}
		} else {
			registered = false;
		}
		return Boolean.valueOf(registered);
	}

	protected final void onPostExecute(Object result) {
		if (((Boolean) result).booleanValue()) {
			// Running the check again lets CheckInstallTask choose the next step with the saved
			// file info in place.
			new CheckInstallTask(this.preview).execute();
		} else {
			SvoxPreview.showDownloadServerError(this.preview);
		}
	}

	protected final void onProgressUpdate(Object[] values) {
		SvoxPreview.setStatus(this.preview, this.preview.getString(R.string.status_connecting), true);
	}
}
