/*
 * IOException that carries an int error code set at construction. The four constructors cover each
 * mix of message and cause, and every one of them assigns errorCode.
 */
package unnamed;

import java.io.IOException;

public class ErrorCodeIOException extends IOException {
    public final int errorCode;

    public ErrorCodeIOException(int errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCodeIOException(Exception cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public ErrorCodeIOException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCodeIOException(String message, Exception cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
