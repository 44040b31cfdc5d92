package unnamed;

public final class ContinuationState extends BaseContinuation {
    public AuthProvider savedProvider;
    public Object result;
    public int label;
    public final AuthProvider owner;

    public ContinuationState(AuthProvider owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks this call as a resumption with saved state rather than a
        // fresh entry.
        this.label |= Integer.MIN_VALUE;
        return this.owner.authenticate(this);
    }
}
