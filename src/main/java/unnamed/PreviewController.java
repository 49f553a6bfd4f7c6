/*
 * Sets up the voice preview screen. It finds the buttons, the four sliders and the text box,
 * attaches one shared slider listener and the click listeners, and chooses the speech back end by
 * API level: LegacySpeechEngine with PlayStopListener before Froyo, and the platform TextToSpeech
 * with SpeakListener from Froyo on. The listeners read its package-visible and public fields when
 * they fire. Slider positions are restored from the private "prefs" file, which
 * SettingsSeekBarListener writes when a drag ends.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import java.io.File;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

/**
 * Controller for handling all the UI elements to be operated by the user
 * in the voice preview screen.
 *
 */
public final class PreviewController {
    private Button shareButton;
    public Button loadButton;
    private Button saveButton;
    private Button correctionButton;
    private Button helpButton;
    public SeekBar speedBar;
    public SeekBar pitchBar;
    public SeekBar volumeBar;
    /**
     * This field and audioManager are static, so SettingsSeekBarListener reaches them without an
     * instance. Each new controller overwrites both.
     */
    public static SeekBar streamVolumeBar;
    EditText inputText;
    public Button playButton;
    /**
     * Field initializers run before the constructor body, so every listener is built while
     * activity is still null. The listeners read the controller's fields only when they are
     * invoked.
     */
    private View.OnClickListener loadListener = new LoadSaveListener(this);
    private View.OnClickListener saveListener = new SaveTextListener(this);
    private View.OnClickListener menuListener = new OptionsMenuListener(this);
    private View.OnClickListener correctionListener = new CorrectionListener(this);
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SettingsSeekBarListener(this);
    private EngineCallback engineCallback = new EngineSetupListener(this);
    /**
     * The private "prefs" file, opened near the end of the constructor; it holds the pitch, speed
     * and volume progress.
     */
    SharedPreferences prefs;
    Activity activity;
    /**
     * Assigned only below Froyo; from Froyo on, tts is assigned instead, and whichever back end is
     * not chosen stays null.
     */
    public LegacySpeechEngine legacyEngine;

    /**
     * Guard that TtsInitListener uses so the engine package is chosen only on the first init
     * callback.
     */
    boolean engineSet = false;

    static AudioManager audioManager;

    private TextToSpeech.OnInitListener ttsInitListener = new TtsInitListener(this);
    public TextToSpeech tts;

    /**
     * speakHandler and speakStopper serve the TextToSpeech path, and legacyHandler and
     * legacyStopper serve the legacy path. The play listeners post the stopper 400 ms after
     * starting speech.
     */
    Handler speakHandler = new Handler();
    SpeakingMonitorTask speakStopper = new SpeakingMonitorTask(this);

    private View.OnClickListener playStopListener = new PlayStopListener(this);
    private View.OnClickListener speakListener = new SpeakListener(this);
    Handler legacyHandler = new Handler();
    PlaybackMonitorTask legacyStopper = new PlaybackMonitorTask(this);

    private View.OnClickListener shareListener = new ShareListener(this);
    /**
     * Set to true by ShareListener when it opens the chooser screen.
     */
    public boolean shareStarted = false;

    public Handler monitorHandler = null;
    public VolumeSyncTask monitorTask = null;

