package unnamed;

/**
 * Has a fixed message and no cause, and the constructor takes no arguments.
 */
final class LeftCompositionException extends ExceptionBase {
    public LeftCompositionException() {
        super("The coroutine scope left the composition");
    }
}
