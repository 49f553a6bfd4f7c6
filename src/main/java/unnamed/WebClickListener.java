/*
 * Opens one fixed web address when the view is clicked, passing the AboutActivity given at
 * construction to AboutActivity.openUrl.
 */
package unnamed;

import android.view.View;

import com.nornetra.classic.langpack.pol_pol_fem_trial.AboutActivity;

public final class WebClickListener implements View.OnClickListener {
	private AboutActivity activity;

	public WebClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		AboutActivity.openUrl(activity, "http://www.vendor.example/");
	}
}
