/*
 * Defines a listener with optional start, stop and message callbacks and an enabled flag.
 */
package unnamed;

public interface SwitchableListener {

    public default void onStart(StateEvent event) {
    }

    public default void onStop(StateEvent event) {
    }

    public default void onMessage(MessageEvent message) {
    }

    boolean isEnabled();

    void setEnabled(boolean enabled);

}
