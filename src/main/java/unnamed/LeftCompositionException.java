package unnamed;

/**
 * A composition error that always carries the fixed rememberCoroutineScope message.
 */
final class LeftCompositionException extends CompositionException {
    public LeftCompositionException() {
        super("rememberCoroutineScope left the composition");
    }
}
