package unnamed;

public final class DeferredCoroutine extends AdLoader implements ApiService2 {
    public DeferredCoroutine(boolean activeState) {
        super(activeState);
    }

    @Override
    public final Object await() {
        try {
            Object stateString = takeState();
            if (!(stateString instanceof Incomplete)) {
                if (stateString instanceof CompletedExceptionally) {
                    throw ((CompletedExceptionally) stateString).cause;
                }
                return ItemCard.unboxState(stateString);
            }
            Logger2.warn("This job has not completed yet");
            return null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns. The return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
