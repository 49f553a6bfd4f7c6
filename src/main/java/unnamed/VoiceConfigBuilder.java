package unnamed;

/**
 * Collects voice settings and builds an immutable {@link VoiceConfig} from them.
 */
public final class VoiceConfigBuilder {
	String voiceName;

	double pitch;

	double volume;

	double speechRate;

	String language;

	public VoiceConfig build() {
		return new VoiceConfig(this);
	}
}
