/*
 * Drives the SvoxPreview screen after the engine's voice settings have answered OK, on the device
 * from Start.prepareDevice with that engine made the default. Each test starts from openPreview. A
 * test that needs a fresh screen calls openedPreview again, which replaces both controller and
 * preview, so view and tts then refer to the newest activity. Queued AsyncTasks are never run
 * here, so only main-thread behavior is checked. Speech output is read from Robolectric's
 * ShadowTextToSpeech.
 */
package com.nornetra.classic.langpack.pol_pol_fem_trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nornetra.classic.langpack.server.FileStruc;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import start.Start;
import unnamed.VoiceDataStore;

/** The preview screen, opened as the engine's voice settings answer OK (request 218). */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    private ActivityController<SvoxPreview> controller;
    private SvoxPreview preview;

    @Before
    public void openPreview() throws Exception {
        // FirstRunTask and the keep-alive PostEventTask wait here, unrun
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
        Start.prepareDevice();
        // Making the installed engine the default keeps the wrong-engine dialog away unless a test
        // changes the setting.
        setDefaultEngine("com.nornetra.classic");
        preview = openedPreview();
    }

    /**
     * Mirrors a return from another activity: the result for request 218 arrives while the
     * activity is paused, then the activity resumes. The main looper is then idled so that
     * whatever the result posted has run.
     */
    private ActivityController<SvoxPreview> started() {
        ActivityController<SvoxPreview> started = Robolectric.buildActivity(SvoxPreview.class).setup();
        started.pause();
        started.get().onActivityResult(218, Activity.RESULT_OK, null);
        started.resume();
        idle();
        return started;
    }

    private SvoxPreview openedPreview() {
        controller = started();
        return controller.get();
    }

    /**
     * Writes tts_default_synth, the secure setting key Android uses for the default speech engine.
     */
    private static void setDefaultEngine(String engine) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "tts_default_synth", engine);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) preview.findViewById(id);
    }

    /**
     * Returns the drawable resource the background was loaded from, so comparing it with
     * R.drawable ids tells the play icon from the stop icon.
     */
    private static int drawableOf(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * The shadow of the most recently created TextToSpeech, which after a reopen belongs to the
     * newest preview.
     */
    private static ShadowTextToSpeech tts() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    /** The engine answers that it is ready, as the device's speech service would. */
    private static void engineReady() {
        // Calls the stored listener directly with SUCCESS; without this call the app never hears
        // that the engine is ready.
        tts().getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    /**
     * Idles afterwards so that work the dialog button posted has run before the checks.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void playSpeaksTheTextWithTheBarsMarkupAndTurnsBackWhenSpeechEnds() {
        ((EditText) view(R.id.EditText01)).setText("Dzień dobry");
        Button play = view(R.id.Button01);
        play.performClick();

        // Play wraps the typed text in speed, volume and pitch tags taken from the bars.
        assertEquals("<speed level=\"102\"> <volume level=\"106\"> <pitch level=\"102\"> Dzień dobry", tts().getLastSpokenText());
        assertEquals(R.drawable.stop_150x150, drawableOf(play));
        assertFalse(((SeekBar) view(R.id.SeekBar01)).isEnabled());

        // Within 400 ms of main-looper time the play icon and the enabled speed bar come back,
        // which marks the end of speech.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(R.drawable.play_150x150, drawableOf(play));
        assertTrue(((SeekBar) view(R.id.SeekBar01)).isEnabled());
    }

    @Test
    public void barsAreKeptWhenTouchedAndComeBackOnTheNextStart() {
        SeekBar speed = view(R.id.SeekBar01);
        speed.setProgress(100);
        // setProgress alone stores nothing. The stop-tracking callback, which a real drag would
        // fire, is what keeps the value.
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);

        // A new activity is built, so the 100 read next can only come from what was stored.
        preview = openedPreview();
        assertEquals(100, ((SeekBar) view(R.id.SeekBar01)).getProgress());
        assertEquals(preview.getString(R.string.preview_layout_speed5), ((TextView) view(R.id.TextView001)).getText().toString());
        ((Button) view(R.id.Button01)).performClick();
        // With the speed bar at 100, play now starts with speed level 200 instead of 102.
        assertTrue(tts().getLastSpokenText().startsWith("<speed level=\"200\">"));
    }

    @Test
    public void streamVolumeBarFollowsAndSetsTheMusicVolume() {
        AudioManager audio = (AudioManager) preview.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // The bar follows the volume only after main-looper time has passed; 500 ms is enough here
        // for it to show 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SeekBar stream = view(R.id.SeekBar04);
        assertEquals(3, stream.getProgress());

        // Moving the bar from code still reaches its change listener, which sets the music stream
        // to the same 5.
        stream.setProgress(5);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void anotherDefaultEngineOffersTheTtsSettingsOrClosesThePreview() throws Exception {
        engineReady();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Start.installTtsEngine("com.example.other");
        // A second engine, registered and made the default, makes the next preview report a
        // mismatch once that engine is ready.
        setDefaultEngine("com.example.other");
        preview = openedPreview();
        engineReady();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(preview.getString(R.string.error_classic_not_default), shadowOf(dialog).getMessage().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the system TTS settings screen and closes the preview.
        assertEquals("com.android.settings.TextToSpeechSettings", shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());

        preview = openedPreview();
        engineReady();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(preview.isFinishing());
    }

    /**
     * Registers an activity that accepts ACTION_SEND for one MIME type under a fixed label, so
     * that share queries for that type find it.
     */
    private static void installShareTarget(PackageManager pm, String packageName, String label, String type) throws Exception {
        ComponentName share = new ComponentName(packageName, packageName + ".Share");
        shadowOf(pm).addActivityIfNotPresent(share).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType(type);
        shadowOf(pm).addIntentFilterForActivity(share, filter);
    }

    @Test
    public void shareSynthesizesSpeechAndHandsTheChosenAppTheFileOrTheText() throws Exception {
        ((EditText) view(R.id.EditText01)).setText("Do zobaczenia");
        ((Button) view(R.id.Button04)).performClick();
        // Sharing synthesizes to a file with only the volume tag, whereas play also adds the speed
        // and pitch tags.
        assertEquals("<volume level=\"106\"> Do zobaczenia", tts().getLastSynthesizeToFileText());
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(ChooserActivity.class.getName(), chooser.getComponent().getClassName());

        installShareTarget(preview.getPackageManager(), "com.example.notes", "Notes", "text/plain");
        installShareTarget(preview.getPackageManager(), "com.example.player", "Player", "audio/*");
        // The same chooser intent builds two ChooserActivity instances, one for each branch of the
        // choice.
        ChooserActivity audio = Robolectric.buildActivity(ChooserActivity.class, chooser).setup().get();
        ListView list = (ListView) audio.findViewById(R.id.ListView01);
        // Both targets are listed, the text target at 0 and the audio target at 1, which the picks
        // below rely on.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Player", ((ResolveInfo) list.getAdapter().getItem(1)).loadLabel(audio.getPackageManager()).toString());
        shadowOf(list).performItemClick(1);
        Intent sent = shadowOf(audio).getNextStartedActivity();
        assertEquals("com.example.player.Share", sent.getComponent().getClassName());
        // The audio target gets the synthesized file as a file URI built from
        // PreviewController.getOutputPath.
        assertEquals(Uri.fromFile(new File(unnamed.PreviewController.getOutputPath())), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        ChooserActivity text = Robolectric.buildActivity(ChooserActivity.class, chooser).setup().get();
        shadowOf((ListView) text.findViewById(R.id.ListView01)).performItemClick(0);
        sent = shadowOf(text).getNextStartedActivity();
        assertEquals("com.example.notes.Share", sent.getComponent().getClassName());
        assertEquals("Do zobaczenia", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Save starts LoadSaveActivity, which does its work between setup and destroy. The toast it
     * leaves tells which case ran.
     */
    private String save(String text) {
        ((EditText) view(R.id.EditText01)).setText(text);
        ((Button) view(R.id.Button03)).performClick();
        Robolectric.buildActivity(LoadSaveActivity.class, shadowOf(preview).getNextStartedActivity()).setup().destroy();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The LoadFirst extra makes the activity produce its result at once. The preview receives that
     * result as request 2, with the code and intent the shadow recorded.
     */
    private LoadSaveActivity loadFirst() {
        LoadSaveActivity load = Robolectric.buildActivity(LoadSaveActivity.class, new Intent().putExtra("LoadFirst", "")).setup().get();
        preview.onActivityResult(2, shadowOf(load).getResultCode(), shadowOf(load).getResultIntent());
        return load;
    }

    @Test
    public void savedTextsAreSavedOnceLoadedNewestFirstAndRemovedOnLongTap() {
        loadFirst();
        // With nothing saved yet, the first entry is this voice's bundled default text.
        assertEquals(preview.getString(R.string.text_pol_pol_fem), ((EditText) view(R.id.EditText01)).getText().toString());

        assertEquals(preview.getString(R.string.loadsave_text_saved), save("Pierwszy"));
        // Saving the same text a second time yields the exists toast, and saving empty text yields
        // the empty toast.
        assertEquals(preview.getString(R.string.loadsave_text_exists), save("Pierwszy"));
        assertEquals(preview.getString(R.string.loadsave_text_empty), save(""));
        save("Drugi");
        loadFirst();
        assertEquals("Drugi", ((EditText) view(R.id.EditText01)).getText().toString());

        ((Button) view(R.id.Button02)).performClick();
        Intent loadIntent = shadowOf(preview).getNextStartedActivity();
        LoadSaveActivity load = Robolectric.buildActivity(LoadSaveActivity.class, loadIntent).setup().get();
        ListView list = (ListView) load.findViewById(R.id.ListView01);
        assertEquals("Drugi", list.getAdapter().getItem(0));
        assertEquals("Pierwszy", list.getAdapter().getItem(1));
        shadowOf(list).performItemClick(1);
        // A pick from the list comes back as request 1 and replaces the text in the field.
        preview.onActivityResult(1, shadowOf(load).getResultCode(), shadowOf(load).getResultIntent());
        assertEquals("Pierwszy", ((EditText) view(R.id.EditText01)).getText().toString());

        load = Robolectric.buildActivity(LoadSaveActivity.class, loadIntent).setup().get();
        list = (ListView) load.findViewById(R.id.ListView01);
        // A long tap on position 0 removes Drugi, and the open list shrinks to the older entry.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Pierwszy", list.getAdapter().getItem(0));
    }

    private Intent menu(Activity activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void helpMenuOpensItsLinksAndContactSendsMailOrOpensThePages() {
        assertEquals(preview.getString(R.string.url_htu), menu(preview, R.id.menu_how).getDataString());
        assertEquals(preview.getString(R.string.url_gallery), menu(preview, R.id.menu_gallery).getDataString());
        assertEquals(preview.getString(R.string.url_faq), menu(preview, R.id.menu_faq).getDataString());
        assertEquals(preview.getString(R.string.url_testimonials), menu(preview, R.id.menu_testimonials).getDataString());
        Intent contact = menu(preview, R.id.menu_contact);

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, contact).setup().get();
        about.findViewById(R.id.Button01).performClick();
        // Button01 starts a chooser, and the mail intent travels inside it as EXTRA_INTENT.
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(about.getString(R.string.email_contact), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The body ends with the app label and version, the engine version 5.0 that prepareDevice
        // installed, and then the device.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("\n\nPolish Female Voice (trial) 1.0, engine 5.0, device "));
        about.findViewById(R.id.Button02).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(about).getNextStartedActivity().getAction());
        about.findViewById(R.id.Button03).performClick();
        assertTrue(shadowOf(about).getNextStartedActivity().getDataString().startsWith("http://twitter.com/"));
    }

    @Test
    public void settingsButtonClosesThePreviewOnlyOnceTheVoiceDataIsComplete() throws Exception {
        ((Button) view(R.id.TTSSettings)).performClick();
        // Before any voice files are written and registered, the click leaves the preview open.
        assertFalse(preview.isFinishing());

        ArrayList<FileStruc> files = new ArrayList<FileStruc>();
        // Writes each file under svox/classic with its own name as content, so its MD5 and size
        // can be computed from the same bytes.
        for (String name : new String[] { "pol_pol_fem/a.bin", "pol_pol_fem/b.bin" }) {
            File file = new File(Environment.getExternalStorageDirectory() + "/svox/classic/" + name);
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            out.write(name.getBytes());
            out.close();
            // %032x pads with leading zeros, keeping 32 hex digits even when the digest starts
            // with zero bits.
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(name.getBytes())));
            files.add(new FileStruc(name, "", md5, name.length()));
        }
        // With this list stored and matching files on disk, the second click closes the preview.
        VoiceDataStore.saveFileInfo(files, preview);
        ((Button) view(R.id.TTSSettings)).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void withThePaidPackInstalledThePromptOffersToUninstallThisTrial() {
        PackageInfo paid = new PackageInfo();
        paid.packageName = "com.nornetra.classic.langpack.pol_pol_fem";
        shadowOf(preview.getPackageManager()).installPackage(paid);

        preview = openedPreview();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(preview.getString(R.string.uninstall_this_trial), shadowOf(dialog).getMessage().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent uninstall = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + preview.getPackageName(), uninstall.getDataString());
    }
}
