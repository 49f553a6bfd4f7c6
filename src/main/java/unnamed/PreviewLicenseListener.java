/*
 * Saves the license choice as the license setting and posts a message to the preview's handler.
 * Accepting also calls launchSettings with "1" and posts message 5. Declining posts message 4
 * without calling launchSettings.
 */
package unnamed;

import android.os.Message;

import com.nornetra.classic.langpack.pol_pol_fem_trial.MainApp;
import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;

public final class PreviewLicenseListener implements LicenseListener {
	private SvoxPreview preview;

	private PreviewLicenseListener(SvoxPreview preview) {
		this.preview = preview;
	}

	public PreviewLicenseListener(SvoxPreview preview, byte b) {
		this(preview);
	}

	public final void onAccept() {
		AppUtils.saveSetting(this.preview.getApplicationContext(), "license", "1");
		MainApp.launchSettings("1", this.preview.getApplicationContext());
		SvoxPreview.getHandler(this.preview).sendMessage(Message.obtain(SvoxPreview.getHandler(this.preview), 5));
	}

	public final void onDecline() {
		AppUtils.saveSetting(this.preview.getApplicationContext(), "license", "0");
		SvoxPreview.getHandler(this.preview).sendMessage(Message.obtain(SvoxPreview.getHandler(this.preview), 4));
	}
}
