/*
 * Saves the license choice as the license setting, "1" on accept and "0" on decline, and passes
 * the same value to MainApp.launchSettings.
 */
package unnamed;

import com.nornetra.classic.langpack.pol_pol_fem_trial.MainApp;

public final class MainLicenseListener implements LicenseListener {
	private MainApp app;

	private MainLicenseListener(MainApp app) {
		this.app = app;
	}

	/**
	 * The byte parameter is unused; it only selects this public constructor.
	 */
	public MainLicenseListener(MainApp app, byte b) {
		this(app);
	}

	public final void onAccept() {
		AppUtils.saveSetting(this.app.getApplicationContext(), "license", "1");
		MainApp.launchSettings("1", this.app.getApplicationContext());
	}

	public final void onDecline() {
		AppUtils.saveSetting(this.app.getApplicationContext(), "license", "0");
		MainApp.launchSettings("0", this.app.getApplicationContext());
	}
}
