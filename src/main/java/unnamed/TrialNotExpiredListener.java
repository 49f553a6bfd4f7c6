/*
 * Click handler for the unexpired-trial case. It sets the tracker's medium to "TrialNotExpired"
 * and then calls TrialActivity.launchChangeSettings with the end time and flag 1.
 */
package unnamed;

import android.view.View;

import com.nornetra.classic.langpack.pol_pol_fem_trial.TrialActivity;

public final class TrialNotExpiredListener implements View.OnClickListener {
    private TrialActivity activity;
    private long endTime;

    public TrialNotExpiredListener(TrialActivity activity, long endTime) {
        this.activity = activity;
        this.endTime = endTime;
    }

    public final void onClick(View v) {
        activity.tracker.utmMedium = "TrialNotExpired";
        TrialActivity.launchChangeSettings(activity, endTime, 1);
    }
}
