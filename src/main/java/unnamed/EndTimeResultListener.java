/*
 * Click handler that returns the known trial end time to the caller. The time goes in the
 * "endTime" string extra with result -1 (Activity.RESULT_OK), and then the handler calls
 * TrialActivity.launchChangeSettings with flag 0.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.nornetra.classic.langpack.pol_pol_fem_trial.TrialActivity;

public final class EndTimeResultListener implements View.OnClickListener {
    private TrialActivity activity;
    private long endTime;

    public EndTimeResultListener(TrialActivity activity, long endTime) {
        this.activity = activity;
        this.endTime = endTime;
    }

    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("endTime", "" + this.endTime);
        this.activity.setResult(-1, intent);
        TrialActivity.launchChangeSettings(this.activity, this.endTime, 0);
    }
}
