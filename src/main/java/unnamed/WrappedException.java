package unnamed;

/**
 * WrappedException wraps an exception so that it can be thrown as an
 * unchecked exception.
 */
public final class WrappedException extends ChainedRuntimeException {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
