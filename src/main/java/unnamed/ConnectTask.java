/*
 * Background task that looks up the trial end time. It first publishes progress so the UI shows a
 * connecting message. It then asks ServerClient for the end time, but only when the network is
 * available. After that it marks the connection as checked and passes the result, which may be
 * null, to TrialActivity.applyEndTime on the UI thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;
import com.nornetra.classic.langpack.pol_pol_fem_trial.TrialActivity;

public final class ConnectTask extends AsyncTask {
    private TrialActivity activity;

    private ConnectTask(TrialActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    public ConnectTask(TrialActivity activity, byte ignored) {
        this(activity);
    }

    protected final Object doInBackground(Object ... param) {
        this.publishProgress(new Integer[] {0});
        String endTime = null;
        ServerClient client = new ServerClient();
        if (ServerClient.isNetworkAvailable(this.activity)) {
            endTime = client.getExpiryStatus(this.activity);
        }
        // If there is no network, or the server returns null, the task falls back to the last
        // saved end time, which can itself be null.
        if (null == endTime) {
            SharedPreferences prefs = this.activity.getApplicationContext().getSharedPreferences("settings.xml", 1);
            endTime = prefs.getString("endTime", null);
        }
        return endTime;
    }

    protected final void onPostExecute(Object param) {
        String endTime = (String) param;
        TrialActivity.setConnectionChecked(this.activity);
        TrialActivity.applyEndTime(this.activity, endTime);
    }

    protected final void onProgressUpdate(Object[] values) {
        // Runs on the UI thread in response to the publishProgress call above. It shows the
        // message (0 is View.VISIBLE) and hides both buttons (8 is View.GONE).
        TrialActivity.getMessageView(activity).setText(this.activity.getString(R.string.trial_text_connecting));
        TrialActivity.getMessageView(activity).setVisibility(0);
        TrialActivity.getPrimaryButton(activity).setVisibility(8);
        TrialActivity.getSecondaryButton(activity).setVisibility(8);
    }
}
