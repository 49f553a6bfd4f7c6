/*
 * Dialog button handler that opens the system Settings screen in a new task and then finishes the
 * current activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
	private Context context = null;
	
	public SettingsClickListener(Context ctx) {
		context = ctx;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Settings.ACTION_SETTINGS);
		
		// The context passed in must be an Activity, because it is cast to one to finish it.
		context.startActivity(intent);
		((Activity)context).finish();
	}
}
