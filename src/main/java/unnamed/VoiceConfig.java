/*
 * Holds a voice name, pitch, volume, speech rate and language, copied once from a
 * VoiceConfigBuilder into final fields.
 */
package unnamed;

/**
 * Immutable voice settings, created from a {@link VoiceConfigBuilder}.
 */
public final class VoiceConfig {
	final String voiceName;

	final double pitch;

	final double volume;

	final double speechRate;

	final String language;

	VoiceConfig(final VoiceConfigBuilder b) {
		this.pitch = b.pitch;
		this.volume = b.volume;
		this.speechRate = b.speechRate;
		this.voiceName = b.voiceName;
		this.language = b.language;
	}
}
