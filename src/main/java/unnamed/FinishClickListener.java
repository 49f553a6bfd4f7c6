/*
 * Closes the preview on click only when AppUtils.isReady reports it ready; otherwise the click
 * does nothing.
 */
package unnamed;

import android.view.View;

import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;

public final class FinishClickListener implements View.OnClickListener {
    private SvoxPreview preview;
    public FinishClickListener(SvoxPreview preview) {
        this.preview = preview;
    }
    public final void onClick(View arg) {
        if (AppUtils.isReady(this.preview)) {
            this.preview.finish();
        }
    }
}
