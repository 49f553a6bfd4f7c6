package unnamed;

import android.view.View;

import com.nornetra.classic.langpack.pol_pol_fem_trial.MainApp;
import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;

public final class ProceedClickListener implements View.OnClickListener {
	private SvoxPreview preview;

	public ProceedClickListener(SvoxPreview preview) {
		this.preview = preview;
	}

	/**
	 * Starts the voice data download (checkLicense) and routes its progress to the preview's error
	 * handler.
	 */
	public final void onClick(View arg0) {
		((MainApp) this.preview.getApplication())
				.checkLicense(SvoxPreview.getErrorHandler(this.preview));
	}
}
