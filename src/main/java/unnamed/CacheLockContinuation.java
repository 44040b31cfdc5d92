package unnamed;

public final class CacheLockContinuation extends na0 {
    public be1 block;
    public zn2 mutex;
    public Object result;
    public int label;
    public final ContentCacheStore store;

    public CacheLockContinuation(ContentCacheStore contentCacheStore, na0 continuation) {
        super(continuation);
        this.store = contentCacheStore;
    }

    /**
     * Stores the resumed result and sets the sign bit of label, then re-enters runLocked with this
     * same frame. block and mutex keep their values across the call.
     */
    @Override
    public final Object v(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.store.runLocked(null, this);
    }
}
