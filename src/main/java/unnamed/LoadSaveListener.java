/*
 * Click handler that opens the package's LoadSaveActivity with request code 1 and no extras.
 * SaveTextListener opens the same screen with the same code but adds a "SaveText" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

final class LoadSaveListener implements View.OnClickListener {
    private PreviewController controller;

    LoadSaveListener(PreviewController controller) {
        this.controller = controller;
    }

    public final void onClick(View v) {
        Intent intent = (new Intent()).setClassName(this.controller.activity, this.controller.activity.getPackageName() + ".LoadSaveActivity");
        this.controller.activity.startActivityForResult(intent, 1);
    }
}
