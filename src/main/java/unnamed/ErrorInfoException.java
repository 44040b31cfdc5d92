/*
 * Checked exception that carries a cause together with the ErrorBody that describes the failure.
 */
package unnamed;

public final class ErrorInfoException extends Exception {
    public final ErrorBody errorInfo;

    public ErrorInfoException(Exception exc, ErrorBody errorInfo) {
        super(exc);
        this.errorInfo = errorInfo;
    }
}
