/*
 * Background task that sends one event to the server. It takes the action and an optional delay
 * from the first Bundle and waits. When a network is up it calls ServerClient.register and saves
 * the returned file list if that list has two or more entries. setContext must be called before
 * execute.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

public final class PostEventTask extends AsyncTask {
	private Context context = null;
	
	private Integer postEvent(Bundle... events) {
		if (context == null) {
			Log.e("vendor- PostEventTask", "Context not set!");
		}
		
		String action;
		// Only the first Bundle is read; the action must be decimal digits, because register
		// parses it as an int.
		action = events[0].getString("action");
		if (action == null) {
			Log.e("vendor- PostEventTask", "Action is NULL");
			return 1;
		}
		
		// A missing sleep key reads as 0, so there is no delay.
		long ms = events[0].getInt("sleep");
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		ServerClient client = new ServerClient();
		
		if (ServerClient.isNetworkAvailable(context)) {
			Bundle response = client.register(context, "" + action);
			
			if (response != null) {
				final ArrayList files = response.getParcelableArrayList("files");
				if (files != null && files.size() >= 2) {
					VoiceDataStore.saveFileInfo(files, context);
				}
			}
		}
		return 1;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return this.postEvent((Bundle[])params);
	}
	
	public final void setContext(Context ctx) {
		context = ctx;
	}
	
	@Override
	protected final void onPostExecute(java.lang.Object result) {
	}
	
	@Override
	protected final void onProgressUpdate(java.lang.Object[] values) {
	}
}
