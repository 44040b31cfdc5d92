package unnamed;

/**
 * Equality is the animator's identity, matching hashCode on the same instance.
 */
final class DisappearingItemsElement extends NodeElement {
    public final LayoutItemAnimator animator;

    public DisappearingItemsElement(LayoutItemAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final ElementNode create() {
        DisappearingItemsNode itemsNode = new DisappearingItemsNode();
        itemsNode.animator = this.animator;
        return itemsNode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisappearingItemsElement)) {
            return false;
        }
        return this.animator == ((DisappearingItemsElement) obj).animator;
    }

    @Override
    public final int hashCode() {
        return this.animator.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayingDisappearingItemsElement(animator=" + this.animator + ")";
    }

    @Override
    public final void update(ElementNode elementNode) {
        DisappearingItemsNode itemsNode = (DisappearingItemsNode) elementNode;
        // A detached node keeps its old animator. An attached one resets the old animator and
        // unlinks it from this node, then links the new one to this node and stores it.
        if (!Equality.areEqual(itemsNode.animator, this.animator)) {
            if (itemsNode.node.attached) {
                itemsNode.animator.reset();
                itemsNode.animator.displayingNode = null;
                this.animator.displayingNode = itemsNode;
                itemsNode.animator = this.animator;
            }
        }
    }
}
