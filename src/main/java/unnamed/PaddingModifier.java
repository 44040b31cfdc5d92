/*
 * Compose modifier element that carries four padding values and an rtlAware flag and checks them
 * when built. createNode copies them into a new PaddingNode, and update copies them onto an
 * existing one. equals and hashCode let Compose tell whether the element changed, so both cover
 * the same five fields.
 */
package unnamed;

import androidx.compose.ui.node.ModifierNodeElement;

final class PaddingModifier
extends ModifierNodeElement {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;
    public final boolean rtlAware;

    public PaddingModifier(float start, float top, float end, float bottom, boolean rtlAware) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        this.rtlAware = rtlAware;
        // Each side passes if it is zero or more, or NaN. For example, start -2 gives 0, the AND
        // of all four becomes 0, and Checks.require is called with the message.
        int n = (start >= 0.0f || Float.isNaN(start)) ? 1 : 0;
        int n2 = (top >= 0.0f || Float.isNaN(top)) ? 1 : 0;
        int n3 = n2 & n;
        int n4 = (end >= 0.0f || Float.isNaN(end)) ? 1 : 0;
        n2 = n3 & n4;
        n3 = (bottom >= 0.0f || Float.isNaN(bottom)) ? 1 : 0;
        if (((n2 & n3) == 0 ? 1 : 0) != 0) {
            Checks.require("Padding must be non-negative");
        }
    }

    @Override
    public final ModifierNode createNode() {
        PaddingNode paddingNode = new PaddingNode();
        paddingNode.start = this.start;
        paddingNode.top = this.top;
        paddingNode.end = this.end;
        paddingNode.bottom = this.bottom;
        paddingNode.rtlAware = this.rtlAware;
        return paddingNode;
    }

    @Override
    public final boolean equals(Object object) {
        PaddingModifier paddingModifier2 = object instanceof PaddingModifier ? (PaddingModifier)object : null;
        if (paddingModifier2 != null && Dp.b(this.start, paddingModifier2.start) && Dp.b(this.top, paddingModifier2.top) && Dp.b(this.end, paddingModifier2.end) && Dp.b(this.bottom, paddingModifier2.bottom) && this.rtlAware == paddingModifier2.rtlAware) {
            return true;
        }
        return false;
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        // Must set the same fields as createNode, so a reused node matches a freshly created one.
        PaddingNode paddingNode = (PaddingNode)modifierNode;
        paddingNode.start = this.start;
        paddingNode.top = this.top;
        paddingNode.end = this.end;
        paddingNode.bottom = this.bottom;
        paddingNode.rtlAware = this.rtlAware;
    }

    @Override
    public final int hashCode() {
        // Each float is folded into a running hash that is multiplied by 31. rtlAware is added
        // last without a multiply.
        int n = Float.hashCode(this.start) * 31;
        int n2 = ComposeUtils.hashFloat(this.top, n, 31);
        int n3 = ComposeUtils.hashFloat(this.end, n2, 31);
        int n4 = ComposeUtils.hashFloat(this.bottom, n3, 31);
        return Boolean.hashCode(this.rtlAware) + n4;
    }
}
