/*
 * Dismisses its dialog on any button press, ignoring which button.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissOtherDialogListener implements
		DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
