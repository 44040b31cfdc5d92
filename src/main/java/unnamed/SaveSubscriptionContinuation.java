/*
 * Resumable state for ContentCacheStore.saveSubscription. On resume it stores the result and calls
 * saveSubscription again with null arguments and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveSubscriptionContinuation extends ContinuationImpl
{
    public int label;
    public Object result;
    public final ContentCacheStore this$0;

    public SaveSubscriptionContinuation(final ContentCacheStore this$0, final ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit in label follows the Kotlin convention for marking a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveSubscription(null, null, null, this);
    }
}
