package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;
import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public final class AppUtils {
	/**
	 * Ready when the voice data on the SD card is complete and passes its hash check.
	 */
	public static boolean isReady(SvoxPreview preview) {
		return VoiceDataStore.checkLocalFiles(preview.getApplicationContext()) == 3;
	}

	/**
	 * Opens the text-to-speech settings (TTS Extended's below SDK 8); false when none opened.
	 */
	public static boolean openTtsSettings(Activity activity) {
		Intent intent = new Intent();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			intent.setClassName(activity.getString(R.string.tts_extended_class_name), activity.getString(R.string.tts_extended_settings));
		} else {
			intent.setClassName(activity.getString(R.string.froyo_settings_class_name), activity.getString(R.string.froyo_settings_tts));
		}
		try {
			activity.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Opens the market at url; where no market app takes it, a dialog shows message.
	 */
	public static void showMarketDialog(Activity activity, String url, String message) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			new AlertDialog.Builder(activity).setMessage(message)
					.setPositiveButton(activity.getString(R.string.corrections_action_random_ok), new DismissDialogListener())
					.show();
		}
	}

	/**
	 * Stores a value in "settings.xml", the file the engine app and SettingsProvider read.
	 */
	public static void saveSetting(Context context, String key, String value) {
		context.getSharedPreferences("settings.xml", Context.MODE_WORLD_READABLE).edit().putString(key, value).commit();
	}

	/**
	 * Writes the corrections to path in the lexicon file's format.
	 */
	public static void exportToFile(String path, ArrayList corrections, Context context) throws IOException {
		new ReplacementStore(path).save(corrections);
	}

	/**
	 * Reads every correction line of the file; null when it can't be read or holds none.
	 */
	public static CorrectionHolder importFromFile(String path) {
		ArrayList entries = new ArrayList();
		try {
			BufferedReader reader = new BufferedReader(new FileReader(path));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					try {
						Correction entry = new Correction(line);
						// Skip the placeholder written when no entry is enabled, as ReplacementStore.readEntries does
						if (!entry.sourceText.equals("zxcvfr")) entries.add(entry);
					} catch (IllegalArgumentException e) {
						// Not a correction line, such as the lexicon file's header
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		if (entries.isEmpty()) {
			return null;
		}
		CorrectionHolder holder = new CorrectionHolder();
		holder.entries = entries;
		holder.sourceText = ((Correction) entries.get(0)).sourceText;
		holder.replacement = ((Correction) entries.get(0)).getReplacement();
		return holder;
	}

	/**
	 * One line a correction, for the mail to the vendor.
	 */
	public static String formatCorrections(ArrayList corrections, Context context) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < corrections.size(); i++) {
			Correction c = (Correction) corrections.get(i);
			text.append(c.sourceText).append(" -> ").append(c.getReplacement());
			if (c.isCaseSensitive()) {
				text.append(", ").append(context.getString(R.string.corrections_case_sensitive));
			}
			if (c.isSpelled()) {
				text.append(", ").append(context.getString(R.string.corrections_spelled));
			}
			text.append('\n');
		}
		return text.toString();
	}
}
