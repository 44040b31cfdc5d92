/*
 * Lifecycle observer with a single callback that receives a lifecycle owner and one of its
 * lifecycle events.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleObserver;

public interface LifecycleEventListener extends LifecycleObserver {
    void dispatchEvent(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent);
}
