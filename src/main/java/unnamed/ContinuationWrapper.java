package unnamed;

public final class ContinuationWrapper extends na0 {
    public float savedValue;
    public Object result;
    public int label;
    public final OwnerHolder owner;

    public ContinuationWrapper(OwnerHolder owner, na0 completion) {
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
