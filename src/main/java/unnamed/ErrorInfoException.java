package unnamed;

public final class ErrorInfoException extends Exception {
    public final ErrorInfo errorInfo;

    /**
     * Keeps the original exception as cause and carries errorInfo alongside it.
     */
    public ErrorInfoException(Exception exc, ErrorInfo errorInfo) {
        super(exc);
        this.errorInfo = errorInfo;
    }
}
