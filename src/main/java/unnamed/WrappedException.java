package unnamed;

import org.apache.commons.lang.exception.NestableRuntimeException;

/**
 * WrappedException wraps an exception so that it can be thrown as an
 * unchecked exception.
 */
public final class WrappedException extends NestableRuntimeException {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
