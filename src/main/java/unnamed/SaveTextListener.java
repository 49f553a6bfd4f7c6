/*
 * Click handler that opens the package's LoadSaveActivity with request code 1 and passes the
 * current input text as the "SaveText" extra. LoadSaveListener uses the same screen and code
 * without that extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

final class SaveTextListener implements View.OnClickListener {
    private PreviewController controller;

    SaveTextListener(PreviewController controller) {
        this.controller = controller;
    }

    public final void onClick(View v) {
        Intent intent = (new Intent()).setClassName(this.controller.activity, this.controller.activity.getPackageName() + ".LoadSaveActivity");
        intent.putExtra("SaveText", this.controller.inputText.getText().toString());
        this.controller.activity.startActivityForResult(intent, 1);
    }
}
