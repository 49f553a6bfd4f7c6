/*
 * Runs the licence check with the listeners a licensed build uses, against the
 * MarketLicensingService class, which always answers 1 with no signed data. installMarket binds
 * that class to the licensing action, LicenseChecker asks it, and the listener stores the answer
 * as the "license" preference and then acts: the preview shows an error screen whose button opens
 * the paid pack in the market, while the start-up listener starts the engine's settings activity.
 * When the service cannot be bound, the check ends in the same "0" result without the service.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import com.nornetra.classic.langpack.pol_pol_fem_trial.MainApp;
import com.nornetra.classic.langpack.pol_pol_fem_trial.R;
import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.MarketLicensingService;
import start.Start;

/** The market licence check of a licensed build, against the market's stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
    private static final String SERVICE = "com.android.vending.licensing.ILicensingService";
    /**
     * Robolectric's application, the same instance for the whole test, so preferences and started
     * activities are read from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void installMarket() {
        // Bindings for the licensing action, limited to the market package, reach the
        // MarketLicensingService instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(SERVICE).setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "com.android.vending.licensing.LicensingService"), new MarketLicensingService());
    }

    private String license() {
        // Null until a check has stored an answer.
        return app.getSharedPreferences("settings.xml", Context.MODE_WORLD_READABLE).getString("license", null);
    }

    @Test
    public void refusedPreviewCheckStoresZeroAndItsErrorScreenOpensThePaidPack() throws Exception {
        Start.prepareDevice();
        installMarket();
        SvoxPreview preview = Robolectric.buildActivity(SvoxPreview.class).setup().get();
        // Settings.Secure.ANDROID_ID is the setting's key name, "android_id", not a device id, so
        // both tests pass the same string.
        new LicenseChecker(preview, Settings.Secure.ANDROID_ID).check(new PreviewLicenseListener(preview, (byte) 0));
        // The service's answer is handled through the main looper, so nothing is stored until it
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("0", license());
        assertEquals(preview.getString(R.string.status_lic_error), ((TextView) preview.findViewById(R.id.Status)).getText().toString());
        ((Button) preview.findViewById(R.id.button_message)).performClick();
        // The error screen's button opens the market page of this package with the referrer
        // parameters, then finishes the preview.
        assertEquals("market://details?id=" + preview.getPackageName() + "&referrer=utm_source%3DPaidVoice%26utm_medium%3Dapp%26utm_campaign%3DPaidVoice",
                shadowOf(preview).getNextStartedActivity().getDataString());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void refusedStartUpCheckStoresZeroAndTellsTheEngineSettings() {
        installMarket();
        // The cast holds because the test application is MainApp.
        new LicenseChecker(app, "android_id").check(new MainLicenseListener((MainApp) app, (byte) 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("0", license());
        Intent settings = shadowOf(app).getNextStartedActivity();
        // The refusal is sent to the engine's settings activity with the stored value in the
        // "setting" extra.
        assertEquals("com.nornetra.classic.ChangeSettings", settings.getComponent().getClassName());
        assertEquals("0", settings.getStringExtra("setting"));
    }

    @Test
    public void withoutALicensingServiceTheCheckEndsDeclined() {
        // The bind is refused, so the check ends in the same declined state without a service.
        shadowOf(app).declareActionUnbindable(SERVICE);
        new LicenseChecker(app, "android_id").check(new MainLicenseListener((MainApp) app, (byte) 0));
        // No idle is needed here: with the bind refused, the listener has already run when check()
        // returns.
        assertEquals("0", license());
        assertEquals("0", shadowOf(app).getNextStartedActivity().getStringExtra("setting"));
    }
}
