/*
 * Plain holder pairing a source text and replacement with an untyped entries list.
 */
package unnamed;

import java.util.ArrayList;

public final class CorrectionHolder
{
    public String sourceText;
    public String replacement;
    public ArrayList entries;
}
