package unnamed;

import org.apache.commons.lang.StringEscapeUtils;

import java.io.IOException;
import java.io.Writer;

/**
 * The table CsvEscaper uses; DEFAULT turns HTML entities back into text with commons-lang.
 */
final class EscapeTables {
    static final EscapeTables DEFAULT = new EscapeTables();

    void escape(Writer writer, String s) throws IOException {
        StringEscapeUtils.unescapeHtml(writer, s);
    }
}
