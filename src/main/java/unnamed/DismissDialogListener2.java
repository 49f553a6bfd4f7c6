/*
 * Dialog button handler that cancels its dialog on any button press.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements
		DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
