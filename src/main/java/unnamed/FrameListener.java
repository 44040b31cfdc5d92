package unnamed;

/**
 * The listener a FrameSource is given through setListener. No code in the app calls a member of
 * it, so it declares none.
 */
public interface FrameListener {
}
