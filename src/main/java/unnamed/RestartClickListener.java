/*
 * Restarts the preview by finishing it and then starting this package's SvoxPreview activity by
 * explicit class name.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;

public final class RestartClickListener implements View.OnClickListener {
    private SvoxPreview preview;

    public RestartClickListener(SvoxPreview preview) {
        this.preview = preview;
    }

    public final void onClick(View arg) {
        this.preview.finish();
        Intent intent = new Intent();
        // The class name is the package name plus ".SvoxPreview", so that activity must sit in the
        // package root.
        intent.setClassName(this.preview.getPackageName(), this.preview.getPackageName() + ".SvoxPreview");
        this.preview.startActivity(intent);
    }
}
