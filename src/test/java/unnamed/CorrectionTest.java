/*
 * Checks the line format that Correction reads and writes, and how corrections compare. A
 * serialized correction read back behind a prefix must give the same fields; lines without a known
 * prefix or with a missing or non-numeric flag are refused; sorting ignores case, while equality
 * is by exact source text only.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The lexicon line format and the order and identity of corrections. */
public class CorrectionTest {
    @Test
    public void aLineSurvivesItsOwnSerializationQuotesAndBackslashesIncluded() {
        // Flag 6 and true for the last argument make a case-sensitive spelled correction; the
        // source holds a quote and a backslash.
        Correction written = new Correction("say \"hi\\", "cze\u015b\u0107", 6, true);
        // serialize() writes no prefix, so the "#   " added here marks the line read back as
        // disabled.
        Correction read = new Correction("#   " + written.serialize());

        assertEquals("say \"hi\\", read.sourceText);
        assertEquals("cze\u015b\u0107", read.getReplacement());
        assertTrue(read.isCaseSensitive());
        assertTrue(read.isSpelled());
        assertFalse(read.enabled);
        // Both "  | " and four spaces mark an enabled line, and flag 2 is read back as not
        // case-sensitive.
        assertTrue(new Correction("  | " + new Correction("a", "b", 2, false).serialize()).enabled);
        assertFalse(new Correction("    " + new Correction("a", "b", 2, false).serialize()).isCaseSensitive());
    }

    @Test
    public void headerAndUnprefixedLinesAreNotCorrections() {
        // Header lines, a line without a prefix, a missing flag and a non-numeric flag must all
        // throw IllegalArgumentException.
        for (String line : new String[] { "USER_STRINGS =", ".", "\"a\" 2 -> \"b\"", "    \"a\" -> \"b\"", "    \"a\" x -> \"b\"" }) {
            try {
                new Correction(line);
                // AssertionError is not an IllegalArgumentException, so it passes the catch and
                // fails the test.
                throw new AssertionError("parsed: " + line);
            } catch (IllegalArgumentException expected) {
                // refused
            }
        }
    }

    @Test
    public void correctionsSortIgnoringCaseAndAreEqualBySourceText() {
        List<Correction> list = new ArrayList<Correction>(Arrays.asList(
                new Correction("zamek", "x", 2, false), new Correction("Auto", "x", 2, false), new Correction("auto", "x", 6, false)));
        // "Auto" stays before "auto" either because compareTo breaks the tie or, if it returns 0,
        // because Collections.sort is stable and "Auto" was added first.
        Collections.sort(list);
        assertEquals("Auto", list.get(0).sourceText);
        assertEquals("auto", list.get(1).sourceText);
        // Equal despite a different replacement, flag and spelling, because only the source text
        // is compared.
        assertEquals(new Correction("zamek", "y", 6, true), list.get(2));
        // Sorting ignores case, but equality does not.
        assertFalse(list.get(0).equals(list.get(1)));
    }
}
