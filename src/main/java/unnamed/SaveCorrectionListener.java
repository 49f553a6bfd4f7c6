/*
 * Dialog button handler that writes the adapter's current corrections, through
 * AppUtils.exportToFile, to the path typed in the dialog's text field. It then shows the success
 * or error message passed in at construction.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.nornetra.classic.langpack.pronunciation.CorrectionActivity;

import java.io.IOException;

public final class SaveCorrectionListener implements
		DialogInterface.OnClickListener {
	private CorrectionActivity activity;
	private EditText input;
	private String successMessage;
	private String errorMessage;

	public SaveCorrectionListener(CorrectionActivity activity, EditText input,
			String successMessage, String errorMessage) {
		this.activity = activity;
		this.input = input;
		this.successMessage = successMessage;
		this.errorMessage = errorMessage;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Whitespace around the typed path is trimmed before the export.
		String filePath = input.getText().toString().trim();
		try {
			AppUtils.exportToFile(filePath,
				activity.entryAdapter.getCorrections(), activity);
			Toast.makeText(activity.getApplicationContext(), successMessage,
					Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Toast.makeText(activity.getApplicationContext(), errorMessage,
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
}
