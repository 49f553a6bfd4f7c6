/*
 * Runs the local voice data check off the main thread, then picks the next step from its numeric
 * result. A result of 2 asks to confirm a download. A result of 1 starts DownloadFilesTask at
 * once. A result of 3 marks the app active and opens voice settings. With no network, results 1
 * and 2 both show the no-connection message.
 */
package unnamed;

import android.os.AsyncTask;

import com.nornetra.classic.langpack.pol_pol_fem_trial.MainApp;
import com.nornetra.classic.langpack.pol_pol_fem_trial.R;
import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;

public final class CheckInstallTask extends AsyncTask {
	private SvoxPreview preview;

	public CheckInstallTask(SvoxPreview preview) {
		this.preview = preview;
	}

	protected final void onProgressUpdate(Object[] values) {
		SvoxPreview.setStatus(this.preview, this.preview.getString(R.string.status_checking_install), true);
	}

	protected final Object doInBackground(Object[] params) {
		// This makes onProgressUpdate show the checking status on the UI thread; the value 0 is
		// never read.
		publishProgress(new Integer[] { Integer.valueOf(0) });
		return Integer.valueOf(VoiceDataStore.checkLocalFiles(this.preview.getApplicationContext()));
	}

	protected final void onPostExecute(Object result) {
		Integer intResult = (Integer) result;
		// Results other than 1, 2 and 3 leave the screen as it is.
		if (intResult.intValue() == 2) {
			if (ServerClient.isNetworkAvailable(this.preview.getApplicationContext())) {
				SvoxPreview.showDownloadConfirm(this.preview);
			} else {
				SvoxPreview.showDownloadNoConnection(this.preview);
			}
		}
		if (intResult.intValue() == 1) {
			if (ServerClient.isNetworkAvailable(this.preview.getApplicationContext())) {
				new DownloadFilesTask(this.preview).execute();
			} else {
				SvoxPreview.showDownloadNoConnection(this.preview);
			}
		}
		if (intResult.intValue() == 3) {
			MainApp.active = true;
			SvoxPreview.launchVoiceSettings(this.preview);
		}
	}
}
