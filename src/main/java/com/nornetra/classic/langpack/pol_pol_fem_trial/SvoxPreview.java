/*
 * Runs the voice pack's preview screen and keeps it behind storage, licensing and install checks.
 * onCreate first requires mounted external storage. After recreation it rebuilds the main view
 * directly. On first creation it reads the licensing resource: a stored nonzero license or
 * licensing "off" posts message 5 to the PreviewHandler, and otherwise a LicenseChecker runs with
 * a PreviewLicenseListener. initMainView offers to uninstall the paired trial or full package,
 * starts the first-run and license tasks, and hands the play layout to a PreviewController whose
 * playback the lifecycle callbacks pause, resume and tear down. The static show* methods replace
 * the main layout with a one-button message, and the static accessors give helper classes access
 * to private state.
 */
package com.nornetra.classic.langpack.pol_pol_fem_trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.BuyPaidVoiceListener;
import unnamed.CheckInstallTask;
import unnamed.DismissDialogListener;
import unnamed.DismissOtherDialogListener;
import unnamed.DeviceUuidFactory;
import unnamed.DownloadClickListener;
import unnamed.DownloadProgressHandler;
import unnamed.FinishClickListener;
import unnamed.FirstRunTask;
import unnamed.LegacySpeechEngine;
import unnamed.LicenseChecker;
import unnamed.LicenseListener;
import unnamed.PreviewController;
import unnamed.PreviewHandler;
import unnamed.PreviewLicenseListener;
import unnamed.ProceedClickListener;
import unnamed.RestartClickListener;
import unnamed.RetryCheckListener;
import unnamed.RetryDownloadListener;
import unnamed.RetryInstallListener;
import unnamed.RetryVoiceListener;
import unnamed.TtsExtendedMarketListener;
import unnamed.UninstallListener;
import unnamed.UninstallTrialListener;
import unnamed.UpdateClickListener;
import unnamed.VolumeSyncTask;

public class SvoxPreview extends Activity {
	/**
	 * Becomes true once the main view is built in this instance or restored from the bundle;
	 * onCreate then skips licensing and restores the edit text.
	 */
	private boolean firstTimeCreated = false;
	/**
	 * Lets onSaveInstanceState read the edit field only after the play layout that contains it has
	 * been inflated.
	 */
	private boolean mainViewShown = false;
	/**
	 * Carried across recreation under the "trialActivityShown" bundle key; read and set only
	 * through the static accessors at the end.
	 */
	private boolean trialActivityShown = false; 
	/**
	 * Holds text restored from the bundle until initMainView has inflated the edit field it goes
	 * into.
	 */
	private  String savedEditText = null; 
	
	/**
	 * Created only in initMainView, so it stays null while a status or error screen is shown;
	 * every lifecycle method checks it for that reason.
	 */
	private PreviewController previewPlayer;
	public  AnalyticsTracker tracker = null;
	/**
	 * Field initialisers run before onCreate, so both handlers exist before any license callback
	 * or task can fetch them through getHandler or getErrorHandler.
	 */
	private Handler handler = new PreviewHandler(this);
	private Handler errorHandler = new DownloadProgressHandler(SvoxPreview.this);
	private LicenseChecker licenseManager;
	private LicenseListener licenseListener;

