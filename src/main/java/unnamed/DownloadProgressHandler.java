/*
 * Updates the preview screen during a voice data download from the message codes it receives. Code
 * 10 clears the main layout, and 12 carries sizes in a bundle to update a progress view. Code 13
 * clears checkTask and opens voice settings, and 14 closes the preview. Codes 15, 17 and 18 show
 * the download, server and no-space errors, and other codes are ignored. The preview field is
 * package-visible so CancelDownloadListener can reach the activity.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nornetra.classic.langpack.pol_pol_fem_trial.MainApp;
import com.nornetra.classic.langpack.pol_pol_fem_trial.R;
import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;

import java.text.NumberFormat;

public final class DownloadProgressHandler extends Handler {
	final SvoxPreview preview;

	public DownloadProgressHandler(SvoxPreview preview) {
		this.preview = preview;
	}

	public final void handleMessage(Message message) {
		if (message.what == 10) {
			SvoxPreview.setStatus(this.preview, this.preview.getString(R.string.status_download1), true);
			LinearLayout layout = (LinearLayout) this.preview.findViewById(R.id.PreviewLinearMainLayout);
			layout.removeAllViews();
			return;
		} else if (message.what == 12) {
			Bundle b = (Bundle) message.obj;
			long totalSizeLeft = b.getLong("totalSizeLeft");
			long totalSize = b.getLong("totalSize");
			SvoxPreview.setStatus(this.preview, this.preview.getString(R.string.status_download2), true);
			LinearLayout layout2 = (LinearLayout) this.preview.findViewById(R.id.PreviewLinearMainLayout);
			ProgressBar pb = (ProgressBar) layout2.findViewById(R.id.progressBar1);
			// The progress layout is inflated only when no progressBar1 exists yet, so its maximum
			// comes from the first progress message and is not updated afterwards.
			if (pb == null) {
				layout2.removeAllViews();
				LayoutInflater inflater = (LayoutInflater) this.preview.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				layout2.addView(inflater.inflate(R.layout.downloadprogress, null));
				pb = (ProgressBar) layout2.findViewById(R.id.progressBar1);
				pb.setMax((int) (totalSize / 1024));
			}
			// Values are in KiB: totalSize 5,242,880 and totalSizeLeft 2,097,152 give a maximum of
			// 5120 and progress 3072.
			pb.setProgress((int) ((totalSize - totalSizeLeft) / 1024));
			Button ok = (Button) layout2.findViewById(R.id.button_message);
			ok.setText(this.preview.getString(R.string.dialog_cancel));
			TextView tv = (TextView) layout2.findViewById(R.id.textview_message);
			NumberFormat nf = NumberFormat.getInstance();
			nf.setMaximumFractionDigits(3);
			nf.setMinimumFractionDigits(3);
			// Size in MiB with exactly three decimals in the default locale's format, e.g.
			// 5,242,880 bytes gives 5.000.
			String filesize = nf.format(((double) totalSize) / 1048576.0d);
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
			// Free external storage in MiB, from available blocks times block size; it is
			// truncated to a whole number for the message.
			double sdAvailSize = ((double) stat.getAvailableBlocks()) * ((double) stat.getBlockSize()) / 1048576.0d;
			tv.setText(String.format(this.preview.getString(R.string.downloading_message), filesize, Long.valueOf((long) sdAvailSize)));
			// A new CancelDownloadListener is attached on every progress message, replacing the
			// previous one.
			ok.setOnClickListener(new CancelDownloadListener(this));
			return;
		} else if (message.what == 13) {
			((MainApp) this.preview.getApplication()).checkTask = null;
			SvoxPreview.launchVoiceSettings(this.preview);
			return;
		} else if (message.what == 14) {
			Log.i("svox- SvoxPreview", "Download canceled. complete.");
			this.preview.finish();
			return;
		} else if (message.what == 17) {
			SvoxPreview.showDownloadServerError(this.preview);
			return;
		} else if (message.what == 15) {
			SvoxPreview.showDownloadError(this.preview);
			return;
		} else if (message.what == 18) {
			SvoxPreview.showNoSpaceError(this.preview);
			return;
		} else {
			return;
		}
	}
}
