/*
 * Background task that reports the app's first run once. After a one-second delay it reads a
 * private "first" flag and sets it to 1. It then sends a tracker page view whose path is "/" plus
 * the last package-name segment, a slash and the version name.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;

public final class FirstRunTask extends AsyncTask {
    private SvoxPreview preview;

    public FirstRunTask(SvoxPreview preview) {
        super();
        this.preview = preview;
    }

    protected final Object doInBackground(Object ... param) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        SharedPreferences sharedpref = this.preview.getSharedPreferences("firsttime.xml", Context.MODE_PRIVATE);
        int first = sharedpref.getInt("first", 0);
        // Any nonzero flag means the page view was already sent, so every later run returns
        // without tracking.
        if (0 != first)
            return null;

        SharedPreferences.Editor editor = sharedpref.edit();
        editor.putInt("first", 1);
        editor.commit();
        String pkgName = this.preview.getPackageName();
        // Keeps only the text after the last dot, so "a.b.c" becomes "c". A name with no dot stays
        // whole, because lastIndexOf returns -1 and the substring then starts at 0.
        String pkg = pkgName.substring(pkgName.lastIndexOf('.') + 1, pkgName.length());
        String version = DeviceUuidFactory.getVersionName(this.preview.getApplicationContext());
        String unique = pkg + "/" + version;
        String path = "/" + unique;
        this.preview.tracker.trackPage(path);
        this.preview.tracker.dispatch();
        return null;
    }
}
