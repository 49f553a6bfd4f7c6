/*
 * Clears the preview's main layout and starts a new CheckInstallTask, so the install check runs
 * again.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;
import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;

public final class RetryCheckListener implements View.OnClickListener {
    private SvoxPreview preview;

    public RetryCheckListener(SvoxPreview preview) {
        this.preview = preview;
    }

    public final void onClick(View arg) {
        ((LinearLayout) this.preview.findViewById(R.id.PreviewLinearMainLayout)).removeAllViews();
        // The layout is cleared first so old views are gone before the checking status appears.
        new CheckInstallTask(this.preview).execute();
    }
}
