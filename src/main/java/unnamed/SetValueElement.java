/*
 * A node element that creates SetValueNode instances holding its value, and on update writes the
 * value into an existing node and invalidates it. Two elements are equal only when they hold the
 * same value instance, while hashCode uses the value's own hashCode.
 */
package unnamed;

public final class SetValueElement extends NodeElement {
    public final ElementValue value;

    public SetValueElement(ElementValue value) {
        this.value = value;
    }

    @Override
    public final ElementNode create() {
        SetValueNode node = new SetValueNode();
        node.value = this.value;
        return node;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SetValueElement) {
                ElementValue otherValue = ((SetValueElement) obj).value;
                ElementValue ownValue = this.value;
                if (ownValue == otherValue) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final void update(ElementNode elementNode) {
        SetValueNode node = (SetValueNode) elementNode;
        node.value = this.value;
        // Invalidation runs on every update, even when the value has not changed.
        Scopes.invalidate(node);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
