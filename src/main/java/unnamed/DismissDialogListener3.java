/*
 * Dialog button handler that cancels the dialog; used for the no-texts message's OK button.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissDialogListener3
implements DialogInterface.OnClickListener
{
    @Override
	public final void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
