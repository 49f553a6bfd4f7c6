/*
 * This about screen wires three buttons to click listeners that receive the activity, and those
 * listeners use the static helpers. One helper builds a feedback email whose recipient, subject
 * and body come from string resources, appends version and device details to the body, and lets
 * the user pick a mail app. The other opens a web address in whatever app handles it.
 */
package com.nornetra.classic.langpack.pol_pol_fem_trial;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import unnamed.EmailClickListener;
import unnamed.TwitterClickListener;
import unnamed.WebClickListener;

public class AboutActivity extends Activity {
	
	public static void sendFeedbackEmail(AboutActivity context){
    	String emailSubject = "",text = "",emailAddress = "";
		emailSubject = context.getResources().getString(R.string.app_name);
		// Both versions start as the localized unknown text and keep it if their lookup fails.
		String voiceVersion = context.getResources().getString(R.string.email_unknown);
		String mainVersion = voiceVersion;
		String deviceFormat = context.getResources().getString(R.string.email_device);
    	text = context.getResources().getString(R.string.email_text);
		emailAddress = context.getString(R.string.email_contact);
		String chooser = context.getResources().getString(R.string.email_chooser);
    	
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailAddress});
    	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
    	// The main package version is only looked up once the own version is known
    	try{
    		// If the own-package lookup throws, both versions stay unknown. If only the
    		// main-package lookup throws, the voice version is already filled in.
    		voiceVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionName;
    		mainVersion = context.getPackageManager().getPackageInfo("com.nornetra.classic", PackageManager.GET_META_DATA).versionName;
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
    	
		// The device format string receives five arguments in this order: app name, voice version,
		// main version, device model and OS release.
		text = text + String.format(deviceFormat, emailSubject, voiceVersion, mainVersion, Build.MODEL, Build.VERSION.RELEASE);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
		// A chooser titled with the chooser string lets the user pick the mail app instead of
		// using a default.
		context.startActivity(Intent.createChooser(emailIntent,chooser));
    }
    
    /**
     * The app that handles ACTION_VIEW for this URI is started. If no app handles it,
     * startActivity throws ActivityNotFoundException.
     */
    public static void openUrl(AboutActivity context, String url){
    	Uri uri = Uri.parse(url);
		context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
    
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		
		// findViewById only finds these buttons after setContentView has loaded the about layout.
		Button email = (Button) findViewById(R.id.Button01);
		Button web = (Button) findViewById(R.id.Button02);
		Button twitter = (Button) findViewById(R.id.Button03);
		
		email.setOnClickListener(new EmailClickListener(AboutActivity.this));
		web.setOnClickListener(new WebClickListener(AboutActivity.this));
		twitter.setOnClickListener(new TwitterClickListener(AboutActivity.this));
	}

}
