package unnamed;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheLockContinuation extends ContinuationImpl {
    public Function2 block;
    public Mutex mutex;
    public Object result;
    public int label;
    public final ContentCacheStore store;

    public CacheLockContinuation(ContentCacheStore contentCacheStore, ContinuationImpl continuation) {
        super(continuation);
        this.store = contentCacheStore;
    }

    /**
     * Stores the resumed result and sets the sign bit of label, then re-enters withCacheLock with this
     * same frame. block and mutex keep their values across the call.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.store.withCacheLock(this.block, this);
    }
}
