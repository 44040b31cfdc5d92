package unnamed;

public final class NonCancelableCoroutine extends y24 {
    public NonCancelableCoroutine(ma0 continuation, nb0 context) {
        super(continuation, context);
    }

    /**
     * C returns false for every throwable, including null.
     */
    @Override
    public final boolean C(Throwable th) {
        return false;
    }
}
