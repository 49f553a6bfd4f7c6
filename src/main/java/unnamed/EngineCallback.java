package unnamed;

/**
 * Told when the legacy speech service is bound and ready to speak.
 */
public interface EngineCallback {
    void onTtsReady();
}
