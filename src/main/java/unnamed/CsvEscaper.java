package unnamed;

import java.io.IOException;
import java.io.StringWriter;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * CsvEscaper turns a string's HTML entities back into text with commons-lang's StringEscapeUtils.
 */
public final class CsvEscaper {
    private static final char[] specialCharacters = new char[] {
            ',',
            '"',
            '\r',
            '\n' };

    private static final String quote = String.valueOf('"');

    /**
     * Returns the string with its HTML entities as text, or null for null.
     */
    public static String escape(String s) {
        if (s == null) {
            return null;
        }

        StringWriter writer;
        try {
            writer = new StringWriter((int) (s.length() * 1.5));
            if (s != null) {
                StringEscapeUtils.unescapeHtml(writer, s);
            }
        } catch (IOException e) {
            throw new WrappedException(e);
        }

        return writer.toString();
    }
}
