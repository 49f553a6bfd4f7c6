package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;

public final class UninstallTrialListener implements DialogInterface.OnClickListener {
	private SvoxPreview preview;

	public UninstallTrialListener(SvoxPreview paramSvoxPreview) {
		this.preview = paramSvoxPreview;
	}

	/**
	 * Asks the system to uninstall the package named after this one plus "_trial", e.g. a.b
	 * becomes a.b_trial.
	 */
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		Uri localUri = Uri.parse("package:" + this.preview.getPackageName()
				+ "_trial");
		Intent localIntent = new Intent(Intent.ACTION_DELETE,
				localUri);
		this.preview.startActivity(localIntent);
	}
}
