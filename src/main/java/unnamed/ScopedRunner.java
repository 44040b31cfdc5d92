package unnamed;

/**
 * This adds no behavior. The callback goes straight to RunnerBase.
 */
public final class ScopedRunner extends RunnerBase {
    public ScopedRunner(BinaryCallback callback) {
        super(callback);
    }
}
