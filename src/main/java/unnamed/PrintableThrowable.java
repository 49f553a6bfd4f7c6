package unnamed;

import java.io.PrintWriter;

/**
 * A throwable that can print its details to a PrintWriter and expose its
 * cause.
 */
public interface PrintableThrowable {
    void printTo(PrintWriter writer);

    /**
     * Returns the cause of this exception or <code>null</code> if no cause can
     * be identified.
     */
    Throwable getCause();
}
