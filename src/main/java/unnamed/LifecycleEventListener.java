package unnamed;

public interface LifecycleEventListener extends BaseLifecycle {
    /**
     * Receives each lifecycle event together with the owner that emitted it.
     */
    void dispatchEvent(LifecycleOwner lifecycleOwner, LifecycleEvent lifecycleEvent);
}
