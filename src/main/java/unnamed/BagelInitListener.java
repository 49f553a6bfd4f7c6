package unnamed;

import com.google.tts.MakeBagel;

/**
 * Speaks MakeBagel's message in its locale once the speech service is bound.
 */
public final class BagelInitListener implements EngineCallback {
	private MakeBagel bagel;

	public BagelInitListener(MakeBagel bagel) {
		this.bagel = bagel;
	}

	public final void onTtsReady() {
		LegacySpeechEngine engine = MakeBagel.getConnection(bagel);
		engine.setLanguage(MakeBagel.getLocaleCode(bagel));
		engine.speak(MakeBagel.getMessage(bagel));
		bagel.helper.sendEmptyMessageDelayed(0, 100);
	}
}
