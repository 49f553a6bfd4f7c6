/*
 * Each time it resumes, this activity reads a message and locale extras from its launching intent
 * and reduces the locale to an ISO3 code. It then opens a fresh speech-engine connection, first
 * unbinding any earlier one. The static getters expose this per-instance state to the helper and
 * listener, which both receive the activity. The result is set to canceled first, so callers see
 * cancel unless a later step sets another result.
 */
package com.google.tts;

import android.app.Activity;

import java.util.Locale;
import java.util.Objects;

import unnamed.BagelHelper;
import unnamed.BagelInitListener;
import unnamed.LegacySpeechEngine;

public class MakeBagel extends Activity {
	private LegacySpeechEngine connection;
	private String message, localeCode;
	private MakeBagel activity;
	public BagelHelper helper = new BagelHelper(this);

	public static LegacySpeechEngine getConnection(MakeBagel bagel){
		return bagel.connection;
	}

	public static MakeBagel getActivity(MakeBagel bagel){
		return bagel.activity;
	}
	public static String getLocaleCode(MakeBagel bagel){
		return bagel.localeCode;
	}
	public static String getMessage(MakeBagel bagel){
		return bagel.message;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This is the same unbind as in onResume, so the connection from the last resume does not
		// outlive the activity. The IllegalArgumentException thrown for a service that is no
		// longer bound is ignored.
		if (connection != null) {
			try {
				connection.context.unbindService(connection.serviceConnection);
			} catch (IllegalArgumentException e) {
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		activity = this;
		activity.setResult(RESULT_CANCELED);
		message = getIntent().getStringExtra("message");
		String languageExtra = Objects.toString(getIntent().getStringExtra("language"), "");
		String countryExtra = Objects.toString(getIntent().getStringExtra("country"), "");
		String variantExtra = String.valueOf(getIntent().getStringExtra("variant"));
		Locale locale = new Locale(languageExtra, countryExtra, variantExtra);

		// For example, language "en" with country "US" gives "eng-USA", and "en" alone gives
		// "eng". With no language, localeCode stays empty.
		String lang = locale.getISO3Language();
		String country = locale.getISO3Country();
		localeCode = "";
		if(lang.length() == 3){
			if(country.length() == 3){
				localeCode = lang + "-" + country;
			}else{
				localeCode = lang;
			}
		}
		
		// onResume can run many times on one instance, so the previous connection is unbound
		// before it is replaced.
		if (connection != null) {
			try {
				connection.context.unbindService(connection.serviceConnection);
			} catch (IllegalArgumentException e) {
			}
		}
		connection = new LegacySpeechEngine(this, new BagelInitListener(this));
	}
}
