/*
 * At startup, this application runs either a trial check or a license check, chosen by two build
 * string resources. It exits when trial is not on and licensing is neither on nor off. Each check
 * starts on roughly one launch in three. The license check also starts whenever the stored license
 * is missing or "0". The application keeps at most one keep-alive task and reuses the license
 * check task while its status is 10 or 12. It also offers a static helper that opens a settings
 * screen in another app.
 */
package com.nornetra.classic.langpack.pol_pol_fem_trial;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.Random;

import unnamed.EndTimeTask;
import unnamed.LicenseCheckTask;
import unnamed.LicenseChecker;
import unnamed.LicenseListener;
import unnamed.MainLicenseListener;
import unnamed.PostEventTask;

public class MainApp extends Application{
	public LicenseCheckTask checkTask = null;
	private LicenseChecker licenseChecker;
	private LicenseListener licenseListener;
	private PostEventTask keepAliveTask = null;
	public static boolean active = false;
	
	public static void launchSettings(String settingLevel, Context activity) {
		Intent intent = new Intent();
		// The target class comes from two string resources. The name extra is the last package
		// segment, for example pol_pol_fem_trial.
		intent.setClassName(activity.getResources().getString(R.string.classic_class_name), activity.getResources().getString(R.string.classic_changesettings));
		intent.putExtra("settings",true);
		intent.putExtra("name", activity.getPackageName().substring(activity.getPackageName().lastIndexOf('.') + 1, activity.getPackageName().length()));
		intent.putExtra("setting", settingLevel);
		// The intent is started from the application context, which is not an activity, so it
		// needs FLAG_ACTIVITY_NEW_TASK. Any failure to start is only printed.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		try{
			activity.getApplicationContext().startActivity(intent);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public final void startLicenseTask(){
		// Only the first call creates and runs the keep-alive task; later calls do nothing.
		if(keepAliveTask == null){
			keepAliveTask = new PostEventTask();
			keepAliveTask.setContext(getApplicationContext());
			Bundle events = new Bundle();
			
			events.putString("action", "12");	
			events.putInt("sleep", 10000);
			keepAliveTask.execute(new Bundle[]{events});
		}
	}
	
	public final void checkLicense(Handler handler){
		if(checkTask == null){
			checkTask = new LicenseCheckTask();
			checkTask.setContext(getApplicationContext());
			checkTask.setHandler(handler);
			checkTask.execute();
		}else{
			// A task with status 10 or 12 is kept and only gets the new handler, so results go to
			// the latest caller. Any other status starts a new task.
			if(checkTask.status == 10 || checkTask.status == 12){
				checkTask.setHandler(handler);
			}else{
				checkTask = new LicenseCheckTask();
				checkTask.setContext(getApplicationContext());
				checkTask.setHandler(handler);
				checkTask.execute();
			}
		}
	}
	
	public final void stopCheck(){
		// This does nothing if no check has ever been started.
		if(checkTask != null){
			checkTask.stop();
		}
	}
	
    @Override
    public void onCreate() {
    	String trial = getString(R.string.trial);
    	String licensing = getString(R.string.licensing);
    	
    	if(trial.equals("on")){
			final int trialCheckNumber = 3;
    		
    		// nextInt(3) returns 0, 1 or 2, so the end-time task runs only when it draws 1, on
    		// about one start in three.
    		if(new Random().nextInt(trialCheckNumber) == 1){
    			new EndTimeTask(this, (byte) 0).execute();
    		}
    	}else if(licensing.equals("on")){
			final int licenseCheckNumber = 3;
    		boolean checkLicense = (new Random().nextInt(licenseCheckNumber) == 1);
    		String license = getApplicationContext().getSharedPreferences("settings.xml", Context.MODE_WORLD_READABLE).getString("license", null);
    		
			// A missing or "0" license forces the check whatever the draw was.
			if(license == null || license.equals("0")){
				checkLicense = true;
			}
    		
    		if(checkLicense){
        		licenseListener = new MainLicenseListener(this, (byte) 0);
            	
        		licenseChecker = new LicenseChecker(
        				this, "android_id");
            	licenseChecker.check(licenseListener);
    		}
    	}else if(!licensing.equals("off")){
    		Log.e("svox - MainApp(Voice)", "Bad build");
    		System.exit(0);
    	}
    }
}
