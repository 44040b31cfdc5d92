/*
 * Callback pair in which onEvent is optional and ignored by default, while onResult must be
 * implemented.
 */
package unnamed;

public interface EventCallback2 {
    default void onEvent(Event event) {
    }

    void onResult(Result result);
}
