/*
 * Runs the voice data download off the main thread in a fixed order. It fetches the file list from
 * ServerClient, checks the sum of the sizes against free external storage, downloads each file and
 * verifies its hash, then records the list with VoiceDataStore. Every step reports through
 * report(), which also keeps the latest code in status, so a screen that attaches a handler later
 * can read how far the task got. stop() sets a flag that the copy loop and the per-file check both
 * read.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;

import com.nornetra.classic.langpack.server.FileStruc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads the voice data the server lists into <external storage>/svox/classic/, checks each
 * file's MD5 and saves the list. It reports to the handler: 10 started, 12 progress (a Bundle),
 * 13 done, 14 cancelled, 15 a file failed, 17 server error, 18 not enough space.
 */
public final class LicenseCheckTask extends AsyncTask {
	/**
	 * Holds the last code sent, 0 until the task starts; it is volatile because the background
	 * thread writes it and the UI reads it.
	 */
	public volatile int status = 0;
	private Context context;
	/**
	 * May be replaced or set to null while the task runs; report reads it once, so it cannot
	 * change between the null check and the send.
	 */
	private volatile Handler handler;
	private volatile boolean stopped = false;

	public final void setContext(Context context) {
		this.context = context;
	}

	public final void setHandler(Handler handler) {
		this.handler = handler;
	}

	public final void stop() {
		stopped = true;
	}

	private void report(int code, Object data) {
		status = code;
		Handler target = handler;
		if (target != null) {
			target.sendMessage(Message.obtain(target, code, data));
		}
	}

	protected final Object doInBackground(Object[] params) {
		report(10, null);
		Bundle data = new ServerClient().register(context, "10");
		ArrayList files = data == null ? null : data.getParcelableArrayList("files");
		// A missing response or a list with fewer than two entries is reported as a server error.
		if (files == null || files.size() < 2) {
			report(17, null);
			return null;
		}
		long totalSize = 0;
		for (int i = 0; i < files.size(); i++) {
			totalSize += ((FileStruc) files.get(i)).size;
		}
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// The product is computed as a long so large storage does not overflow an int; for
		// example, 1,000,000 free blocks of 4096 bytes gives about 4.1 GB.
		if ((long) stat.getAvailableBlocks() * stat.getBlockSize() < totalSize) {
			report(18, null);
			return null;
		}
		File dir = new File(Environment.getExternalStorageDirectory() + "/svox/classic/");
		long sizeLeft = totalSize;
		for (int i = 0; i < files.size(); i++) {
			FileStruc file = (FileStruc) files.get(i);
			try {
				// nrFilesLeft counts the current file, so the first of five files reports 5 and
				// the last reports 1. A failed download is only printed, and the hash check below
				// then catches the incomplete file.
				sizeLeft = download(file, dir, files.size(), files.size() - i, sizeLeft, totalSize);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The stop flag is checked before the hash, so a cancel reports 14 rather than a hash
			// failure.
			if (stopped) {
				report(14, null);
				return null;
			}
			if (!FileVerifier.verifyHash(file)) {
				report(15, null);
				return null;
			}
		}
		VoiceDataStore.saveFileInfo(files, context);
		report(13, null);
		return null;
	}

	/**
	 * Fetches directory + name into dir, reporting progress; returns the bytes left in all.
	 */
	private long download(FileStruc file, File dir, int nrFiles, int nrFilesLeft, long sizeLeft, long totalSize) throws IOException {
		File target = new File(dir, file.name);
		// Rejects names that resolve outside dir, such as "../x", before any folder is created or
		// any data fetched.
		if (!target.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
			throw new IOException("Outside the voice data folder: " + file.name);
		}
		target.getParentFile().mkdirs();
		HttpURLConnection connection = (HttpURLConnection) new URL(file.directory + file.name).openConnection();
		try {
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[64 * 1024];
				int read;
				long fileRead = 0;
				// Checking stopped before each read lets a cancel end the copy early; the partial
				// file stays on disk.
				while (!stopped && (read = in.read(buffer)) > 0) {
					out.write(buffer, 0, read);
					fileRead += read;
					sizeLeft -= read;
					Bundle progress = new Bundle();
					progress.putInt("nrFiles", nrFiles);
					progress.putInt("nrFilesLeft", nrFilesLeft);
					// Gives the percent of this file read; for example, 32,768 of 131,072 bytes
					// gives 25. A listed size of 0 reports 100 and so avoids dividing by zero.
					progress.putInt("fileProgress", file.size > 0 ? (int) (100 * fileRead / file.size) : 100);
					progress.putLong("totalSizeLeft", sizeLeft);
					progress.putLong("totalSize", totalSize);
					report(12, progress);
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			connection.disconnect();
		}
		return sizeLeft;
	}
}