    public PreviewController(View view, Activity activity) {
        this.activity = activity;

        // Must be assigned before streamVolumeBar.setMax below, which asks it for the stream's
        // maximum.
        this.audioManager = (AudioManager)this.activity.getSystemService(Context.AUDIO_SERVICE);

        playButton = (Button) view.findViewById(R.id.Button01);
        shareButton = (Button) view.findViewById(R.id.Button04);
        loadButton = (Button) view.findViewById(R.id.Button02);
        saveButton = (Button) view.findViewById(R.id.Button03);
        correctionButton = (Button) view.findViewById(R.id.Button05);
        helpButton = (Button) view.findViewById(R.id.Help);

        speedBar = (SeekBar) view.findViewById(R.id.SeekBar01);
        pitchBar = (SeekBar) view.findViewById(R.id.SeekBar02);
        volumeBar = (SeekBar) view.findViewById(R.id.SeekBar03);
        streamVolumeBar = (SeekBar) view.findViewById(R.id.SeekBar04);
        inputText = (EditText) view.findViewById(R.id.EditText01);

        // Speed, pitch and volume run from 0 to 100, the range that progressToScale and the volume
        // curve expect.
        speedBar.setMax(100);
        pitchBar.setMax(100);
        volumeBar.setMax(100);
        // STREAM_MUSIC is the stream SettingsSeekBarListener writes, so progress maps directly to
        // volume steps.
        streamVolumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

        speedBar.setOnSeekBarChangeListener(seekBarListener);
        pitchBar.setOnSeekBarChangeListener(seekBarListener);
        volumeBar.setOnSeekBarChangeListener(seekBarListener);
        streamVolumeBar.setOnSeekBarChangeListener(seekBarListener);

        // Tag a holds each slider's label view and tag b its level names. SettingsSeekBarListener
        // reads both tags to relabel the slider on every change.
        speedBar.setTag(R.integer.a, view.findViewById(R.id.TextView001));
        pitchBar.setTag(R.integer.a, view.findViewById(R.id.TextView002));
        volumeBar.setTag(R.integer.a, view.findViewById(R.id.TextView003));
        streamVolumeBar.setTag(R.integer.a, view.findViewById(R.id.TextView004));

        // Only this slider carries tag c, which makes the shared listener also set the media
        // stream volume.
        streamVolumeBar.setTag(R.integer.c, Boolean.TRUE);

        String speed1 = this.activity.getString(R.string.preview_layout_speed1);

        String speed2 = this.activity.getString(R.string.preview_layout_speed2);
        String speed3 = this.activity.getString(R.string.preview_layout_speed3);
        String speed4 = this.activity.getString(R.string.preview_layout_speed4);
        String speed5 = this.activity.getString(R.string.preview_layout_speed5);

        String pitch1 = this.activity.getString(R.string.preview_layout_pitch1);
        String pitch2 = this.activity.getString(R.string.preview_layout_pitch2);
        String pitch3 = this.activity.getString(R.string.preview_layout_pitch3);
        String pitch4 = this.activity.getString(R.string.preview_layout_pitch4);
        String pitch5 = this.activity.getString(R.string.preview_layout_pitch5);

        String[] speeds = new String[]{speed1, speed2, speed3, speed4, speed5};
        String[] pitches = new String[]{pitch1, pitch2, pitch3, pitch4, pitch5};

        speedBar.setTag(R.integer.b, speeds);
        pitchBar.setTag(R.integer.b, pitches);
        // The volume and stream sliders reuse the five pitch names as their level labels.
        volumeBar.setTag(R.integer.b, pitches);
        streamVolumeBar.setTag(R.integer.b, pitches);

        // The play button starts hidden and disabled; it is enabled and shown again further down,
        // once the listeners and back end are in place.
        playButton.setEnabled(false);
        playButton.setText("");
        playButton.setVisibility(View.INVISIBLE);

        shareButton.setEnabled(false);
        shareButton.setOnClickListener(shareListener);

        correctionButton.setOnClickListener(correctionListener);

        loadButton.setOnClickListener(loadListener);
        saveButton.setOnClickListener(saveListener);

        // Below API 8 the legacy engine is used. From API 8 the platform TextToSpeech is used; its
        // init callback later checks the default engine and sets the language.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            this.legacyEngine = new LegacySpeechEngine(this.activity, engineCallback);
            playButton.setOnClickListener(playStopListener);
        } else {
            this.tts = new TextToSpeech(this.activity, ttsInitListener);
            playButton.setOnClickListener(speakListener);
        }

        Resources resources = this.activity.getResources();
        speedBar.setThumb(resources.getDrawable(R.drawable.button_40x40));
        pitchBar.setThumb(resources.getDrawable(R.drawable.button_40x40));
        volumeBar.setThumb(resources.getDrawable(R.drawable.button_40x40));
        streamVolumeBar.setThumb(resources.getDrawable(R.drawable.button_40x40));

        speedBar.setThumbOffset(0);
        pitchBar.setThumbOffset(0);
        volumeBar.setThumbOffset(0);
        streamVolumeBar.setThumbOffset(0);

        helpButton.setOnClickListener(menuListener);

        playButton.setEnabled(true);
        playButton.setBackgroundDrawable(resources.getDrawable(R.drawable.play_150x150));
        playButton.setVisibility(View.VISIBLE);
        shareButton.setEnabled(true);
        volumeBar.setEnabled(true);

        prefs = this.activity.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // Each slider defaults to 51 when nothing is saved, which progressToScale maps to 1.02.
        int pitch = prefs.getInt("pitch", 51);
        int speed = prefs.getInt("speed", 51);
        int volume = prefs.getInt("volume", 51);
        pitchBar.setProgress(pitch);
        speedBar.setProgress(speed);
        volumeBar.setProgress(volume);
        // The stream slider starts at the current system media volume rather than at a saved
        // value.
        streamVolumeBar.setProgress(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * Maps 0–100 progress to a rate factor. Up to 50 it rises linearly from 0.5 to 1.0; above 50
     * it is 0.02 per step. For example, 20 gives 0.7, 50 gives 1.0, 51 gives 1.02 and 100 gives
     * 2.0.
     */
    static float progressToScale(float progress){
        float percent;
        if (progress <= 50) {
            percent = (float) (0.01 * progress + 0.5);
        } else {
            percent = (float) (0.02 * progress);
        }
        return percent;
    }

    /**
     * Both branches use the file name speech.wav: a fixed sdcard path before Ice Cream Sandwich,
     * and the public Downloads directory otherwise.
     */
    public static String getOutputPath() {
        String path = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            path = "/sdcard/speech.wav";
        } else {
            File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            path = downloads.getAbsolutePath() + "/speech.wav";
        }
        return path;
    }

    public boolean busy = false;
}
