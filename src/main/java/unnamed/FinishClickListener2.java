/*
 * Dialog button handler that finishes the activity given at construction, whatever button was
 * pressed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishClickListener2 implements DialogInterface.OnClickListener {
	private Activity activity = null;
	
	public FinishClickListener2(Activity act) {
		activity = act;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
