package unnamed;

import org.apache.commons.lang.StringEscapeUtils;

import java.io.IOException;
import java.io.Writer;

/**
 * The escape table CsvEscaper uses; DEFAULT escapes with commons-lang's HTML 4.0 entities.
 */
final class EscapeTables {
    static final EscapeTables DEFAULT = new EscapeTables();

    void escape(Writer writer, String s) throws IOException {
        StringEscapeUtils.escapeHtml(writer, s);
    }
}
