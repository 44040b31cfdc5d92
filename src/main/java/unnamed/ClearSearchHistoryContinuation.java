/*
 * Resumable state for ContentCacheStore.clearSearchHistory. On resume it stores the result and
 * calls clearSearchHistory again, passing itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearSearchHistoryContinuation extends ContinuationImpl
{
    public int label;
    public Object result;
    public final ContentCacheStore this$0;

    public ClearSearchHistoryContinuation(final ContentCacheStore this$0, final ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label follows the Kotlin state-machine convention for marking a
        // resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.clearSearchHistory(this);
    }
}
