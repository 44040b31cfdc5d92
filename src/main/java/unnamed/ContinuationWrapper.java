package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public float savedValue;
    public Object result;
    public int label;
    public final OwnerHolder owner;

    public ContinuationWrapper(OwnerHolder owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object v(Object result) {
        this.result = result;
        // Sets the sign bit of label, the coroutine convention marking a resumption, before
        // re-entering applyValue with this continuation.
        label |= 0x80000000;
        return owner.applyValue(0.0F, this);
    }
}
