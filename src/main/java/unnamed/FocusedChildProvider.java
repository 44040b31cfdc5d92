/*
 * A Function0 whose kind picks what it yields from a FocusHost: kind 0 returns the host's state,
 * and any other kind returns a focus rectangle or null. For the rectangle, the host's focus target
 * must be attached and must hold or contain focus. If the target itself is focused, its own rect
 * is used; otherwise the owner's active target is measured against the target's coordinates.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FocusedChildProvider implements Function0 {
    public final int kind;
    public final FocusHost source;

    public FocusedChildProvider(FocusHost source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        FocusHost host = this.source;
        switch (kind) {
            case 0:
                return host.state;
            default:
                FocusTarget target = host.focusTarget;
                RectF2 rectF2 = null;
                if (((ElementNode) target).node.attached) {
                    FocusState focusState = target.focusState();
                    if (focusState.hasFocus()) {
                        if (focusState.isFocused()) {
                            rectF2 = target.focusRect(null);
                        } else {
                            // the focus sits on a child: measure the active target relative to this one
                            FocusTarget activeTarget =
                                    ((FocusOwnerImpl) NodeLookup.requireOwner(target).getFocusOwner()).activeTarget();
                            if (activeTarget != null) {
                                rectF2 = activeTarget.focusRect(NodeLookup.requireCoordinates(target));
                            }
                        }
                    }
                }
                // Null when the target is detached, has no focus, or the owner has no active
                // target.
                return rectF2;
        }
    }
}
