/*
 * Dialog button handler that cancels the dialog it belongs to, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
  //DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialog, int id) {
    dialog.cancel();
  }
}
