/*
 * Backs the correction editor screen: it loads the stored corrections, keeps them sorted and
 * renders them as list rows, with a hint row in front while the activity's dirty flag is set. The
 * constructor wires the two text fields, the two checkboxes, the save and speak buttons and the
 * list clicks to listener objects, which reach back into this adapter's package-private fields and
 * static helpers. Speech uses a legacy engine before Froyo and the platform TextToSpeech from
 * Froyo on, and a poll task posted 400 ms later watches for the end of playback. A separate helper
 * fetches web search results and returns short snippets around a phrase.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;
import com.nornetra.classic.langpack.pronunciation.CorrectionActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

public final class CorrectionAdapter extends BaseAdapter {
  /**
   * Owning screen; it supplies the correction store, the dirty flag that adds the hint row, and
   * the inflater used by getView.
   */
  final CorrectionActivity activity;
  /**
   * The constructor creates exactly one of tts and legacyTts, chosen by API level, and leaves the
   * other null, so every use must take the same branch.
   */
  public TextToSpeech tts;
  private EngineCallback legacyTtsCallback = new LegacyTtsCallback(this);
  private TextToSpeech.OnInitListener ttsInitListener = new TtsInitListener2(this);
  public LegacySpeechEngine legacyTts;
  /**
   * Re-sorted after the load and after every insert; getView reads it by index, shifted by one
   * while the hint row is shown.
   */
  public ArrayList<Correction> corrections = null;
  private ListView listView;
  /**
   * Each handler is paired with its poll task; speak removes any pending copy before posting, so
   * each handler holds at most one pending poll.
   */
  Handler speechHandler = new Handler();
  SpeechPollTask speechPoller = new SpeechPollTask(this);
  Handler legacyHandler = new Handler();
  PlayerPollTask legacyPoller = new PlayerPollTask(this);
  Activity context;
  private Button saveButton;
  EditText targetInput;
  EditText sourceInput;
  CheckBox spelledBox;
  CheckBox caseSensitiveBox;
  private View.OnClickListener saveClickListener = new SaveCorrectionListener2(this);
  private AdapterView.OnItemLongClickListener itemLongClickListener = new CorrectionLongClickListener(this);
  private AdapterView.OnItemClickListener itemClickListener = new CorrectionItemClickListener(this);
  private TextWatcher targetWatcher;
  private TextWatcher sourceWatcher;
  boolean ready = true;
  Button speakButton;
  private View.OnClickListener speakButtonListener = new PlayCorrectionListener(this);

  /**
   * Must run after the activity has set its layout, because every view is looked up by id; an
   * IOException from loading the stored corrections propagates out.
   */
  public CorrectionAdapter(CorrectionActivity activity) throws IOException {
    this.activity = activity;
    this.context = activity;
    this.listView = (ListView)this.context.findViewById(R.id.ListView01);
    this.corrections = activity.corrections.load();
    Collections.sort(this.corrections);
    this.sourceInput = (EditText)this.context.findViewById(R.id.editText1);
    this.targetInput = (EditText)this.context.findViewById(R.id.editText2);
    this.caseSensitiveBox = (CheckBox)this.context.findViewById(R.id.checkBox1);
    this.spelledBox = (CheckBox)this.context.findViewById(R.id.checkBox2);
    this.saveButton = (Button)this.context.findViewById(R.id.Button02);
    this.speakButton = (Button)this.context.findViewById(R.id.Button01);

    // The watchers read the activity's resources, so they are made once it is set
    this.targetWatcher = new MainTextWatcher(this);
    this.sourceWatcher = new SecondaryTextWatcher(this);
    this.sourceInput.addTextChangedListener(this.sourceWatcher);
    this.targetInput.addTextChangedListener(this.targetWatcher);
    // Caps both fields at 50 characters; setFilters replaces any filters that were set before.
    this.sourceInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
    this.targetInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });

    this.saveButton.setOnClickListener(this.saveClickListener);
    this.listView.setOnItemLongClickListener(this.itemLongClickListener);
    this.listView.setOnItemClickListener(this.itemClickListener);
    this.speakButton.setOnClickListener(this.speakButtonListener);

    // Pre-Froyo devices get the legacy engine, which LegacyTtsCallback configures once ready;
    // newer devices get TextToSpeech, which TtsInitListener2.onInit configures.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
      this.legacyTts = new LegacySpeechEngine(this.context, this.legacyTtsCallback);
    } else {
      this.tts = new TextToSpeech(this.context, this.ttsInitListener);
    }
  }
  
  /**
   * Copies the whole stream as UTF-8 in chunks of 1024 chars and closes it in finally, even when
   * reading fails; a null stream gives an empty string.
   */
  private static String readStream(InputStream inputStream) throws IOException {
    String output = "";
    if (inputStream != null) {
     Writer writer = new StringWriter();

     char[] buffer = new char[1024];
     try {
      Reader reader = new BufferedReader(
        new InputStreamReader(inputStream, "UTF-8"));
      int n;
      while ((n = reader.read(buffer)) != -1) {
        writer.write(buffer, 0, n);
      }
    } finally {
      inputStream.close();
    }
    output = writer.toString();
  }
    return output;
}

  /**
   * Returns up to three words before the keyword, the keyword as it is written in data, and up to
   * three words after it, joined by single spaces. Example: data "a b c d KEY e f g h" with
   * keyword "key", case-insensitive: pos is 8, so before is "a b c d" and yields b c d, and after
   * starts at index 12, "e f g h", and yields e f g. The result is "b c d KEY e f g". Callers
   * check first that the keyword occurs.
   */
  private static String extractContext(String data, String keyword, boolean sensitivity) {
    int pos = 0;
    if (sensitivity) {
      pos = data.indexOf(keyword);
    } else {
      pos = data.toLowerCase().indexOf(keyword.toLowerCase());
    }
    
    int len = keyword.length();
    String before = data.substring(0, pos).trim();
    // The +1 skips the space after the keyword; Math.min keeps the start within bounds when the
    // keyword ends the text.
    String after = data.substring(Math.min(pos+len+1, data.length())).trim();
    String whole = data.substring(pos,pos+len).trim();

    String[] wordsBefore = before.split(" ");
    String[] wordsAfter = after.split(" ");

    String result = "";
    if (wordsBefore != null) {
      // Walks i = 3, 2, 1 so the last three words come out in their original order; negative
      // indices are skipped when there are fewer words.
      for (int i = 3; i > 0; i--) {
	int index = wordsBefore.length-i;
        if (index >= 0) result = result + " " + wordsBefore[index];
      }
    }
    result = result + " " + whole;
    if (wordsAfter != null) {
      for (int i = 0; i < 3; i++) {
        if (i < wordsAfter.length) result = result + " " + wordsAfter[i];
      }
    }
    return result.trim();
  }

  // Starts speaking the given text with the available engine, or stops it if already speaking
  static void speak(CorrectionAdapter adapter, String text) {
    // The API level check must match the constructor's choice, since only the engine created there
    // is non-null.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
      if (!adapter.legacyTts.isSpeaking()) {
        // Engine and language are set again before each utterance, as language-country from
        // resources, the same values LegacyTtsCallback applies.
        adapter.legacyTts.setEngineByPackageName("com.nornetra.classic");
        String lang = adapter.context.getResources().getString(R.string.language);
        String country = adapter.context.getResources().getString(R.string.country);
        adapter.legacyTts.setLanguage(lang + "-" + country);
        adapter.legacyTts.speak(CorrectionActivity.getSynthConfig() + text);
        // Removing before posting keeps a single pending poll even when the button is toggled
        // quickly.
        adapter.legacyHandler.removeCallbacks(adapter.legacyPoller);
        adapter.legacyHandler.postDelayed(adapter.legacyPoller, 400L);
        adapter.speakButton.setBackgroundDrawable(adapter.context.getResources().getDrawable(R.drawable.stop_150x150));
      } else {
        adapter.legacyTts.stop();
        adapter.speakButton.setBackgroundDrawable(adapter.context.getResources().getDrawable(R.drawable.play_150x150));
      }
    } else if (!adapter.tts.isSpeaking()) {
      // The speech prefix is prepended to every utterance.
      adapter.tts.speak(CorrectionActivity.getSynthConfig() + text, TextToSpeech.QUEUE_ADD, null);
      adapter.speakButton.setBackgroundDrawable(adapter.context.getResources().getDrawable(R.drawable.stop_150x150));
      adapter.speechHandler.removeCallbacks(adapter.speechPoller);
      adapter.speechHandler.postDelayed(adapter.speechPoller, 400L);
    } else {
      adapter.tts.stop();
      adapter.speakButton.setBackgroundDrawable(adapter.context.getResources().getDrawable(R.drawable.play_150x150));
    }
  }

  /**
   * Requests up to 100 search results for the keyword as a quoted phrase, splits the HTML into
   * result snippets and returns an extractContext string for each snippet that contains the
   * keyword. Any exception is printed and the method returns the snippets collected so far; an
   * opened connection is disconnected in finally.
   */
  static ArrayList searchGoogle(String keyword, boolean sensitivity) {
    int pos = 0;
    HttpURLConnection urlConnection = null;
    ArrayList result = new ArrayList();

    try {
      // The keyword is put in double quotes before URL encoding, so the query is a quoted phrase.
      URL url = new URL("http://www.google.com/search?num=100&as_qdr=all&ie=UTF-8&q=" + URLEncoder.encode("\""+keyword+"\"", "UTF-8"));
      urlConnection = (HttpURLConnection) url.openConnection();
      InputStream input = new BufferedInputStream(urlConnection.getInputStream());
      String response = readStream(input);

      // Each pass keeps the text between the block's last "</div>" and the next "<br>", strips
      // tags and turns its entities back into text. It then cuts the response at that "<br>" so
      // the loop moves on.
      while (response.contains("<div class=\"s\">")) {
        pos = response.indexOf("<div class=\"s\">");
        response = response.substring(pos);
        pos = response.indexOf("<br>");
        String inner = response.substring(0, pos);

        // Keeps the text from the block's last closing div tag onward; the non-greedy regex then
        // removes every tag, leaving the snippet text for CsvEscaper.
        inner = inner.substring(inner.lastIndexOf("</div>"), inner.length());
        inner = inner.replaceAll("\\<.*?\\>", "");
        inner = CsvEscaper.escape(inner);

        pos = response.indexOf("<br>");
        response = response.substring(pos, response.length());
        // The same sensitivity rule that extractContext uses to find the position, so a snippet is
        // only passed on when extractContext can locate the keyword.
        if ((inner.indexOf(keyword) >= 0 && sensitivity) || (inner.toLowerCase().indexOf(keyword.toLowerCase()) >= 0 && !sensitivity)) {
          String context = extractContext(inner, keyword, sensitivity);
          result.add(context);
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }finally {
      if (urlConnection != null) urlConnection.disconnect();
    }

    return result;
  }

  // Builds a correction from the input fields, or null if the source is empty
  static Correction buildCorrection(CorrectionAdapter adapter) {
    String source = adapter.sourceInput.getText().toString();
    String target = adapter.targetInput.getText().toString();
    Correction correction;
    if (source.length() == 0) {
      correction = null;
    } else {
      // A checked case-sensitive box gives flags 6, otherwise 2; only the source must be
      // non-empty, and the target may be empty.
      int flags = adapter.caseSensitiveBox.isChecked() ? 6 : 2;
      correction = new Correction(source, target, flags, adapter.spelledBox.isChecked());
    }
    return correction;
  }

  /**
   * Empties the list and refreshes the rows before saving, so the screen is cleared even when the
   * save fails; the toast says which outcome occurred.
   */
  public final void clear() {
    this.corrections.clear();
    notifyDataSetChanged();
    try {
      this.activity.corrections.save(this.corrections);
      Toast.makeText(this.context, this.activity.getString(R.string.corrections_clear_done), Toast.LENGTH_SHORT).show();
    } catch (IOException e) {
      Toast.makeText(this.context, this.activity.getString(R.string.corrections_clear_failed),Toast.LENGTH_SHORT).show();
      e.printStackTrace();
    }
  }

  /**
   * An equal entry, by Correction.equals, is replaced instead of duplicated; inserting at 0 only
   * matters until the re-sort. Nothing is saved here, and ImportCorrectionsListener saves after
   * its inserts.
   */
  public final void addCorrection(Correction correction) {
    if (this.corrections.contains(correction))
      this.corrections.remove(correction);
    this.corrections.add(0, correction);
    Collections.sort(this.corrections);
  }

  /**
   * Returns the live list itself, which the export and import listeners read.
   */
  public final ArrayList getCorrections() {
    return this.corrections;
  }

  /**
   * While dirty, one extra row holds the hint, so 4 corrections give 5 rows.
   */
  public final int getCount() {
    if (this.activity.dirty) {
      return this.corrections.size() + 1;
    }
    return this.corrections.size();
  }

  /**
   * Every row gives a null item and id 0, so listeners can identify a row only by its position.
   */
  public final Object getItem(int position) {
    return null;
  }

  public final long getItemId(int position) {
    return 0L;
  }

  /**
   * Builds new views on each call and ignores convertView. While dirty, position 0 is a grey
   * single-line hint and position p shows correction p-1; otherwise p shows correction p.
   */
  public final View getView(int p, View convertView, ViewGroup parent) {
    Resources r = this.context.getResources();
    View divider = new View(this.context);
    divider.setLayoutParams(new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT, 0.0F));
    divider.setBackgroundDrawable(this.activity.getResources().getDrawable(android.R.drawable.divider_horizontal_dim_dark));
    if (p == 0 && this.activity.dirty) {
      // A 10 dp left margin, e.g. 20 px at density 2.0, and the full width of the parent.
      int leftMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, r.getDisplayMetrics());
      LinearLayout.LayoutParams tvp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 10.0F);
      tvp.setMargins(leftMargin, 5, 1, 5);

      LinearLayout ll = new LinearLayout(this.context);
      ll.setOrientation(LinearLayout.HORIZONTAL);

      TextView tv = new TextView(this.context);
      tv.setText(this.activity.getString(R.string.corrections_clear_input_output));
      tv.setTextColor(Color.BLACK);
      tv.setTypeface(null, Typeface.BOLD_ITALIC);
      tv.setGravity(Gravity.LEFT);
      tv.setSingleLine(true);
      tv.setTextSize(16.0F);
      tv.setTextColor(Color.GRAY);
      tv.setLayoutParams(tvp);
      ll.addView(tv);

      ll.setBackgroundResource(R.drawable.listitem_background);
      return ll;
    }

    int position = p;
    // Skips the hint row: with dirty set, p = 1 maps to corrections[0].
    if (this.activity.dirty) position--;
    Correction corr = this.corrections.get(position);
    View row = this.activity.inflater.inflate(R.layout.correctionlistitem, null);
    TextView src = (TextView)row.findViewById(R.id.textView1);
    TextView des = (TextView)row.findViewById(R.id.textView2);
    TextView caseSens = (TextView)row.findViewById(R.id.textView3);
    TextView spelled = (TextView)row.findViewById(R.id.textView4);
    src.setText(corr.sourceText);
    des.setText(corr.getReplacement());
    // Both labels start empty and get text only when their flag holds.
    caseSens.setText("");
    spelled.setText("");
    if (corr.isCaseSensitive()) {
      caseSens.setText(this.activity.getString(R.string.corrections_case_sensitive));
    }
    if (corr.isSpelled()) {
      spelled.setText(this.activity.getString(R.string.corrections_spelled));
    }
    // Disabled entries are shown grey and italic, with the target struck through.
    if (!corr.enabled) {
      src.setTypeface(null, Typeface.ITALIC);
      des.setTypeface(null, Typeface.ITALIC);
      src.setTextColor(Color.GRAY);
      des.setTextColor(Color.GRAY);
      des.setPaintFlags(des.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
    // Parity uses the shifted index, so the first correction gets listitem_background2 whether or
    // not the hint row is shown.
    if (position % 2 == 0)
      row.setBackgroundResource(R.drawable.listitem_background2);
    else {
      row.setBackgroundResource(R.drawable.listitem_background);
    }
    return row;
  }
}
