/*
 * Unchecked exception offering three constructors: a message, a message with a cause, or only a
 * cause.
 */
package unnamed;

public class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(String msg) {
        super(msg);
    }

    public AppRuntimeException(String msg, Throwable t) {
        super(msg, t);
    }

    public AppRuntimeException(Throwable t) {
        super(t);
    }
}
