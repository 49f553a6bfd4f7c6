/*
 * Lists pronunciation corrections from an on-device lexicon file and lets the user import, export,
 * share, send or clear them through the options menu. onCreate loads a ReplacementStore from a
 * path on external storage and binds a CorrectionAdapter to the list; if that fails, it shows a
 * toast and finishes. Import opens ChooseFileActivity with request code 153, and onActivityResult
 * parses the chosen file and asks the user to confirm before ImportCorrectionsListener applies the
 * entries. The static synthConfig, taken from the launching intent, is shared through
 * getSynthConfig, and onDestroy releases whichever speech engine the adapter holds.
 */
package com.nornetra.classic.langpack.pronunciation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.CancelDialogListener;
import unnamed.ClearAllListener;
import unnamed.ClearCorrectionsListener;
import unnamed.CloseDialogListener;
import unnamed.CorrectionAdapter;
import unnamed.CorrectionHolder;
import unnamed.DeviceUuidFactory;
import unnamed.DismissDialogListener2;
import unnamed.ExportCorrectionsListener;
import unnamed.ImportCorrectionsListener;
import unnamed.ReplacementStore;
import unnamed.SaveCorrectionListener;

public class CorrectionActivity extends Activity {

    /**
     * Static, so it keeps its last value across instances; it starts empty and is overwritten by
     * the "synthConf" extra, which becomes null when the extras lack that key.
     */
    private static String synthConfig = "";
    public ReplacementStore corrections;
    public LayoutInflater inflater;
    public CorrectionAdapter entryAdapter;
    public ListView correctionList;

    public boolean dirty = false;
    public AnalyticsTracker analytics = null;

    /**
     * Placed after the external storage root in onCreate to form the lexicon folder, followed by
     * the prefix from resources.
     */
    public static final String VOICE_DATA_PATH_TARGET = "/svox/classic/";

    public static String getSynthConfig() {
        return synthConfig;
    }

