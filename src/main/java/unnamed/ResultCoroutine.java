/*
 * Continuation frame that, when resumed, stores the result, sets the sign bit of label, and calls
 * j20.w0 again with itself, passing on whatever that returns.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultCoroutine
extends ContinuationImpl {
    public int label;
    public Object result;

    public ResultCoroutine(Coroutine continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return j20.w0(null, this);
    }
}
