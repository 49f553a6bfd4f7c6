/*
 * Clears the main layout and starts a fresh CheckInstallTask, so the voice data check runs again.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;
import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;

public final class RetryVoiceListener implements View.OnClickListener {
    private SvoxPreview preview;
    public RetryVoiceListener(SvoxPreview preview) {
        this.preview = preview;
    }
    public final void onClick(View arg) {
        ((LinearLayout) this.preview.findViewById(R.id.PreviewLinearMainLayout)).removeAllViews();
        // Each click starts a separate task, even if one is already running.
        new CheckInstallTask(this.preview).execute();
    }
}
