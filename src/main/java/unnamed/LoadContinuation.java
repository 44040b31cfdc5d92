/*
 * Resume point for PricingViewModel.loadCachedQuote. Its fields carry that method's locals across
 * suspensions, and invokeSuspend records the result, sets flags' sign bit and re-enters
 * loadCachedQuote with this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public int index;
    public int step;
    public String key;
    public Long id;
    public PlayerHandoff state;
    public String token;
    public Object result;
    public int flags;
    public final PricingViewModel repository;

    public LoadContinuation(PricingViewModel repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.repository.loadCachedQuote(0, null, null, this);
    }
}
