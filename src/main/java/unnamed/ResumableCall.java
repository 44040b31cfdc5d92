package unnamed;

import kotlin.jvm.functions.Function1;

public final class ResumableCall extends BaseContinuation {
    public ResultCallback L$3;
    public Function1 L$4;
    public AnimationState result;
    public Ref request;
    public Object source;
    public int updater;

    public ResumableCall(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.source = result;
        // Sets the sign bit of updater as a resumed marker, then re-enters resumeCall with this
        // continuation.
        this.updater |= Integer.MIN_VALUE;
        return Assertions.resumeCall(null, null, 0L, null, this);
    }
}
