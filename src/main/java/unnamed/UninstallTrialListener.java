/*
 * Sends ACTION_DELETE for the package named by this app's package name plus "_trial", using a
 * package: URI. The request is made whichever dialog button was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;

public final class UninstallTrialListener implements DialogInterface.OnClickListener {
	private SvoxPreview preview;

	public UninstallTrialListener(SvoxPreview preview) {
		this.preview = preview;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		Uri uri = Uri.parse("package:" + this.preview.getPackageName()
				+ "_trial");
		Intent intent = new Intent(Intent.ACTION_DELETE,
				uri);
		this.preview.startActivity(intent);
	}
}
