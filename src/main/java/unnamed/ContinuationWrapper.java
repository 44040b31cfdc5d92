package unnamed;

import androidx.compose.material3.pulltorefresh.PullToRefreshModifierNode;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public float savedValue;
    public Object result;
    public int label;
    public final PullToRefreshModifierNode owner;

    public ContinuationWrapper(PullToRefreshModifierNode owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, the coroutine convention marking a resumption, before
        // re-entering onRelease with this continuation.
        label |= 0x80000000;
        return owner.onRelease(0.0F, this);
    }
}
