/*
 * Retry button handler that starts a new ConnectTask, which checks the trial end time again and
 * updates the screen.
 */
package unnamed;

import android.view.View;

import com.nornetra.classic.langpack.pol_pol_fem_trial.TrialActivity;

public final class RetryListener implements View.OnClickListener {
    private TrialActivity activity;

    public RetryListener(TrialActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        new ConnectTask(activity, (byte) 0).execute();
    }
}
