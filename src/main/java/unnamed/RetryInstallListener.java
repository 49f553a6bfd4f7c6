/*
 * Clears the preview's main layout and runs a new CheckInstallTask, repeating the install check
 * from the start.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;
import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;

public final class RetryInstallListener implements View.OnClickListener {
    private SvoxPreview preview;
    public RetryInstallListener(SvoxPreview preview) {
        this.preview = preview;
    }
    public final void onClick(View arg) {
        ((LinearLayout) this.preview.findViewById(R.id.PreviewLinearMainLayout)).removeAllViews();
        // The check itself picks the next screen, so no state is reset here.
        new CheckInstallTask(this.preview).execute();
    }
}
