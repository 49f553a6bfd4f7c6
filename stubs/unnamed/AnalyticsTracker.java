package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service the app reports page views to. Nothing is sent anywhere:
 * pages are logged and kept until dispatch().
 */
public final class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    private final java.util.List<String> pending = new java.util.ArrayList<String>();
    private String account;

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void startTracker(String account, Context context) {
        this.account = account;
    }

    public synchronized void trackPage(String page) {
        pending.add(page);
    }

    public synchronized void dispatch() {
        for (String page : pending) {
            Log.i("AnalyticsTracker", account + " " + page);
        }
        pending.clear();
    }

    public void endSession() {
        dispatch();
    }

    public void stop() {
        endSession();
    }
}
