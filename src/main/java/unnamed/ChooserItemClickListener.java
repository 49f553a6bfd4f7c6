/*
 * Turns a tap on the chooser list into an ACTION_SEND to exactly one target and then closes the
 * chooser. The tapped position indexes the activity's allTargets, the same list ChooserListAdapter
 * draws. Whether that target is also in audioTargets decides between attaching the wave file and
 * passing the activity's "text" extra.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.nornetra.classic.langpack.pol_pol_fem_trial.ChooserActivity;

import java.io.File;

/**
 * Sends the chosen target the synthesized speech.wav when it takes audio, else the text.
 */
public final class ChooserItemClickListener implements AdapterView.OnItemClickListener {
	private ChooserActivity activity;

	public ChooserItemClickListener(ChooserActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position matches a row only while allTargets is unchanged since the adapter drew the
		// list.
		ResolveInfo target = (ResolveInfo) activity.allTargets.get(position);
		Intent intent = new Intent(Intent.ACTION_SEND);
		// Naming the class sends the intent straight to that activity instead of opening a system
		// chooser again.
		intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
		if (activity.audioTargets.contains(target)) {
			intent.setType("audio/wav");
			// The URI is built from PreviewController's output path at tap time; nothing here
			// checks that the file exists.
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(PreviewController.getOutputPath())));
		} else {
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, activity.getIntent().getStringExtra("text"));
		}
		activity.startActivity(intent);
		activity.finish();
	}
}
