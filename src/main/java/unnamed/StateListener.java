/*
 * Callback interface notified with the SwitchableListener whose state changed.
 */
package unnamed;

import java.util.EventListener;

public interface StateListener extends EventListener {

    void onStateChanged(SwitchableListener Etc);
}
