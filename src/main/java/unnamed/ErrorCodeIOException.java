package unnamed;

import java.io.IOException;

/**
 * An IOException that always carries an int error code, since every constructor requires one.
 */
public class ErrorCodeIOException extends IOException {
    public final int errorCode;

    public ErrorCodeIOException(int i) {
        this.errorCode = i;
    }

    public ErrorCodeIOException(Exception exc, int i) {
        super(exc);
        this.errorCode = i;
    }

    public ErrorCodeIOException(String str, int i) {
        super(str);
        this.errorCode = i;
    }

    public ErrorCodeIOException(String str, Exception exc, int i) {
        super(str, exc);
        this.errorCode = i;
    }
}