    /**
     * Opens a dialog whose text field is prefilled with the full path of SvoxPron.txt in
     * downloads, or in the storage root before API 8. OK passes the edit text and both toast
     * strings to SaveCorrectionListener; Cancel only closes the dialog.
     */
    public static void showSaveDialog(CorrectionActivity correctionActivity) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(correctionActivity);
        EditText editText = new EditText(correctionActivity);
        File file;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            file = Environment.getExternalStorageDirectory();
        } else {
            file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }

        // Creates the suggested folder before the user confirms, so the prefilled path points into
        // an existing directory.
        file.mkdirs();

        editText.setText(new File(file, "SvoxPron.txt").getAbsolutePath());

        String dialogTitle = correctionActivity.getString(R.string.corrections_save_title);
        String dialogMessage = correctionActivity.getString(R.string.corrections_save_message);
        String dialogButtonOK = correctionActivity.getString(R.string.corrections_save_ok);
        String dialogButtonCancel = correctionActivity.getString(R.string.corrections_save_cancel);
        String toastMessageError = correctionActivity.getString(R.string.corrections_save_error);
        String toastMessageDone = correctionActivity.getString(R.string.corrections_save_done);

        dialogBuilder.setView(editText);
        dialogBuilder.setTitle(dialogTitle);
        dialogBuilder.setMessage(dialogMessage);
        dialogBuilder.setPositiveButton(dialogButtonOK,
                new SaveCorrectionListener(correctionActivity, editText, toastMessageDone, toastMessageError));
        dialogBuilder.setNegativeButton(dialogButtonCancel, new CloseDialogListener());
        dialogBuilder.show();
    }

    /**
     * Writes the adapter's corrections to an attachment whose name embeds the language string, so
     * language "X" gives SvoxPronXAttachment.txt. It then offers that file through a send chooser
     * along with a subject and body text. On IOException it shows the save-error toast and returns
     * without sharing.
     */
    public static void shareCorrections(CorrectionActivity correctionActivity) {

        File file;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            file = Environment.getExternalStorageDirectory();
        } else {
            file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }
        file.mkdirs();
        String languageRef = correctionActivity.getResources().getString(R.string.language);
        File file2 = new File(file, "SvoxPron" + languageRef + "Attachment.txt");
        try {
            String filePath = file2.getAbsolutePath();
            AppUtils.exportToFile(filePath, correctionActivity.entryAdapter.getCorrections(), correctionActivity);
        } catch (IOException ioException) {
            Toast.makeText(correctionActivity.getApplicationContext(),
                    correctionActivity.getString(R.string.corrections_save_error), Toast.LENGTH_SHORT).show();
            ioException.printStackTrace();
            return;
        }
        String appName = correctionActivity.getResources().getString(R.string.app_name);
        String voiceName = correctionActivity.getResources().getString(R.string.voice_name);
        String languageName = correctionActivity.getResources().getString(R.string.language_name);
        // The link text with the package name appended; it fills the third slot of the share-text
        // format, after the voice and language names.
        String appDescription = correctionActivity.getString(R.string.corrections_send_link)
                + correctionActivity.getPackageName();
        String shareText = String.format(correctionActivity.getString(R.string.corrections_send_text), voiceName,
                languageName, appDescription);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("plain/text");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        // File URI of the attachment written above, so the receiving app gets the exported
        // corrections.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file2));
        correctionActivity.startActivity(Intent.createChooser(shareIntent,
                correctionActivity.getString(R.string.corrections_send_dialog_title)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Matches the request code that the import menu item passes to startActivityForResult.
            case 153: // import-file-selected

                if (resultCode == RESULT_OK) {
                    // The chosen path comes in the "file" extra; a null result from importFromFile
                    // leads to the import-failed toast in the else branch.
                    String path = data.getStringExtra("file");
                    CorrectionHolder returnValue = AppUtils.importFromFile(path);

                    if (returnValue != null) {
                        ArrayList items = returnValue.entries;
                        String yesText = getString(R.string.corrections_import_yes);
                        String noText = getString(R.string.corrections_import_no);
                        String message;
                        // More than one entry uses the multi format, which has the count plus one
                        // source and replacement pair; one or zero entries fall to the single
                        // format.
                        if (items.size() > 1)
                            message = String.format(getString(R.string.corrections_import_multi), items.size(),
                                    returnValue.sourceText, returnValue.replacement);
                        else
                            message = String.format(getString(R.string.corrections_import_single),
                                    returnValue.sourceText, returnValue.replacement);
                        AlertDialog.Builder b = new AlertDialog.Builder(this);
                        // The dialog cannot be cancelled, so the user must choose; yes hands the
                        // parsed items to ImportCorrectionsListener.
                        b.setMessage(message)
                                .setCancelable(false)
                                .setPositiveButton(yesText, new ImportCorrectionsListener(this, items))
                                .setNegativeButton(noText, new CancelDialogListener());
                        AlertDialog myPopup = b.create();
                        myPopup.show();

                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.corrections_import_failed), Toast.LENGTH_SHORT).show();

                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the tracker and records one page view, built from the last package segment and
        // the app version, then dispatches it at once.
        this.analytics = AnalyticsTracker.getInstance();
        this.analytics.startTracker("UA-00000000-0", this);
        String pkgName = getPackageName();
        // Keeps the text after the last dot, so a.b.pol gives pol; with no dot, lastIndexOf is -1
        // and the whole name is kept.
        pkgName = pkgName.substring(pkgName.lastIndexOf('.') + 1, pkgName.length());
        this.analytics.trackPage("/" + pkgName + "/DictionaryOpened/" + DeviceUuidFactory.getVersionName(this));
        this.analytics.dispatch();
        Bundle inputExtras = getIntent().getExtras();
        if (inputExtras != null) {
            synthConfig = inputExtras.getString("synthConf");
        }
        inflater = LayoutInflater.from(this);
        // While this screen is in front, the hardware volume keys adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.correctionactivity);

        String ttsName = getResources().getString(R.string.tpp_prefix);
        // Builds the lexicon path as root + VOICE_DATA_PATH_TARGET + prefix + "/pp" + prefix +
        // "1.txt"; with prefix abc this gives <root>/svox/classic/abc/ppabc1.txt.
        String text = "pp" + ttsName + "1.txt";
        File path = Environment.getExternalStorageDirectory();
        String onDeviceLexiconPath = path + VOICE_DATA_PATH_TARGET + ttsName + "/" + text;

        // Any exception while loading the store or wiring the list shows the import-failed toast
        // and finishes. That can leave entryAdapter null, which onDestroy checks.
        try {
            corrections = new ReplacementStore(onDeviceLexiconPath);
            correctionList = (ListView) findViewById(R.id.ListView01);
            entryAdapter = new CorrectionAdapter(this);
            correctionList.setAdapter(entryAdapter);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), getString(R.string.corrections_import_failed), Toast.LENGTH_SHORT).show();
            finish();
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.correctionmenu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (analytics != null) {
            // Pairs with startTracker in onCreate; analytics can still be null only if onCreate
            // failed before assigning it.
            analytics.stop();
        }
        // entryAdapter stays null if building it failed; it holds one speech engine or the other.
        if (entryAdapter != null) {
            if (entryAdapter.tts != null) {
                entryAdapter.tts.shutdown();
            } else {
                try {
                    // Unbinding a connection that is not bound throws IllegalArgumentException,
                    // which is swallowed here.
                    unbindService(entryAdapter.legacyTts.serviceConnection);
                } catch (IllegalArgumentException e) {
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem inputMenuItem) {
        Intent intent;

        switch (inputMenuItem.getItemId()) {

            case R.id.menu_import:
                intent = new Intent();
                // Opens the file chooser by class name; its result comes back to onActivityResult
                // under request code 153.
                intent.setClassName(getPackageName(), "com.nornetra.classic.langpack.pronunciation.ChooseFileActivity");
                startActivityForResult(intent, 153);
                break;

            case R.id.menu_export:
                // Export is refused with a toast when the adapter has no corrections, so no dialog
                // appears.
                if (entryAdapter.getCorrections().size() == 0) {
                    Toast.makeText(getApplicationContext(), getString(R.string.corrections_export_empty),
                            Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    dialogBuilder.setTitle(getString(R.string.corrections_export_dialog_title));
                    dialogBuilder.setPositiveButton(getString(R.string.corrections_export_save),
                            new ClearCorrectionsListener(this));
                    dialogBuilder.setNegativeButton(getString(R.string.corrections_export_send),
                            new ExportCorrectionsListener(this));
                    dialogBuilder.show();
                }
                break;

            case R.id.menu_sendsvox:

                if (entryAdapter.getCorrections().size() == 0) {
                    Toast.makeText(getApplicationContext(), getString(R.string.corrections_export_empty),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Constructing the factory loads or makes the device UUID that the static
                    // getDeviceUuid returns.
                    new DeviceUuidFactory(getApplicationContext());
                    // The UUID's string form goes into the mail body ahead of the corrections.
                    String uuidString = DeviceUuidFactory.getDeviceUuid().toString();

                    String appName = getResources().getString(R.string.app_name);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("plain/text");
                    shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"corrections@vendor.example"});
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "[Corrections] " + appName);

                    // The body is the intro string, a dashed separator, the device UUID and then
                    // the formatted corrections, each starting on its own line.
                    String text = AppUtils.formatCorrections(this.entryAdapter.corrections, this);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.corrections_sendsvox_text) + "\n----------------\n"
                            + uuidString + "\n" + text);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.corrections_sendsvox_dialog_title)));
                }
                break;

            case R.id.menu_clear:

                AlertDialog.Builder b = new AlertDialog.Builder(this);
                // The dialog cannot be cancelled, and only the yes button runs ClearAllListener.
                b.setMessage(getString(R.string.corrections_clear)).setCancelable(false)
                        .setPositiveButton(getString(R.string.corrections_clear_yes), new ClearAllListener(this))
                        .setNegativeButton(getString(R.string.corrections_clear_no), new DismissDialogListener2());
                AlertDialog myPopup = b.create();
                myPopup.show();
                break;

            case R.id.menu_info:
                intent = new Intent();
                intent.setClassName(getPackageName(), "com.nornetra.classic.langpack.pronunciation.HelpActivity");
                startActivity(intent);
                break;

            default:
                // Items not handled here go to the superclass, and its result is returned; every
                // handled item returns true.
                return super.onOptionsItemSelected(inputMenuItem);
        }
        return true;
    }
}
