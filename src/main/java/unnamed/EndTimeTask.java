/*
 * Fetches an expiry status in the background only when a network is available, and saves it as the
 * endTime setting. With no network or a null reply, the stored value stays unchanged.
 */
package unnamed;

import android.os.AsyncTask;

import com.nornetra.classic.langpack.pol_pol_fem_trial.MainApp;

public final class EndTimeTask extends AsyncTask {
	private MainApp app;

	private EndTimeTask(MainApp app) {
		this.app = app;
	}

	/**
	 * The byte argument is ignored.
	 */
	public EndTimeTask(MainApp app, byte b) {
		this(app);
	}

	protected final void onProgressUpdate(Object[] values) {
	}

	protected final Object doInBackground(Object[] arg0) {
		ServerClient sc = new ServerClient();
		String endTime = null;
		if (ServerClient.isNetworkAvailable(this.app)) {
			endTime = sc.getExpiryStatus(this.app);
		}
		return endTime;
	}

	protected final void onPostExecute(Object endTime) {
		String time = (String) endTime;
		if (time != null) {
			AppUtils.saveSetting(
					this.app.getApplicationContext(), "endTime", time);
		}
	}
}
