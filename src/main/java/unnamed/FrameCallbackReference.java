package unnamed;

/**
 * Adapts FrameScheduler.scheduleFrameEndCallback on a fixed recomposer. Identity is the function
 * reference, so two adapters bound to the same receiver are equal and hash alike.
 */
public final class FrameCallbackReference implements FrameEndScheduler, FunctionAdapter {

    public final FrameScheduler recomposer;

    public FrameCallbackReference(FrameScheduler recomposer) {
        this.recomposer = recomposer;
    }

    @Override
    public CallableFunction toFunctionReference() {
        return new FunctionReference(
                1, 0,
                FrameScheduler.class, this.recomposer,
                "scheduleFrameEndCallback",
                "scheduleFrameEndCallback(Lkotlin/jvm/functions/Function0;)Landroidx/compose/runtime/CancellationHandle;");
    }

    @Override
    public boolean equals(Object other) {
        // The other object must implement both interfaces, because only a FunctionAdapter can
        // supply a reference to compare against.
        if (!(other instanceof FrameEndScheduler) || !(other instanceof FunctionAdapter)) {
            return false;
        }
        return toFunctionReference().equals(((FunctionAdapter) other).toFunctionReference());
    }

    @Override
    public int hashCode() {
        return toFunctionReference().hashCode();
    }
}
