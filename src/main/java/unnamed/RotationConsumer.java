package unnamed;

/**
 * Receives the device orientation matrix and roll from DisplayRotationListener (Media3's own
 * OrientationListener.Listener is package-private).
 */
public interface RotationConsumer {
    void onRotation(float[] matrix, float roll);
}
