/*
 * A checked exception created from an integer error code.
 */
package unnamed;

public final class ErrorCodeException extends Exception {
    public ErrorCodeException(int errorCode) {
    }
}
