package unnamed;

import android.view.View;

import com.nornetra.classic.langpack.pol_pol_fem_trial.MainApp;

final class CancelDownloadListener implements View.OnClickListener {
	private DownloadProgressHandler handler;

	CancelDownloadListener(DownloadProgressHandler handler) {
		this.handler = handler;
	}

	/**
	 * Stops the running voice data download and clears checkTask before closing the preview.
	 */
	public final void onClick(View arg0) {
		MainApp app = (MainApp) this.handler.preview.getApplication();
		app.stopCheck();
		app.checkTask = null;
		this.handler.preview.finish();
	}
}
