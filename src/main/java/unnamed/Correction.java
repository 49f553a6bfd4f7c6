package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One user correction of the lexicon file: the text to find, what to say instead, the match
 * flags (6 case-sensitive, 2 not) and whether the replacement is spelled. A line of the file is
 * the prefix ReplacementStore writes ("    " or "  | ", "#   " when disabled) and serialize().
 */
public final class Correction implements Comparable<Correction> {
	private static final Pattern LINE = Pattern.compile(
			"^(    |  \\| |#   )\"((?:[^\"\\\\]|\\\\.)*)\" (\\d+) -> \"((?:[^\"\\\\]|\\\\.)*)\"( SPELL)?$");

	public String sourceText;
	public boolean enabled = true;
	private String replacement;
	private int flags;
	private boolean spelled;

	public Correction(String source, String target, int flags, boolean spelled) {
		this.sourceText = source;
		this.replacement = target;
		this.flags = flags;
		this.spelled = spelled;
	}

	/**
	 * Parses a line of the lexicon file; throws IllegalArgumentException for any other line.
	 */
	public Correction(String line) {
		Matcher m = LINE.matcher(line);
		if (!m.matches()) {
			throw new IllegalArgumentException("Not a correction: " + line);
		}
		enabled = !m.group(1).startsWith("#");
		sourceText = unescape(m.group(2));
		flags = Integer.parseInt(m.group(3));
		replacement = unescape(m.group(4));
		spelled = m.group(5) != null;
	}

	private static String escape(String s) {
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	private static String unescape(String s) {
		return s.replaceAll("\\\\(.)", "$1");
	}

	public String getReplacement() {
		return replacement;
	}

	public boolean isCaseSensitive() {
		return (flags & 4) != 0;
	}

	public boolean isSpelled() {
		return spelled;
	}

	public String serialize() {
		return "\"" + escape(sourceText) + "\" " + flags + " -> \"" + escape(replacement) + "\"" + (spelled ? " SPELL" : "");
	}

	/**
	 * Ordered by source text, ignoring case first.
	 */
	public int compareTo(Correction other) {
		int order = sourceText.compareToIgnoreCase(other.sourceText);
		return order != 0 ? order : sourceText.compareTo(other.sourceText);
	}

	/**
	 * Equal when they correct the same source text.
	 */
	@Override
	public boolean equals(Object other) {
		return other instanceof Correction && sourceText.equals(((Correction) other).sourceText);
	}

	@Override
	public int hashCode() {
		return sourceText.hashCode();
	}
}
