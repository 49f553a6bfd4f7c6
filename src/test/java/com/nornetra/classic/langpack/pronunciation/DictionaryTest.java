/*
 * Drives CorrectionActivity under Robolectric against a real lexicon file on emulated external
 * storage. Each test writes that file with writeLexicon, builds the activity with open(), acts
 * through small helpers (typing into the fields, long-tapping rows, clicking menu items and dialog
 * buttons, idling the main looper), then checks the list adapter, toasts, dialogs, spoken text and
 * the file text read back by lexiconText. The helpers all read the activity field, so open() must
 * run before any of them. A second open() replaces it with an activity that reloads the file from
 * disk, which is how the tests check that changes were stored.
 */
package com.nornetra.classic.langpack.pronunciation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import standin.LocalServer;
import start.Start;
import unnamed.Correction;

/** The pronunciation dictionary, opened from the preview with its speech markup. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    /**
     * Passed as the "synthConf" extra; the play assertions expect it prepended verbatim, trailing
     * space included, to the text that is spoken.
     */
    private static final String MARKUP = "<speed level=\"102\"> <volume level=\"106\"> <pitch level=\"102\"> ";
    /**
     * Tests that need saved corrections write this file before open(), because the activity reads
     * it when it is created.
     */
    private File lexicon;
    /**
     * Set only by open(); reopening replaces it, so the helpers always act on the newest activity.
     */
    private CorrectionActivity activity;

    @Before
    public void prepare() throws Exception {
        Start.prepareDevice();
        // The activity's engine lookup reads this secure setting, so it is pointed at Start.ENGINE
        // before any activity is built.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "tts_default_synth", Start.ENGINE);
        // The lexicon folder, as the voice data leaves it
        lexicon = new File(Environment.getExternalStorageDirectory(), "svox/classic/pol_pol_fem/pppol_pol_fem1.txt");
        // Files.write does not create missing folders, so the parent is made here for
        // writeLexicon.
        lexicon.getParentFile().mkdirs();
    }

    /**
     * setup() runs the activity through create, start and resume, so the list is loaded from the
     * lexicon before the method returns.
     */
    private CorrectionActivity open() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), CorrectionActivity.class.getName());
        activity = Robolectric.buildActivity(CorrectionActivity.class, intent.putExtra("synthConf", MARKUP)).setup().get();
        return activity;
    }

    /**
     * Each entry becomes one line between the fixed header and the closing "." and CONTEXTS lines.
     * For example, writeLexicon("a", "b") writes the header, then "a\nb\n.\nCONTEXTS\n".
     */
    private void writeLexicon(String... entries) throws Exception {
        String header = "NETWORK USER_EXTENSION_NETWORK\nNETWORKCOST = -10001\nPRODUCTIONS\nUSER_STRINGS =\n";
        Files.write(lexicon.toPath(), (header + String.join("\n", entries) + "\n.\nCONTEXTS\n").getBytes(StandardCharsets.UTF_8));
    }

    private String lexiconText() throws Exception {
        // Gives "" when the file is absent, so contains() checks still work after clear-all has
        // deleted it.
        return lexicon.exists() ? new String(Files.readAllBytes(lexicon.toPath()), StandardCharsets.UTF_8) : "";
    }

    private ListView list() {
        return (ListView) activity.findViewById(R.id.ListView01);
    }

    /** The source and replacement shown in a row of the list. */
    private String row(int position) {
        // A null convertView makes the adapter inflate a fresh row, so reading a row does not
        // depend on Robolectric having laid out the list.
        View row = list().getAdapter().getView(position, null, list());
        return ((TextView) row.findViewById(R.id.textView1)).getText() + "=" + ((TextView) row.findViewById(R.id.textView2)).getText();
    }

    /**
     * The source is set before the replacement because the replacement field copies the source
     * until it is edited; setting the target second makes it win.
     */
    private void type(String source, String target, boolean caseSensitive) {
        ((EditText) activity.findViewById(R.id.editText1)).setText(source);
        ((EditText) activity.findViewById(R.id.editText2)).setText(target);
        ((CheckBox) activity.findViewById(R.id.checkBox1)).setChecked(caseSensitive);
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, so the effects of clicks and dialog buttons
        // are visible before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        // Always the most recently shown dialog, so after a button that opens a further dialog
        // this returns the new one.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private void longTap(int position, int option) {
        // Calls the long-click listener directly with a null view and id 0, then picks the option
        // by its index in the dialog that opens. The tests use 0 to toggle, 1 to edit, 2 to delete
        // and 3 for random text.
        list().getOnItemLongClickListener().onItemLongClick(list(), null, position, 0);
        shadowOf(dialog()).clickOnItem(option);
        idle();
    }

    private Intent menu(int item) {
        shadowOf(activity).clickMenuItem(item);
        idle();
        // Null when the menu item starts no activity, as for the export items on an empty list.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void openListsTheSavedCorrectionsSortedDisabledGreyAndDropsABadLine() throws Exception {
        // One enabled line, one line that does not parse, and one disabled spelled line with flag
        // 6.
        writeLexicon("    \"zamek\" 2 -> \"zamek\"", "  | not a correction", "#   \"Auto\" 6 -> \"auto\" SPELL");
        open();

        // The unparsable line is dropped, leaving two rows sorted ignoring case, so "Auto" comes
        // before "zamek".
        assertEquals(2, list().getAdapter().getCount());
        assertEquals("Auto=auto", row(0));
        assertEquals("zamek=zamek", row(1));
        // Row 0 is the disabled "Auto" entry, shown grey and labelled as spelled.
        View disabled = list().getAdapter().getView(0, null, list());
        assertEquals(Color.GRAY, ((TextView) disabled.findViewById(R.id.textView1)).getCurrentTextColor());
        assertEquals(activity.getString(R.string.corrections_spelled), ((TextView) disabled.findViewById(R.id.textView4)).getText().toString());
        // Opening writes the parsed list back to disk, so the unparsable line is gone from the
        // file as well.
        assertFalse(lexiconText().contains("not a correction"));
    }

    @Test
    public void saveStoresACorrectionReplacesAnEqualOneAndRefusesAnEmptySource() throws Exception {
        open();
        type("", "", false);
        // An empty source is refused with a toast and nothing is saved.
        activity.findViewById(R.id.Button02).performClick();
        assertEquals(activity.getString(R.string.corrections_empty_in_text), ShadowToast.getTextOfLatestToast());

        type("PKP", "pe ka pe", true);
        activity.findViewById(R.id.Button02).performClick();
        assertEquals(activity.getString(R.string.corrections_saved), ShadowToast.getTextOfLatestToast());
        // Same source text as before; corrections are equal by source text, so this replaces the
        // first one instead of adding a second.
        type("PKP", "polskie koleje", true);
        activity.findViewById(R.id.Button02).performClick();

        assertEquals(1, activity.entryAdapter.getCorrections().size());
        // A case-sensitive correction is stored with flag 6 behind the four-space prefix of an
        // enabled line.
        assertTrue(lexiconText(), lexiconText().contains("    \"PKP\" 6 -> \"polskie koleje\"\n"));
        // The new activity reloads the file, so this shows the replacement reached the disk.
        assertEquals(1, open().entryAdapter.getCorrections().size());
    }

    @Test
    public void charactersTheCharacterSetCannotEncodeAreRemovedWithAToast() {
        open();
        EditText source = (EditText) activity.findViewById(R.id.editText1);
        // The euro sign is not accepted by the lexicon's character set, so it is removed as it is
        // typed and a toast explains why.
        source.setText("zł€oty");
        assertEquals("złoty", source.getText().toString());
        assertEquals(activity.getString(R.string.corrections_character_not_supported), ShadowToast.getTextOfLatestToast());
        // The replacement field follows the source until it is edited
        assertEquals("złoty", ((EditText) activity.findViewById(R.id.editText2)).getText().toString());
    }

    @Test
    public void playSpeaksTheCorrectionWithTheMarkupAndATapSpeaksARow() throws Exception {
        writeLexicon("    \"zamek\" 2 -> \"zameczek\"");
        open();
        // Tapping a row speaks its source text, not its replacement, behind the markup.
        shadowOf(list()).performItemClick(0);
        assertEquals(MARKUP + "zamek", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        type("GPS", "gie pe es", false);
        // Button01 speaks the typed source in the same way.
        activity.findViewById(R.id.Button01).performClick();
        assertEquals(MARKUP + "GPS", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // Spoken with the correction in the engine's lexicon, before the list is stored back
        assertTrue(lexiconText().contains("\"GPS\" 2 -> \"gie pe es\""));
    }

    @Test
    public void longTapTogglesEditsAndDeletes() throws Exception {
        // The "  | " prefix is read as an enabled line, like four spaces.
        writeLexicon("    \"dom\" 2 -> \"domek\"", "  | \"las\" 6 -> \"lasek\"");
        open();

        longTap(0, 0);
        // Toggling row 0 rewrites "dom" with the "#   " prefix of a disabled line.
        assertTrue(lexiconText().contains("#   \"dom\" 2 -> \"domek\""));
        longTap(1, 1);
        assertEquals("las", ((EditText) activity.findViewById(R.id.editText1)).getText().toString());
        assertEquals("lasek", ((EditText) activity.findViewById(R.id.editText2)).getText().toString());
        // Flag 6 on "las" ticks the case-sensitive box when the correction is loaded for editing.
        assertTrue(((CheckBox) activity.findViewById(R.id.checkBox1)).isChecked());
        // While a correction is being typed, the first row is the new-correction row
        longTap(2, 2);
        // getCorrections does not count the new-correction row, so one stored correction is left
        // after "las" is deleted.
        assertEquals(1, activity.entryAdapter.getCorrections().size());
        assertEquals("dom", activity.entryAdapter.corrections.get(0).sourceText);
        assertFalse(lexiconText().contains("las"));
    }

    @Test
    public void randomTextFindsTheWordInTheSearchResultsAndListenHandsItBack() throws Exception {
        // The search requests of random text go to LocalServer, whose SearchServer answers from
        // stubs/corpus.txt.
        LocalServer.start();
        // Sorting ignores case and "Ł" sorts after the ASCII letters, so the rows are bratem,
        // siódmej, xyzzy, Łodzi in that order.
        writeLexicon("    \"bratem\" 2 -> \"bratem\"", "    \"Łodzi\" 6 -> \"Łodzi\"", "    \"siódmej\" 2 -> \"siódmej\"",
                "  | \"xyzzy\" 2 -> \"xyzzy\"");
        open();

        // The page's entities are text again: the word with Polish letters matches, "&amp;" is "&"
        longTap(0, 3);
        assertEquals("ja jadę z bratem & siostrą.", shadowOf(dialog()).getMessage().toString());
        longTap(3, 3);
        assertEquals("Pociąg do Łodzi odjeżdża o siódmej", shadowOf(dialog()).getMessage().toString());
        // Row 1 is "siódmej"; the dialog shows the first corpus line that contains it.
        longTap(1, 3);
        assertEquals("Gdańska odjeżdża o siódmej rano z dworca", shadowOf(dialog()).getMessage().toString());
        // The neutral button shows another result for the same word.
        click(dialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("Łodzi odjeżdża o siódmej rano, a ja", shadowOf(dialog()).getMessage().toString());
        // The positive button finishes with RESULT_OK and hands the shown sentence back as the
        // "LoadText" extra.
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Łodzi odjeżdża o siódmej rano, a ja", shadowOf(activity).getResultIntent().getStringExtra("LoadText"));

        // A fresh activity is needed because the previous one has already set its result.
        open();
        longTap(2, 3);
        // No corpus line contains "xyzzy", so the dialog shows the failure text instead of a
        // sentence.
        assertEquals(activity.getString(R.string.corrections_action_random_fail), shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void clearAllDeletesEveryCorrectionAfterTheConfirmation() throws Exception {
        writeLexicon("    \"dom\" 2 -> \"domek\"");
        open();
        // Clearing asks for confirmation first; nothing is removed until the positive button is
        // clicked.
        menu(R.id.menu_clear);
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list().getAdapter().getCount());
        // Clearing deletes the lexicon file rather than writing an empty one.
        assertFalse(lexicon.exists());
        assertEquals(activity.getString(R.string.corrections_clear_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void importBrowsesToATextFileAndAddsWhatItHolds() throws Exception {
        writeLexicon("    \"dom\" 2 -> \"domek\"");
        open();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "lexicons");
        folder.mkdirs();
        // One enabled and one disabled correction, without the lexicon header.
        Files.write(new File(folder, "moje.txt").toPath(), "    \"kot\" 2 -> \"kotek\"\n#   \"pies\" 6 -> \"piesek\"\n".getBytes(StandardCharsets.UTF_8));

        // The import item returns the Intent that starts ChooseFileActivity; it is reused as the
        // request when results are delivered.
        Intent choose = menu(R.id.menu_import);
        ChooseFileActivity chooser = Robolectric.buildActivity(ChooseFileActivity.class, choose).setup().get();
        // The first click at position 1 opens a listing in which position 1 is moje.txt, and the
        // second click picks that file.
        shadowOf(chooser.fileList).performItemClick(1);
        assertEquals("moje.txt", chooser.fileList.getAdapter().getItem(1));
        shadowOf(chooser.fileList).performItemClick(1);
        Intent picked = shadowOf(chooser).getResultIntent();
        // The chooser returns the canonical path in its "file" extra.
        assertEquals(new File(folder, "moje.txt").getCanonicalPath(), picked.getStringExtra("file"));

        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, picked);
        // The confirmation gives the count and the first correction; the count of 2 includes the
        // disabled "pies".
        assertEquals(String.format(activity.getString(R.string.corrections_import_multi), 2, "kot", "kotek"), shadowOf(dialog()).getMessage().toString());
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        // 3 rows: the existing "dom" plus "kot" and "pies".
        assertEquals(3, list().getAdapter().getCount());
        assertTrue(lexiconText().contains("\"kot\" 2 -> \"kotek\""));

        // An export whose corrections are all disabled holds the placeholder line, which is not imported
        ArrayList<Correction> disabled = new ArrayList<>();
        for (String word : new String[] {"lis", "mysz", "sowa"}) {
            Correction correction = new Correction(word, word + "ek", 2, false);
            correction.enabled = false;
            disabled.add(correction);
        }
        File export = new File(folder, "wylaczone.txt");
        unnamed.AppUtils.exportToFile(export.getPath(), disabled, activity);
        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("file", export.getPath()));
        // The count is 3, the three exported corrections, so the placeholder line is not counted.
        assertEquals(String.format(activity.getString(R.string.corrections_import_multi), 3, "lis", "lisek"), shadowOf(dialog()).getMessage().toString());
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        // 6 rows: the 3 from before plus the 3 disabled ones.
        assertEquals(6, list().getAdapter().getCount());

        // A path with no file ends in a failure toast and no dialog.
        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("file", new File(folder, "missing.txt").getPath()));
        assertEquals(activity.getString(R.string.corrections_import_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exportSavesToATypedPathSharesOrMailsTheCorrections() throws Exception {
        open();
        menu(R.id.menu_export);
        // With no corrections, neither export nor mail starts anything; each only shows the empty
        // toast.
        assertEquals(activity.getString(R.string.corrections_export_empty), ShadowToast.getTextOfLatestToast());
        menu(R.id.menu_sendsvox);
        assertEquals(activity.getString(R.string.corrections_export_empty), ShadowToast.getTextOfLatestToast());

        writeLexicon("    \"PKP\" 6 -> \"pe ka pe\"");
        open();
        menu(R.id.menu_export);
        // The first positive button chooses saving to a file and opens a path dialog.
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SvoxPron.txt");
        // Accepting that dialog unchanged saves to Downloads/SvoxPron.txt, where the file is then
        // read.
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.corrections_save_done), ShadowToast.getTextOfLatestToast());
        assertEquals("PKP", unnamed.AppUtils.importFromFile(saved.getPath()).sourceText);

        menu(R.id.menu_export);
        // The negative button shares the corrections instead; the activity started is a chooser,
        // and the share intent is its EXTRA_INTENT.
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("SvoxPronpolAttachment.txt"));

        Intent mail = menu(R.id.menu_sendsvox).getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail body ends with one line per correction: source, arrow, replacement and the
        // case-sensitive label.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nPKP -> pe ka pe, " + activity.getString(R.string.corrections_case_sensitive) + "\n"));
    }

    @Test
    public void infoOpensTheHelpPage() {
        open();
        Intent info = menu(R.id.menu_info);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, info).setup().get();
        // HelpActivity's content view holds a WebView as its first child, and the page is loaded
        // as data, so the HTML is read from the shadow.
        String html = shadowOf((WebView) ((android.view.ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadData().data;
        assertTrue(html.contains("Pronunciation dictionary"));
    }
}
