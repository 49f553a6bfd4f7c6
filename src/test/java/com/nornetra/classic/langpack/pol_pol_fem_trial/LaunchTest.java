/*
 * Opens the launcher activity SvoxPreview in two faulty device states. Through Start.screen it
 * checks the status, message and button text shown, then what the button does. One test uses the
 * device that Start.prepareDevice builds, whose installed engine the app does not accept. The
 * other unmounts external storage and sets up nothing else.
 */
package com.nornetra.classic.langpack.pol_pol_fem_trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import start.Start;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void engineWithAnotherSignatureShowsTheEngineErrorWhoseButtonOpensTheMarket() throws Exception {
        // Nothing beyond prepareDevice is set up, so the screen reports on the engine that
        // prepareDevice installed.
        Start.prepareDevice();
        SvoxPreview preview = Robolectric.buildActivity(SvoxPreview.class).setup().get();

        // Start.screen idles the main looper first, so text set by posted work is included.
        assertEquals("Status: " + preview.getString(R.string.status_classic_error)
                + "\nMessage: " + preview.getString(R.string.error_install_classic_message)
                + "\nButton: " + preview.getString(R.string.error_install_classic_button), Start.screen(preview));
        ((Button) preview.findViewById(R.id.button_message)).performClick();
        Intent market = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Only this prefix is fixed; the referrer value after it is not checked.
        assertTrue(market.getDataString(), market.getDataString().startsWith("market://details?id=com.nornetra.classic&referrer="));
    }

    @Test
    public void storageNotMountedShowsTheSdErrorWhoseButtonRestartsThePreview() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        SvoxPreview preview = Robolectric.buildActivity(SvoxPreview.class).setup().get();

        assertEquals("Status: " + preview.getString(R.string.status_sd_error)
                + "\nMessage: " + preview.getString(R.string.error_sd_message)
                + "\nButton: " + preview.getString(R.string.error_sd_button), Start.screen(preview));
        ((Button) preview.findViewById(R.id.button_message)).performClick();
        // The button finishes this activity and starts SvoxPreview again, as the next line checks.
        assertTrue(preview.isFinishing());
        assertEquals(SvoxPreview.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }
}
