package unnamed;

import androidx.compose.foundation.layout.HorizontalAlignNode;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ModifierNodeElement;

/**
 * Modifier element that carries a BiasAlignment.Horizontal. create builds a HorizontalAlignNode and
 * update reuses an existing one; both point the node at this state.
 */
public final class AnnotatedElement extends ModifierNodeElement {
    public final BiasAlignment.Horizontal state;

    public AnnotatedElement(BiasAlignment.Horizontal recoveryState) {
        state = recoveryState;
    }

    @Override
    public final Modifier.Node create() {
        return new HorizontalAlignNode(state);
    }

    @Override
    public final void update(Modifier.Node target) {
        HorizontalAlignNode node = (HorizontalAlignNode) target;
        node.setHorizontal(state);
    }

    /**
     * Hashes only the bias while equals compares whole states, so equal states must also have
     * equal values.
     */
    @Override
    public final int hashCode() {
        return Float.hashCode(state.getBias());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        AnnotatedElement that = other instanceof AnnotatedElement ? (AnnotatedElement) other : null;
        if (that == null) return false;
        return state.equals(that.state);
    }
}
