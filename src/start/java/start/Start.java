package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;
import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import standin.LocalServer;

/**
 * Starts the app under Robolectric, its host here: the launcher activity SvoxPreview with
 * MainApp, on a device whose external storage is mounted and which has the engine app
 * com.nornetra.classic installed (with its own signature and voice-data check activity), and
 * with the stand-in servers of stubs/ running, then prints what the screen shows. Run as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static final String ENGINE = "com.nornetra.classic";

    /** The device as the app finds it: storage mounted, the engine app installed. */
    public static void prepareDevice() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PackageInfo engine = new PackageInfo();
        engine.packageName = ENGINE;
        engine.versionCode = 50;
        engine.versionName = "5.0";
        engine.signatures = new Signature[] { new Signature("30820122300d06092a864886f70d01010105000382010f00") };
        engine.applicationInfo = new ApplicationInfo();
        engine.applicationInfo.packageName = ENGINE;
        android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).installPackage(engine);
        shadowOf(pm).addActivityIfNotPresent(new ComponentName(ENGINE, ENGINE + ".CheckVoiceData"));
        installTtsEngine(ENGINE);
    }

    /** A text-to-speech engine app: its speech service, which Android's TTS settings list. */
    public static void installTtsEngine(String packageName) throws Exception {
        android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName service = new ComponentName(packageName, packageName + ".TtsService");
        shadowOf(pm).addServiceIfNotPresent(service);
        android.content.IntentFilter filter = new android.content.IntentFilter("android.intent.action.TTS_SERVICE");
        filter.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addIntentFilterForService(service, filter);
    }

    /** The status line, the message and the button of the launcher screen. */
    public static String screen(Activity preview) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = (TextView) preview.findViewById(R.id.Status);
        TextView message = (TextView) preview.findViewById(R.id.textview_message);
        Button button = (Button) preview.findViewById(R.id.button_message);
        return "Status: " + status.getText()
                + "\nMessage: " + (message == null ? "" : message.getText())
                + "\nButton: " + (button == null ? "" : button.getText());
    }

    @Test
    public void start() throws Exception {
        prepareDevice();
        LocalServer.start();
        SvoxPreview preview = Robolectric.buildActivity(SvoxPreview.class).setup().get();
        System.out.println("\n" + screen(preview) + "\n");
    }
}
