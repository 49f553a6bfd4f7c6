/*
 * Dialog button handler that cancels the dialog it belongs to.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelDialogListener2
implements DialogInterface.OnClickListener
{
    @Override
	public final void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
