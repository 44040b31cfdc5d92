/*
 * Wraps one ComposableLambdaImpl in a final field set once by the constructor.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class RenderableHolder {
    public final ComposableLambdaImpl renderable;

    public RenderableHolder(ComposableLambdaImpl composeRenderable) {
        this.renderable = composeRenderable;
    }
}
