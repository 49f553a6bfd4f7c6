/*
 * Runs the trial screen, the voice-data download and the start-up tasks against the LocalServer
 * started before each test, with AsyncTask work held in a paused executor. Tests move time forward
 * explicitly: they run the queued background work, then idle the main looper or step it one task
 * at a time, so intermediate screens can be checked. Results are read from views, from the
 * settings.xml and finfo.xml preferences, and from the intents activities started. Network state
 * and free space are set through Robolectric shadows.
 */
package com.nornetra.classic.langpack.pol_pol_fem_trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

import standin.LocalServer;
import start.Start;
import unnamed.AppUtils;
import unnamed.DownloadProgressHandler;
import unnamed.EndTimeTask;
import unnamed.LicenseCheckTask;
import unnamed.PostEventTask;
import unnamed.VoiceDataStore;

/** The trial, voice data and start-up jobs against the stand-in voice server. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    /**
     * Holds every AsyncTask queued after the override until a test runs it.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void prepare() throws Exception {
        // MainApp may have started its end-time refresh (one start in three): let it end first
        CountDownLatch started = new CountDownLatch(1);
        // The serial executor runs its tasks in order, so this countdown runs only after any task
        // queued earlier has ended.
        AsyncTask.SERIAL_EXECUTOR.execute(started::countDown);
        started.await();
        shadowOf(Looper.getMainLooper()).idle();
        // New tasks are diverted to the paused executor only after that drain.
        ShadowPausedAsyncTask.overrideExecutor(background);
        Start.prepareDevice();
        LocalServer.start();
        MainApp.active = false;
    }

    /** Runs the queued background work, then what it posted to the main thread. */
    private void runTasks() {
        // runAll returns how many tasks ran. Main-thread work from one round can queue more
        // background tasks, so rounds repeat until none run, and a last idle covers whatever the
        // final round posted.
        while (background.runAll() > 0) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void network(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection; the connected case is Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(connected ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
    }

    private static String setting(String key) {
        // Returns null when the key is absent.
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings.xml", Context.MODE_WORLD_READABLE).getString(key, null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void trialScreenConnectsShowsTheEndAndBuyLeadsThroughTheEngineToThePaidPack() {
        TrialActivity trial = Robolectric.buildActivity(TrialActivity.class).setup().get();
        background.runAll();
        // Running the background work but only one main-thread task shows the connecting message
        // before the answer is applied.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(trial.getString(R.string.trial_text_connecting), text(trial, R.id.textview_message_trial));

        runTasks();
        assertTrue(text(trial, R.id.textview_message_trial).startsWith("Your trial of Female, the Polish voice, ended on "));
        // The refreshed end time is stored as 2 under endTime.
        assertEquals("2", setting("endTime"));
        Button buy = (Button) trial.findViewById(R.id.button1_trial);
        assertEquals(trial.getString(R.string.trial_button_buy), buy.getText().toString());

        buy.performClick();
        Intent settings = shadowOf(trial).getNextStartedActivity();
        assertEquals("com.nornetra.classic.ChangeSettings", settings.getComponent().getClassName());
        // An OK answer to the engine's settings request makes the trial open the paid pack's
        // market page, with the referrer URL-encoded.
        shadowOf(trial).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals("market://details?id=com.nornetra.classic.langpack.pol_pol_fem&referrer=utm_source%3DTrialVoice%26utm_medium%3DTrialExpired%26utm_campaign%3DPaidVoice",
                shadowOf(trial).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutNetworkTheTrialOffersRetryAndAStoredEndTimeThatCannotBeParsedIsDropped() {
        AppUtils.saveSetting(app, "endTime", "soon");
        network(false);
        TrialActivity trial = Robolectric.buildActivity(TrialActivity.class).setup().get();
        assertEquals(trial.getString(R.string.trial_error_no_connection), text(trial, R.id.textview_message_trial));
        // The unparseable stored value, soon, is removed when the screen starts.
        assertNull(setting("endTime"));
        TrialActivity exit = Robolectric.buildActivity(TrialActivity.class).setup().get();
        // A second trial screen checks the other button, which finishes with RESULT_CANCELED.
        exit.findViewById(R.id.button2_trial).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());

        network(true);
        // Once the network is connected, the first button retries and the trial text appears.
        trial.findViewById(R.id.button1_trial).performClick();
        runTasks();
        assertTrue(text(trial, R.id.textview_message_trial).startsWith("Your trial of Female"));
    }

    private SvoxPreview previewAfterTheTrialScreen() {
        // An OK answer to request 217 starts the engine's CheckVoiceData activity, and an OK
        // answer to request 216 runs the voice-data tasks.
        SvoxPreview preview = Robolectric.buildActivity(SvoxPreview.class).setup().get();
        preview.onActivityResult(217, Activity.RESULT_OK, null);
        Intent check = shadowOf(preview).getNextStartedActivity();
        assertEquals("com.nornetra.classic.CheckVoiceData", check.getComponent().getClassName());
        preview.onActivityResult(216, Activity.RESULT_OK, null);
        runTasks();
        return preview;
    }

    private static File storage() {
        return Environment.getExternalStorageDirectory();
    }

    @Test
    public void voiceDataIsRegisteredConfirmedDownloadedVerifiedAndTheVoiceSettingsOpen() {
        // Gives external storage 10000 free blocks; the download-errors test omits this and gets
        // the no-space screen.
        ShadowStatFs.registerStats(storage(), 10000, 10000, 10000);
        SvoxPreview preview = previewAfterTheTrialScreen();
        assertEquals(preview.getString(R.string.status_download_confirm), text(preview, R.id.Status));
        // Two files are registered in finfo.xml before anything is downloaded.
        assertEquals(2, app.getSharedPreferences("finfo.xml", 0).getInt("size", 0));

        ((Button) preview.findViewById(R.id.button_message)).performClick();
        background.runAll();
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Two main-thread tasks bring up the download status and its progress bar while the
        // download is still pending.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(preview.getString(R.string.status_download2), text(preview, R.id.Status));
        assertTrue(preview.findViewById(R.id.progressBar1) instanceof ProgressBar);
        // 10000 blocks at the 4096-byte block size of Robolectric's StatFs shadow make 40,960,000
        // bytes, shown as 39 MB.
        assertTrue(text(preview, R.id.textview_message).startsWith("Downloading 0.000 MB; 39 MB free"));

        runTasks();
        Intent voiceSettings = shadowOf(preview).getNextStartedActivity();
        assertEquals("com.nornetra.classic.ChangeSettings", voiceSettings.getComponent().getClassName());
        assertEquals("pol_pol_fem", voiceSettings.getStringExtra("voice"));
        assertEquals(3, VoiceDataStore.checkLocalFiles(app));
        assertTrue(new File(storage(), "svox/classic/pol_pol_fem/pol_pol_fem_ta.bin").isFile());

        // With 1 MiB of 3 MiB downloaded, the bar stands at a third
        DownloadProgressHandler handler = new DownloadProgressHandler(preview);
        handler.handleMessage(Message.obtain(handler, 10));
        Bundle progress = new Bundle();
        // 3 << 20 is 3,145,728 bytes and 2 << 20 is 2,097,152 bytes, which leaves 1,048,576 bytes
        // downloaded.
        progress.putLong("totalSize", 3 << 20);
        progress.putLong("totalSizeLeft", 2 << 20);
        handler.handleMessage(Message.obtain(handler, 12, progress));
        assertEquals(1024, ((ProgressBar) preview.findViewById(R.id.progressBar1)).getProgress());
    }

    @Test
    public void cancelDuringTheDownloadClosesThePreview() {
        ShadowStatFs.registerStats(storage(), 10000, 10000, 10000);
        SvoxPreview preview = previewAfterTheTrialScreen();
        ((Button) preview.findViewById(R.id.button_message)).performClick();
        background.runAll();
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();

        ((Button) preview.findViewById(R.id.button_message)).performClick();
        assertTrue(preview.isFinishing());
        // Cancelling also clears the application's checkTask.
        assertNull(((MainApp) preview.getApplication()).checkTask);
    }

    @Test
    public void downloadErrorsShowTheirScreens() {
        // No space on the card (18)
        SvoxPreview preview = previewAfterTheTrialScreen();
        ((Button) preview.findViewById(R.id.button_message)).performClick();
        runTasks();
        assertEquals(preview.getString(R.string.error_install_failed_nospace_error_message), text(preview, R.id.textview_message));

        // A file that can't be written fails its check (15)
        ShadowStatFs.registerStats(storage(), 10000, 10000, 10000);
        // A directory at the file's path keeps the file from being written, so the file fails its
        // check.
        new File(storage(), "svox/classic/pol_pol_fem/pol_pol_fem_ta.bin").mkdirs();
        ((Button) preview.findViewById(R.id.button_message)).performClick();
        runTasks();
        assertEquals(preview.getString(R.string.error_download_voice_data_confirmation_message), text(preview, R.id.textview_message));
        ((Button) preview.findViewById(R.id.button_message)).performClick();
        runTasks();
        assertEquals(preview.getString(R.string.error_install_failed_error_message), text(preview, R.id.textview_message));

        // The server has no voice data for this voice (17)
        LicenseCheckTask task = new LicenseCheckTask();
        // Only the package name is overridden, so the server request is made for another language
        // pack's package.
        task.setContext(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.nornetra.classic.langpack.deu_deu_fem_trial";
            }
        });
        task.setHandler(SvoxPreview.getErrorHandler(preview));
        task.execute();
        runTasks();
        // status holds the code that led to the server-error screen.
        assertEquals(17, task.status);
        assertEquals(preview.getString(R.string.error_install_failed_server_error_message), text(preview, R.id.textview_message));

        // No connection
        network(false);
        ((Button) preview.findViewById(R.id.button_message)).performClick();
        runTasks();
        assertEquals(preview.getString(R.string.error_install_failed_noconnection_message), text(preview, R.id.textview_message));
    }

    @Test
    public void startUpTasksRefreshTheEndTimeAndTheFileListWhichTheProviderServes() {
        // Runs the task directly, so the refresh happens on every run of this test.
        new EndTimeTask((MainApp) app, (byte) 0).execute();
        runTasks();
        assertEquals("2", setting("endTime"));

        PostEventTask keepAlive = new PostEventTask();
        keepAlive.setContext(app);
        Bundle events = new Bundle();
        events.putString("action", "12");
        events.putInt("sleep", 0);
        keepAlive.execute(new Bundle[] { events });
        runTasks();
        // After the event runs, finfo.xml holds two entries.
        assertEquals(2, app.getSharedPreferences("finfo.xml", 0).getInt("size", 0));

        // Registers the provider under this authority so the content resolver can reach it.
        Robolectric.setupContentProvider(SettingsProvider.class, "com.nornetra.classic.langpack.pol_pol_fem_trial.settings");
        Cursor row = app.getContentResolver().query(Uri.parse("content://com.nornetra.classic.langpack.pol_pol_fem_trial.settings"), null, null, null, null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        // The single row has l in its first column and 2, the same value as the stored endTime, in
        // its second.
        assertEquals("l", row.getString(0));
        assertEquals("2", row.getString(1));
    }
}
