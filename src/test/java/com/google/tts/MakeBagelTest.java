/*
 * Launches MakeBagel the way another app would, with an intent carrying message, language, country
 * and an empty variant. It then checks what a recording speech service heard and how the activity
 * ended. Robolectric answers binds to the com.google.tts.ITTS action with that service, except in
 * the test that declares the action unbindable.
 */
package com.google.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.LegacyTtsService;

/** Another app asks MakeBagel to speak over the legacy speech service. */
@RunWith(RobolectricTestRunner.class)
public class MakeBagelTest {
    /**
     * There is one instance per test, so its spoken list gathers every utterance of that test in
     * call order.
     */
    private final LegacyTtsService service = new LegacyTtsService();

    private void installService() {
        // From here on, binding an intent with this action and package yields this service, under
        // the name com.google.tts.TTSService.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(new Intent("com.google.tts.ITTS").setPackage("com.google.tts"),
                new ComponentName("com.google.tts", "com.google.tts.TTSService"), service);
    }

    /**
     * Builds a fresh activity on each call, then advances the main looper 200 ms so that work the
     * activity posted or delayed has run before the checks.
     */
    private MakeBagel speak(String message, String language, String country) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), MakeBagel.class.getName())
                .putExtra("message", message).putExtra("language", language).putExtra("country", country).putExtra("variant", "");
        MakeBagel bagel = Robolectric.buildActivity(MakeBagel.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return bagel;
    }

    @Test
    public void speaksEachMessageInItsLocaleAndFinishesWithOk() {
        installService();
        MakeBagel first = speak("Dzień dobry", "pl", "PL");
        MakeBagel second = speak("Guten Tag", "de", "DE");

        // The locale reaches the service as three-letter codes, so pl with PL is recorded as
        // pol-POL.
        assertEquals(Arrays.asList("pol-POL: Dzień dobry", "deu-DEU: Guten Tag"), service.spoken);
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        assertTrue(second.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
    }

    @Test
    public void aLanguageWithNoCountryIsSpokenInTheLanguageAlone() {
        installService();
        speak("Dzień dobry", "pl", "");
        speak("Cześć", "pl", null);
        // An empty country and a null country both leave only the language, pol.
        assertEquals(Arrays.asList("pol: Dzień dobry", "pol: Cześć"), service.spoken);
    }

    @Test
    public void withoutASpeechServiceNothingIsSpokenAndTheResultStaysZero() {
        // When the bind is refused, the activity neither speaks nor finishes. Its result code
        // stays at the default 0, which is the value of RESULT_CANCELED.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.tts.ITTS");
        MakeBagel bagel = speak("Dzień dobry", "pl", "PL");
        assertTrue(service.spoken.isEmpty());
        assertFalse(bagel.isFinishing());
        assertEquals(0, shadowOf(bagel).getResultCode());
    }
}
