/*
 * Dismisses the dialog whose button was pressed, whichever button it was.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
