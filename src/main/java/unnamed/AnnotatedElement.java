package unnamed;

/**
 * Modifier element that carries a RecoveryState. create builds an AnnotatedNode and update reuses
 * an existing one; both point the node at this state.
 */
public final class AnnotatedElement extends ModifierNodeElement {
    public final RecoveryState state;

    public AnnotatedElement(RecoveryState recoveryState) {
        state = recoveryState;
    }

    @Override
    public final ModifierNodeBase create() {
        AnnotatedNode node = new AnnotatedNode();
        node.state = state;
        return node;
    }

    @Override
    public final void update(ModifierNodeBase target) {
        AnnotatedNode node = (AnnotatedNode) target;
        node.state = state;
    }

    /**
     * Hashes only state.value while equals compares whole states, so equal states must also have
     * equal values.
     */
    @Override
    public final int hashCode() {
        return Float.hashCode(state.value);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        AnnotatedElement that = other instanceof AnnotatedElement ? (AnnotatedElement) other : null;
        if (that == null) return false;
        return state.equals(that.state);
    }
}
