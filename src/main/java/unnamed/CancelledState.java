package unnamed;

/**
 * Base listener type that ErrorListener extends.
 */
public interface CancelledState {
}
