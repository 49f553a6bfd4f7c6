/*
 * Help button handler that opens the preview activity's options menu.
 */
package unnamed;

import android.view.View;

final class OptionsMenuListener implements View.OnClickListener {
    private PreviewController controller;

    OptionsMenuListener(PreviewController controller) {
        this.controller = controller;
    }

    public final void onClick(View v) {
        this.controller.activity.openOptionsMenu();
    }
}
