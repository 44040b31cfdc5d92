/*
 * Describes a Compose modifier node built from an ItemProvider, a LazyListState and an
 * Orientation. createInstance makes a LazyListMeasurePolicy holding the three values, and update
 * copies them onto an existing one. equals and hashCode compare the same three fields, and Compose
 * uses them to decide whether an existing node needs updating.
 */
package unnamed;

import androidx.compose.ui.node.ModifierNodeElement;

final class NodeElement extends ModifierNodeElement {
    public final ItemProvider flag;
    public final LazyListState node;
    public final Orientation ops;

    public NodeElement(ItemProvider itemProvider, LazyListState lazyListState, Orientation orientation) {
        this.flag = itemProvider;
        this.node = lazyListState;
        this.ops = orientation;
    }

    @Override
    public final ModifierNode createInstance() {
        LazyListMeasurePolicy policy = new LazyListMeasurePolicy();
        policy.measurePolicy = this.flag;
        policy.modifier = this.node;
        policy.goneIndexToMeasureSize = this.ops;
        return policy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodeElement)) {
            return false;
        }
        NodeElement other = (NodeElement) obj;
        // Orientation is compared by reference, and the other two fields through Equality.equal.
        return Equality.equal(this.flag, other.flag) && Equality.equal(this.node, other.node) && this.ops == other.ops;
    }

    @Override
    public final int hashCode() {
        int result = this.flag.hashCode() * 31;
        // Folds flag and node in with multiplier 31, passes a fixed false to combineBooleanHash,
        // and adds ops last.
        int combined = ObjectHelpers.combineBooleanHash((this.node.hashCode() + result) * 31, 31, false);
        return this.ops.hashCode() + combined;
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        LazyListMeasurePolicy policy = (LazyListMeasurePolicy) modifierNode;
        policy.measurePolicy = this.flag;
        policy.modifier = this.node;
        policy.goneIndexToMeasureSize = this.ops;
    }
}
