/*
 * Negative-button handler that cancels the dialog, with no other effect.
 */
package unnamed;

import android.content.DialogInterface;

final class NegativeDialogListener implements DialogInterface.OnClickListener {
  //DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialog, int i) {
    dialog.cancel();
  }
}
