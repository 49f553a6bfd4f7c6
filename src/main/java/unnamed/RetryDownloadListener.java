/*
 * Restarts the install check after a download problem by clearing the main layout and running a
 * new CheckInstallTask.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;
import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;

public final class RetryDownloadListener implements View.OnClickListener {
    private SvoxPreview preview;

    public RetryDownloadListener(SvoxPreview preview) {
        this.preview = preview;
    }

    public final void onClick(View arg) {
        ((LinearLayout) this.preview.findViewById(R.id.PreviewLinearMainLayout)).removeAllViews();
        // CheckInstallTask decides again from the local files whether to download.
        new CheckInstallTask(this.preview).execute();
    }
}
