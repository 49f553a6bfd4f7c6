package unnamed;

import com.google.tts.ConfigurationManager;

public final class ShutdownRunnable implements Runnable {
	private ConfigurationManager cm;

	/**
	 * Constructor.
	 * 
	 * @param configMgr
	 *            {@link ConfigurationManager} object to use.
	 */
	public ShutdownRunnable(ConfigurationManager configMgr) {
		cm = configMgr;
	}

	@Override
	public final void run() {
		ConfigurationManager.b();
		cm.finish();
	}
}
