/*
 * Resume point for a suspend call on SafeSuspendWrapper: it stores the resumed result, flags the
 * resume in label's sign bit and re-enters block.invoke with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BlockContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SafeSuspendWrapper block;

    public BlockContinuation(SafeSuspendWrapper block, Continuation continuation) {
        super(continuation);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.block.invoke(null, this);
    }
}
