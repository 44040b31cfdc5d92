package unnamed;

/**
 * Holds one renderable. The field is final, so a holder cannot be repointed.
 */
public final class RenderableHolder {
    public final ComposeRenderable renderable;

    public RenderableHolder(ComposeRenderable composeRenderable) {
        this.renderable = composeRenderable;
    }
}
