/*
 * Forwards a click to AboutActivity.sendFeedbackEmail for the activity given at construction; the
 * clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.nornetra.classic.langpack.pol_pol_fem_trial.AboutActivity;

public final class EmailClickListener implements View.OnClickListener {
	private AboutActivity activity;

	public EmailClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		AboutActivity.sendFeedbackEmail(activity);
	}
}