	private TextView statusText;
	private ProgressBar progressBar;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview);

		// These views come from the layout set just above, and setStatus dereferences both of
		// them, so setStatus cannot be called before this point.
		statusText = (TextView)findViewById(R.id.Status);
		progressBar = (ProgressBar)findViewById(R.id.ProgressBar01);

		tracker = AnalyticsTracker.getInstance();
		tracker.startTracker("UA-00000000-1", getApplicationContext());

		// Without mounted storage, setup stops here: the main layout shows an error with a restart
		// button and no license check starts.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			setStatus(getString(R.string.status_sd_error), false);
			LinearLayout main = (LinearLayout)findViewById(R.id.PreviewLinearMainLayout);
			main.removeAllViews();
			main.addView(((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.message, null));
			Button b = (Button)main.findViewById(R.id.button_message);
			b.setText(R.string.error_sd_button);
			TextView mess = (TextView)main.findViewById(R.id.textview_message);
			mess.setText(R.string.error_sd_message);
			b.setOnClickListener(new RestartClickListener(this));
		} else {
			if (savedInstanceState != null) {
				firstTimeCreated = savedInstanceState.getBoolean("First_Time_Created");
				trialActivityShown = savedInstanceState.getBoolean("trialActivityShown", false);

			}

			// firstTimeCreated can only be true when it was read from a non-null bundle, so
			// reading savedInstanceState here never meets null.
			if (firstTimeCreated) {
				savedEditText = savedInstanceState.getString("Edit_Text_Info");
				initMainView();
			}
			else{
				// The licensing resource selects the path: "on" checks, the exact string "off"
				// skips checking, and any other value stops the process below.
				boolean enableLicensing = (getString(R.string.licensing).equals("on") ?true : false);
				if(enableLicensing)
				{		//Do not check license already stored in the settings
					SharedPreferences settings = getApplicationContext().getSharedPreferences(
							"settings.xml", Activity.MODE_WORLD_READABLE);
					String licensed = settings.getString("license", null);

					// Any stored value other than null or "0" counts as already validated; this
					// path and the licensing-off path send the same message code to the
					// PreviewHandler.
					if (licensed != null && (!licensed.equals("0"))) {
						//Already validated
						handler.sendMessage(Message.obtain(handler, 5));
					} else {
						// The progress bar stays visible until the license listener reports back.
						setStatus(getResources().getString(R.string.status_checking), true);
						licenseListener = new PreviewLicenseListener(this, (byte) 0); 
						licenseManager = new LicenseChecker(this,
								android.provider.Settings.Secure.ANDROID_ID);
						// licenseManager is kept in a field so onDestroy can stop the check if the
						// activity goes away first.
						licenseManager.check(licenseListener);
					}
				}
				else {
					String isDisabled = getString(R.string.licensing);
					if(isDisabled.equals("off"))
					{
						handler.sendMessage(Message.obtain(handler, 5));
					}
					else
					{
						try {
							// An unrecognised licensing value prints a stack trace and ends the
							// process with System.exit(0).
							throw new Exception("Bad build");
						} catch (Exception e) {
							e.printStackTrace();
							System.exit(0);
						}
					}
				}
			}
		}
	}

	/**
	 * Builds the interactive preview. First it may show a non-cancelable uninstall prompt for the
	 * paired package. Then it starts the background tasks, swaps in the play layout, and either
	 * restores text or asks LoadSaveActivity for the initial text.
	 */
	private void initMainView() {
		// With trial "off" this is the full package, so it looks for the same name plus "_trial"
		// (for example "x.pol_pol_fem" checks "x.pol_pol_fem_trial"); a NameNotFoundException
		// means none is installed and no prompt appears.
		if (getString(R.string.trial).equals("off")) {
			PackageManager mgr = getPackageManager();
			try {
				mgr.getApplicationInfo(this.getPackageName() + "_trial", 0);

				String message = getString(R.string.uninstall_trial);
				String cancel = getString(R.string.uninstall_trial_cancel);
				String uninstall = getString(R.string.uninstall_trial_ok);
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

				alertDialogBuilder.setMessage(message);
				alertDialogBuilder.setCancelable(false);

				alertDialogBuilder.setPositiveButton(uninstall, new UninstallTrialListener(this));

				alertDialogBuilder.setNegativeButton(cancel, new DismissDialogListener());

				AlertDialog alertDialog = alertDialogBuilder.create();

				alertDialog.show();
			} catch (PackageManager.NameNotFoundException e) {
				// Do nothing
			}
		} else {
			PackageManager mgr = getPackageManager();
			String packageName = getPackageName();
			// Drops everything from the last underscore, so "x.pol_pol_fem_trial" becomes
			// "x.pol_pol_fem", the full package this trial would be replaced by.
			packageName = packageName.substring(0, packageName.lastIndexOf('_'));
			try {
				mgr.getApplicationInfo(packageName, 0);

				String message = getString(R.string.uninstall_this_trial);
				String cancel = getString(R.string.uninstall_trial_cancel);
				String uninstall = getString(R.string.uninstall_trial_ok);
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

				alertDialogBuilder.setMessage(message);
				alertDialogBuilder.setCancelable(false);

				alertDialogBuilder.setPositiveButton(uninstall, new UninstallListener(this));

				alertDialogBuilder.setNegativeButton(cancel, new DismissOtherDialogListener());

				AlertDialog alertDialog = alertDialogBuilder.create();

				alertDialog.show();
			} catch (PackageManager.NameNotFoundException e) {
				// Do nothing
			}

		}

		// AlertDialog.show does not block, so the tasks and layout below run whatever the user
		// picks in the prompt.
		new FirstRunTask(this).execute();

		((MainApp)getApplication()).startLicenseTask();

		// Marks the play layout as present so later saves may read the edit field.
		mainViewShown = true;
		setStatus(" ", false);
		LinearLayout main = (LinearLayout)findViewById(R.id.PreviewLinearMainLayout);
		main.removeAllViews();
		((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.play, main);
		previewPlayer = new PreviewController(main, this);

		// On recreation the saved text is put back. On first show LoadSaveActivity is started with
		// request code 2, and onActivityResult copies its "LoadText" extra into the field.
		if (firstTimeCreated) {
			//restore value here
			((EditText) findViewById(R.id.EditText01)).setText(savedEditText);
		} else {
			Intent intent;
			ComponentName cn = new ComponentName(this, getPackageName() + ".LoadSaveActivity");
			intent = new Intent().setClassName(this, cn.getClassName());
			intent.putExtra("LoadFirst", "");
			startActivityForResult(intent, 2);
			// Set after the launch so a later recreation restores the text instead of starting
			// LoadSaveActivity again.
			firstTimeCreated = true;
		}

		Button button = (Button)findViewById(R.id.TTSSettings);
		// The hardware volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		button.setOnClickListener(new FinishClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing always cancels the volume monitor. Speech is stopped unless shareStarted is set;
		// in that case the flag is only cleared, so the next pause stops speech as usual.
		if (previewPlayer != null) {
			PreviewController player = previewPlayer;
			if (player.monitorHandler != null) {
				// Pending callbacks are removed before the fields are nulled, so a queued
				// VolumeSyncTask cannot run after the pause.
				player.monitorHandler.removeCallbacks(player.monitorTask);
			}
			player.monitorHandler = null;
			player.monitorTask = null;
			if (!player.shareStarted) {
				if (player.tts != null) {
					player.tts.stop();
				}
				if (player.legacyEngine != null) {
					player.legacyEngine.stop();
				}
			} else {
				player.shareStarted = false;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (previewPlayer != null) {
			PreviewController player = previewPlayer;
			// Each resume creates a new handler and task and runs the first sync 500 ms later;
			// onPause removes them again.
			player.monitorHandler = new Handler();
			player.monitorTask = new VolumeSyncTask(player);
			player.monitorHandler.postDelayed(player.monitorTask, 500L);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Code 216 is the voice-data check started for a successful 217 result. When MainApp is
		// active, it opens voice settings. Otherwise it starts a CheckInstallTask if the app has
		// no check task yet, or asks the app to check the license and report to errorHandler.
		if (requestCode == 216) {
			if (MainApp.active) {
				startVoiceSettings();
			} else { 
				MainApp app = (MainApp)getApplication();
				if (app.checkTask  == null) {
					new CheckInstallTask(this).execute();
				} else {
					app.checkLicense(errorHandler);
				}
			}
		}
		// A successful 217 result launches the classic app's check-voice-data activity under code
		// 216; any other result closes this activity.
		if (requestCode == 217) {
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent();
				intent.setClassName(getResources().getString(R.string.classic_class_name), getResources().getString(R.string.classic_checkvoicedata));
				startActivityForResult(intent, 216);
			} else {
				finish();
			}
		}
		// Code 218 comes from startVoiceSettings; success rebuilds the main view, including the
		// uninstall prompt and tasks.
		if (requestCode == 218) {
			if (resultCode == RESULT_OK) {
				initMainView();
			} else {
				Log.e("Svox", "Failed to change the voice");
			}
		}

		// Codes 1 and 2 return text in the "LoadText" extra. The field is null while the play
		// layout is absent, and any exception, such as a missing extras bundle, is printed and
		// dropped.
		if (requestCode == 1 || requestCode == 2) {
			if (resultCode == RESULT_OK) {
				try {
					EditText textField = ((EditText)findViewById(R.id.EditText01));
					if (textField != null) {
						textField.setText(data.getExtras().getString("LoadText"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}	
			}
		}
	}

	/**
	 * Shows aStatus; aProg true shows the progress bar, false sets it to GONE so it takes no
	 * layout space.
	 */
	private void setStatus(String aStatus, Boolean aProg) {
		statusText.setText(aStatus);
		if (aProg) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		} 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the license check that onCreate may have started.
		if (licenseManager != null) licenseManager.stop();
		if (previewPlayer != null) {
			PreviewController player = previewPlayer;
			player.busy = true;
			Log.i("svox- TtsPlay", "stop");
			player.playButton.setTag(R.integer.a, null);
			player.playButton.setTag(R.integer.b, null);
			player.loadButton.setTag(R.integer.a, null);
			player.loadButton.setTag(R.integer.b, null);
			player.speedBar.setTag(R.integer.a, null);
			player.speedBar.setTag(R.integer.b, null);
			player.pitchBar.setTag(R.integer.a, null);
			player.pitchBar.setTag(R.integer.b, null);
			// Only destroy shuts the engine down; onPause just stops speech so playback can
			// resume.
			if (player.tts != null) {
				player.tts.stop();
				player.tts.shutdown();
			}
			if (player.legacyEngine != null) {
				player.legacyEngine.stop();
				LegacySpeechEngine engine = player.legacyEngine;
				// Unbinds through the engine's own context and connection after stopping it; the
				// catch below lets destroy carry on and stop the tracker.
				try {
					engine.context.unbindService(engine.serviceConnection);
				} catch (IllegalArgumentException e) {
					// The service was not bound
				}
			}
		}
		if (tracker != null) {
			tracker.stop();
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Both flags must be set, so a bundle never claims a built main view while only an error
		// screen exists; onCreate then goes straight to initMainView on restore.
		if (firstTimeCreated && mainViewShown) {
			outState.putBoolean("First_Time_Created", true);
			outState.putString("Edit_Text_Info",((EditText)findViewById(R.id.EditText01)).getText().toString());
		}
		if (trialActivityShown) {
			outState.putBoolean("trialActivityShown", true);
		}
	}

	/**
	 * Hands the URL to any activity that handles ACTION_VIEW; with no such activity, startActivity
	 * throws.
	 */
	private void openUrl(String url) {
		Uri uri = Uri.parse(url);
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.helpmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		ComponentName cn;
		boolean handled = false;
		// Four items open URLs from string resources, contact opens this package's AboutActivity,
		// and any other item returns the superclass result.
		switch (item.getItemId()) {
		case R.id.menu_how:
			openUrl(getString(R.string.url_htu));
			handled = true;
			break;
		case R.id.menu_gallery:
			openUrl(getString(R.string.url_gallery));
			handled = true;
			break;
		case R.id.menu_faq:
			openUrl(getString(R.string.url_faq));
			handled = true;
			break;
		case R.id.menu_testimonials:
			openUrl(getString(R.string.url_testimonials));
			handled = true;
			break;
		case R.id.menu_contact:
			cn = new ComponentName(this, getPackageName()+".AboutActivity");
			intent = new Intent().setClassName(this, cn.getClassName());
			startActivity(intent);
			handled = true;
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}


	/**
	 * Reads the signatures of the package named by classic_class_name and needs each one's hash
	 * code to equal the parsed constant times six. Any mismatch, a missing package or a missing
	 * resource gives false.
	 */
	private boolean checkSignature(Context context) {
		boolean isCorrect = true;
		PackageManager pm = getPackageManager();

		try {
			// 64 requests the package signatures
			PackageInfo ci = pm.getPackageInfo(context.getResources().getString(R.string.classic_class_name), 64);
			String hashCode =  "270598761";
			int code1 = Integer.parseInt(hashCode);
			// Stops at the first signature that does not match.
			for (int i = 0; i < ci.signatures.length; i++) {
				if (ci.signatures[i].hashCode() != code1*2*3) {
					isCorrect = false;
					break;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			isCorrect = false;
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			isCorrect = false;
		}
		return isCorrect;
	}

	private void startVoiceSettings() {

		// Takes the last package segment, for example "pol_pol_fem_trial"; with trial "on" it is
		// cut at the last underscore to "pol_pol_fem" and sent as the "voice" extra.
		String name = getPackageName().substring(getPackageName().lastIndexOf('.') + 1, getPackageName().length());
		if (getResources().getString(R.string.trial).equals("on")) {
			name = name.substring(0, name.lastIndexOf('_'));
		}

		Intent intent = new Intent();
		intent.setClassName(getResources().getString(R.string.classic_class_name), getResources().getString(R.string.classic_changesettings));
		intent.putExtra("preferred", true);
		intent.putExtra("language", getResources().getString(R.string.language));
		intent.putExtra("country", getResources().getString(R.string.country));
		intent.putExtra("voice", name);
		// The result comes back as code 218, which rebuilds the main view on success.
		startActivityForResult(intent, 218);
	}

	/**
	 * True when at least one activity matches with MATCH_DEFAULT_ONLY, which is the set a plain
	 * startActivity with this intent could reach.
	 */
	public static boolean isIntentAvailable(Context context, Intent intent) {
		PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	/**
	 * These static wrappers let classes outside the activity reach its private methods and fields
	 * through an instance.
	 */
	public static boolean isSignatureValid(SvoxPreview aActivity, Context context) {
		return aActivity.checkSignature(context);
	}

	public static void setStatus(SvoxPreview aActivity, String aStatus, Boolean aProg) {
		aActivity.setStatus(aStatus, aProg);
	}

	public static void launchVoiceSettings(SvoxPreview aActivity) { 
		aActivity.startVoiceSettings();
	}
	
	public static Handler getHandler(SvoxPreview aActivity) {
		return aActivity.handler;
	}

	public static Handler getErrorHandler(SvoxPreview aActivity) {
		return aActivity.errorHandler;
	}

	/**
	 * Every show* method below repeats one pattern: status text with progress hidden, main layout
	 * emptied, message layout added, and its single button given a label, a message and a listener
	 * for the next step. Only the strings and the listener differ.
	 */
	public static void showClassicError(SvoxPreview aActivity) {

		aActivity.setStatus(aActivity.getString(R.string.status_classic_error), false);
		LinearLayout main = (LinearLayout)aActivity.findViewById( R.id.PreviewLinearMainLayout);
		main.removeAllViews();
		main.addView(((LayoutInflater)aActivity.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.message, null));
		Button b = (Button)main.findViewById( R.id.button_message);
		b.setText(R.string.error_install_classic_button);
		TextView mess = (TextView)main.findViewById( R.id.textview_message);
		mess.setText(R.string.error_install_classic_message);
		b.setOnClickListener(new DownloadClickListener(aActivity));

	}

	public static void showExtendedError(SvoxPreview aActivity) {

		aActivity.setStatus(aActivity.getString(R.string.status_extended_error), false);
		LinearLayout main = (LinearLayout)aActivity.findViewById( R.id.PreviewLinearMainLayout);
		main.removeAllViews();
		main.addView(((LayoutInflater)aActivity.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.message, null));
		Button b = (Button)main.findViewById( R.id.button_message);
		b.setText(R.string.error_install_extended_button);
		TextView mess = (TextView)main.findViewById( R.id.textview_message);
		mess.setText(R.string.error_install_extended_message);
		b.setOnClickListener(new TtsExtendedMarketListener(aActivity));
	}

	/**
	 * Besides the screen, this records a page view whose path is built from the last package
	 * segment, for example "/pol_pol_fem_trial/LicenseFailed/" plus the version name.
	 */
	public static void showLicenseError(SvoxPreview aActivity) {	
		aActivity.setStatus(aActivity.getString(R.string.status_lic_error), false);
		LinearLayout main = (LinearLayout)aActivity.findViewById(R.id.PreviewLinearMainLayout);
		main.removeAllViews();
		main.addView(((LayoutInflater)aActivity.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.message, null));
		Button b = (Button)main.findViewById(R.id.button_message);
		b.setText(R.string.error_license_button);
		TextView mess = (TextView)main.findViewById(R.id.textview_message);
		mess.setText(R.string.error_license_message);
		
		b.setOnClickListener(new BuyPaidVoiceListener(aActivity));
		// track this error
		try {
			// Uses a different tracker id from onCreate and ends the session afterwards; any
			// tracking exception is printed so the error screen stays shown.
			aActivity.tracker.startTracker("UA-00000000-2", aActivity);
			String packageName = aActivity.getPackageName();
			String req = packageName.substring(packageName.lastIndexOf('.') + 1, packageName.length());
			aActivity.tracker.trackPage("/"+req + "/LicenseFailed/" + DeviceUuidFactory.getVersionName(aActivity));
			aActivity.tracker.endSession();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showDownloadConfirm(SvoxPreview aActivity) {	
		aActivity.setStatus(aActivity.getString(R.string.status_download_confirm), false);
		LinearLayout main = (LinearLayout)aActivity.findViewById( R.id.PreviewLinearMainLayout);
		main.removeAllViews();
		main.addView(((LayoutInflater)aActivity.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.message, null));
		Button b = (Button)main.findViewById( R.id.button_message);
		b.setText(R.string.error_download_voice_data_confirmation_button);
		TextView mess = (TextView)main.findViewById( R.id.textview_message);
		mess.setText(R.string.error_download_voice_data_confirmation_message);	
		b.setOnClickListener(new ProceedClickListener(aActivity));
	}

	static public void showDownloadError(SvoxPreview aActivity) {
		aActivity.setStatus(aActivity.getString(R.string.status_download_error), false);
		LinearLayout main = (LinearLayout)aActivity.findViewById( R.id.PreviewLinearMainLayout);
		main.removeAllViews();
		main.addView(((LayoutInflater)aActivity.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.message, null));
		Button b = (Button)main.findViewById( R.id.button_message);
		b.setText(R.string.error_install_failed_error_button);
		TextView mess = (TextView)main.findViewById( R.id.textview_message);					
		mess.setText(R.string.error_install_failed_error_message);
		b.setOnClickListener(new RetryDownloadListener(aActivity));
	}

	/**
	 * Reuses the download-error status text but retries through RetryCheckListener rather than a
	 * download retry.
	 */
	static public void showNoSpaceError(SvoxPreview aActivity) {
		aActivity.setStatus(aActivity.getString(R.string.status_download_error), false);
		LinearLayout main = (LinearLayout)aActivity.findViewById( R.id.PreviewLinearMainLayout);
		main.removeAllViews();
		main.addView(((LayoutInflater)aActivity.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.message, null));
		Button b = (Button)main.findViewById(R.id.button_message);
		b.setText(R.string.error_install_failed_nospace_error_button);
		TextView mess = (TextView)main.findViewById( R.id.textview_message);
		mess.setText(R.string.error_install_failed_nospace_error_message);

		b.setOnClickListener(new RetryCheckListener(aActivity));		
	}

	static public void showDownloadServerError(SvoxPreview aActivity) {
		aActivity.setStatus(aActivity.getString(R.string.status_download_error), false);	
		LinearLayout main = (LinearLayout)aActivity.findViewById( R.id.PreviewLinearMainLayout);
		main.removeAllViews();
		main.addView(((LayoutInflater)aActivity.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.message, null));
		Button b = (Button)main.findViewById( R.id.button_message);
		b.setText(R.string.error_install_failed_server_error_button);
		TextView mess = (TextView)main.findViewById( R.id.textview_message);
		mess.setText(R.string.error_install_failed_server_error_message);					
		b.setOnClickListener(new RetryVoiceListener(aActivity));


	}

	static public void showDownloadNoConnection(SvoxPreview aActivity) {
		aActivity.setStatus(aActivity.getString(R.string.status_download_error), false);	
		LinearLayout main = (LinearLayout)aActivity.findViewById( R.id.PreviewLinearMainLayout);
		main.removeAllViews();
		main.addView(((LayoutInflater)aActivity.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.message, null));
		Button b = (Button)main.findViewById( R.id.button_message);
		b.setText(R.string.error_install_failed_noconnection_button);
		TextView mess = (TextView)main.findViewById( R.id.textview_message);
		mess.setText(R.string.error_install_failed_noconnection_message);					
		b.setOnClickListener(new RetryInstallListener(aActivity));	
	}	

	static public void showClassicOld(SvoxPreview aActivity){
		aActivity.setStatus(aActivity.getString(R.string.status_classic_old), false);
		LinearLayout main = (LinearLayout)aActivity.findViewById(R.id.PreviewLinearMainLayout);
		main.removeAllViews();
		main.addView(((LayoutInflater)aActivity.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.message, null));
		Button b = (Button)main.findViewById(R.id.button_message);
		b.setText(R.string.error_old_classic_button);
		TextView mess = (TextView)main.findViewById(R.id.textview_message);
		mess.setText(R.string.error_old_classic_message);					
		b.setOnClickListener(new UpdateClickListener(aActivity));
	}

	static public boolean isTrialActivityShown(SvoxPreview aActivity) {
		return aActivity.trialActivityShown;
	}

	/**
	 * One-way flag: it can only be set, never cleared, and the call always returns true.
	 */
	public static boolean setTrialActivityShown(SvoxPreview aActivity) {
		aActivity.trialActivityShown = true;
		return true;
	}
	
}
