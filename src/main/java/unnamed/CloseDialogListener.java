/*
 * Dialog button handler that cancels its dialog on any button press.
 */
package unnamed;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
  //DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialog, int id) {
    dialog.cancel();
  }
}
