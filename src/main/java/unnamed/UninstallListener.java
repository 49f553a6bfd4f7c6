/*
 * Sends ACTION_DELETE with a package: URI for the preview's own package name, asking the system to
 * uninstall this app, whichever dialog button was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;

public final class UninstallListener implements
		android.content.DialogInterface.OnClickListener {
	private SvoxPreview preview;

	public UninstallListener(SvoxPreview preview) {
		this.preview = preview;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		Uri uri = Uri.parse("package:" + this.preview.getPackageName());
		Intent intent = new Intent(Intent.ACTION_DELETE,
				uri);
		this.preview.startActivity(intent);
	}
}
