package com.google.tts;

import android.app.Activity;

/**
 * Stand-in for the settings activity of the TTS Extended app, another app on the device. Only
 * the members ShutdownRunnable calls.
 */
public class ConfigurationManager extends Activity {
	public static void b() {
	}
}
