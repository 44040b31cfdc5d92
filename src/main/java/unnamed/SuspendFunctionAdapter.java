package unnamed;

public final class SuspendFunctionAdapter implements FlowCollector4 {
    public final SuspendDelegate delegate;

    public SuspendFunctionAdapter(SuspendCallable callable) {
        this.delegate = callable;
    }

    @Override // unnamed.FlowCollector4
    public final Object invoke(Object obj, Continuation continuation) {
        // The delegate takes the continuation first and the value second.
        Object result = this.delegate.invoke(continuation, obj);
        // The suspension marker is passed through; otherwise the delegate's result is dropped and
        // Unit is returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
