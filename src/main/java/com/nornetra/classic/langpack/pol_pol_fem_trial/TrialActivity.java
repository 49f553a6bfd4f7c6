/*
 * Shows the trial status for this voice based on an end time in seconds, taken from the cached
 * "endTime" setting or from a ConnectTask. applyEndTime chooses between four outcomes: contacting
 * the server, a no-connection message with retry and exit, an active-trial message with continue
 * and buy, or an expired message with buy only. connectionChecked is set whenever a ConnectTask
 * starts and is never cleared, so applyEndTime starts at most one per instance. Results of
 * settings and purchase activities come back through onActivityResult, where code 0 closes the
 * screen and code 1 opens the market dialog.
 */
package com.nornetra.classic.langpack.pol_pol_fem_trial;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Date;

import unnamed.AppUtils;
import unnamed.CancelListener;
import unnamed.ConnectTask;
import unnamed.EndTimeResultListener;
import unnamed.ReferrerInfo;
import unnamed.RetryListener;
import unnamed.ServerClient;
import unnamed.TrialExpiredListener;
import unnamed.TrialNotExpiredListener;

public class TrialActivity extends Activity  {
	/**
	 * Once true, applyEndTime shows a cached or missing value instead of contacting the server
	 * again.
	 */
	private boolean connectionChecked = false;

	private TextView textview_message = null;
	private Button button_main = null;
	private Button button_left = null;
	/**
	 * Referrer parameters appended to the market link built in onActivityResult.
	 */
	public  ReferrerInfo tracker = new ReferrerInfo();

	private void showNoConnection(){
		textview_message.setVisibility(View.VISIBLE);
		String message = getResources().getString(R.string.trial_error_no_connection);
		textview_message.setText(message);

		button_main.setText(getString(R.string.trial_button_retry));
		button_main.setVisibility(View.VISIBLE);
		button_left.setVisibility(View.VISIBLE);
		button_main.setOnClickListener(new RetryListener(this));

		button_left.setText(getString(R.string.trial_button_exit));
		button_left.setOnClickListener(new CancelListener(this));
	}

	/**
	 * The setting is sent as a decimal string (42 becomes "42") along with the last package
	 * segment. The result returns under aType, and any launch exception, such as a missing
	 * activity, is ignored.
	 */
	static public void launchChangeSettings(TrialActivity aActivity, long aInt, int aType) {
		Intent intent = new Intent();
		intent.setClassName(aActivity.getResources().getString(R.string.classic_class_name), aActivity.getResources().getString(R.string.classic_changesettings));
		intent.putExtra("settings", true);
		intent.putExtra("name", aActivity.getPackageName().substring(aActivity.getPackageName().lastIndexOf('.') + 1, aActivity.getPackageName().length()));
		intent.putExtra("setting", ""+aInt);

		try {
			aActivity.startActivityForResult(intent, aType);
		} catch (Exception e) {
			// Do nothing for now
		}

	}	

	static public void applyEndTime(TrialActivity aActivity, String aTime) {
		aActivity.applyEndTime(aTime);
	}

