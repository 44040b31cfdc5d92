package unnamed;

import androidx.compose.animation.core.CubicBezierEasing;

public abstract class SpringDefaults {
    /**
     * This single shared CubicBezierEasing is reused by every reader.
     */
    public static final CubicBezierEasing curve = new CubicBezierEasing(0.1f, 0.1f, 0.0f, 1.0f);
}
