package unnamed;

import java.io.PrintWriter;

/**
 * An unchecked exception that carries the exception that caused it.
 */
public class ChainedRuntimeException extends RuntimeException implements PrintableThrowable {
    public ChainedRuntimeException(Throwable cause) {
        super(cause);
    }

    public void printTo(PrintWriter writer) {
        printStackTrace(writer);
    }
}
