/*
 * Click handler for the trial screen that sets result code 0 (Activity.RESULT_CANCELED) and then
 * finishes the activity.
 */
package unnamed;

import android.view.View;

import com.nornetra.classic.langpack.pol_pol_fem_trial.TrialActivity;

public final class CancelListener implements View.OnClickListener {
    private TrialActivity activity;

    public CancelListener(TrialActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.setResult(0);
        activity.finish();
    }
}
