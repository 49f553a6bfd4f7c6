package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;

public final class UninstallListener implements
		android.content.DialogInterface.OnClickListener {
	private SvoxPreview preview;

	public UninstallListener(SvoxPreview paramSvoxPreview) {
		this.preview = paramSvoxPreview;
	}

	/**
	 * Asks the system to uninstall this app's own package; the user confirms on the system
	 * uninstall screen.
	 */
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		Uri localUri = Uri.parse("package:" + this.preview.getPackageName());
		Intent localIntent = new Intent(Intent.ACTION_DELETE,
				localUri);
		this.preview.startActivity(localIntent);
	}
}