	/**
	 * With no value, it either starts the server query or shows no connection. Even a valid cached
	 * value triggers one refresh while the network is available. The value is parsed and displayed
	 * only after the check has happened or when there is no network.
	 */
	private void applyEndTime(String aEndtime) {
		if (aEndtime == null && connectionChecked) {
			showNoConnection();
		} else if (aEndtime == null) { 
			if (ServerClient.isNetworkAvailable(this)) {
				new ConnectTask(this, (byte) 0).execute();
				connectionChecked = true;
			} else {
				showNoConnection();
			}
		} else if (!connectionChecked && ServerClient.isNetworkAvailable(this)) {
			new ConnectTask(this, (byte) 0).execute();
			connectionChecked = true;
		} else {
			try {
				// Parsing first means only numeric values reach the cache.
				long asLong = Long.parseLong(aEndtime);

				// Only cache if it's a valid value
				AppUtils.saveSetting(getApplicationContext(), "endTime", aEndtime);

				// The value is in seconds, so "1000" becomes 1,000,000 ms; the trial is active
				// only while the current time is strictly earlier.
				if (System.currentTimeMillis() < asLong * 1000) {
					textview_message.setVisibility(View.VISIBLE);
					String voice = getString(R.string.voice_name);
					String language = getString(R.string.language_name);
					String message = String.format(getString(R.string.trial_message), voice, language, new Date(asLong * 1000).toLocaleString());
					textview_message.setText(message);
					button_main.setText(getString(R.string.trial_button_continue));
					button_main.setVisibility(View.VISIBLE);
					button_main.setOnClickListener(new EndTimeResultListener(this,asLong));

					button_left.setVisibility(View.VISIBLE);
					button_left.setText(getString(R.string.trial_button_buy));
					button_left.setOnClickListener(new TrialNotExpiredListener(this,asLong));

				} else {

					textview_message.setVisibility(View.VISIBLE);
					String voice = getString(R.string.voice_name);
					String language = getString(R.string.language_name);
					String message = String.format(getString(R.string.trial_message_end), voice, language, new Date(asLong * 1000).toLocaleString());
					textview_message.setText(message);

					button_main.setText(getString(R.string.trial_button_buy));
					button_main.setVisibility(View.VISIBLE);
					button_main.setOnClickListener(new TrialExpiredListener(this,asLong));

					// The expired screen hides the second button, leaving buy as the only action.
					button_left.setVisibility(View.GONE);	
				}
			} catch (NumberFormatException nfe) {
				// Discard the cached value that could not be parsed
				SharedPreferences settings = getApplicationContext().getSharedPreferences(
						"settings.xml", MODE_WORLD_READABLE);
				// Removing the unparsable value means the next onCreate starts from null and asks
				// the server again.
				SharedPreferences.Editor editor = settings.edit();
				editor.remove("endTime");
				editor.commit();
				showNoConnection();
			}
		}
	}

	public static TextView getMessageView( TrialActivity aActivity) {
		return aActivity.textview_message;
	}	

	public static Button getPrimaryButton(TrialActivity aActivity) {
		return aActivity.button_main;
	}

	public static Button getSecondaryButton(TrialActivity aActivity) {
		return aActivity.button_left;
	}

	/**
	 * Always returns true; the flag can only be set from outside.
	 */
	public static boolean setConnectionChecked(TrialActivity aActivity) {
		aActivity.connectionChecked = true;
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trial);

		textview_message = (TextView)findViewById(R.id.textview_message_trial);
		button_main = (Button)findViewById(R.id.button1_trial);
		button_left = (Button)findViewById(R.id.button2_trial);

		SharedPreferences settings = getApplicationContext().getSharedPreferences(
				"settings.xml", MODE_WORLD_READABLE);
		// Null when nothing has been cached yet, which makes applyEndTime contact the server or
		// report no connection.
		String cachedEndTime = settings.getString("endTime",null);

		applyEndTime(cachedEndTime);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result for code 0 closes the trial screen, whatever the result code.
		if (requestCode == 0) {
			finish();
		}
		if (requestCode == 1) {
			String packageRoot = getResources().getString(R.string.market_link);
			// Cut at the last underscore, so "x.pol_pol_fem_trial" becomes "x.pol_pol_fem"; that
			// name follows the market link prefix.
			String trialPackage =  getPackageName().substring(0,getPackageName().lastIndexOf('_'));
			// The referrer entry is set before the query string is built, so it is included in the
			// link passed to the market dialog.
			tracker.setIfAbsent("TrialVoice", "app","PaidVoice");
			String referrerString = tracker.toQueryString();
			String app = getResources().getString(R.string.error_install_market_install_voices);
			AppUtils.showMarketDialog(this,packageRoot+trialPackage+referrerString,app);
		}
	}
}
