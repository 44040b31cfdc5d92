package unnamed;

/**
 * Receives the SwitchableListener whose state changed.
 */
public interface StateListener extends Interface {

    void onStateChanged(SwitchableListener Etc);
}
