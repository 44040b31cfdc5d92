/*
 * Acts as the measure scope for a subcompose-based layout. Density, font scale, layout direction,
 * unit conversions and layout results all come from the SlotMeasureScope, which the constructor
 * takes once from the SubcompositionsState's scope. subcompose reads and edits that state's slot
 * maps, node order and counters. It reuses nodes already composed in the main pass. Otherwise it
 * records the slot for the approach pass, then either precomposes it or adopts the main pass's
 * node, and returns the node's children marked dirty.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.node.LayoutNode;

import java.util.List;
import java.util.Map;

public final class LookaheadDelegateScope implements SubcomposeMeasureScope, MeasureScope {
    public final SlotMeasureScope delegate;
    public final SubcompositionsState outer;

    @Override
    public final float spToPx(long j) {
        return this.delegate.spToPx(j);
    }

    @Override
    public final long dpToSp(float f) {
        return this.delegate.dpToSp(f);
    }

    @Override
    public final float intToDp(int i) {
        return this.delegate.intToDp(i);
    }

    /**
     * Computed here from the delegate's density rather than forwarded; at density 2.0, 48 px gives
     * 24 dp.
     */
    @Override
    public final float pxToDp(float f) {
        return f / this.delegate.getDensity();
    }

    @Override
    public final boolean isLookingAhead() {
        return this.delegate.isLookingAhead();
    }

    /**
     * Inverse of pxToDp; at density 2.0, 24 dp gives 48 px.
     */
    @Override
    public final float dpToPx(float f) {
        return this.delegate.getDensity() * f;
    }

    @Override
    public final int spRoundToPx(long j) {
        return this.delegate.spRoundToPx(j);
    }

    @Override
    public final long pxToSp(float f) {
        return this.delegate.pxToSp(f);
    }

    @Override
    public final long dpSizeToSize(long j) {
        return this.delegate.dpSizeToSize(j);
    }

    @Override
    public final int dpRoundToPx(float f) {
        return this.delegate.dpRoundToPx(f);
    }

    @Override
    public final float spToDp(long j) {
        return this.delegate.spToDp(j);
    }

    @Override
    public final long sizeToDpSize(long j) {
        return this.delegate.sizeToDpSize(j);
    }

    public LookaheadDelegateScope(SubcompositionsState state) {
        this.outer = state;
        this.delegate = state.scope;
    }

    @Override
    public final MeasureResult layout(int i, int i2, Map map, Function1 rulers, Function1 placementBlock) {
        return this.delegate.layout(i, i2, map, rulers, placementBlock);
    }

    @Override
    public final float getDensity() {
        return this.delegate.density;
    }

    @Override
    public final float getFontScale() {
        return this.delegate.fontScale;
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.delegate.layoutDirection;
    }

    /**
     * The four-argument form forwards with null rulers, so it matches the five-argument call with
     * no rulers.
     */
    @Override
    public final MeasureResult layout(int i, int i2, Map map, Function1 function1) {
        return this.delegate.layout(i, i2, map, null, function1);
    }

    @Override
    public final List subcompose(Function2 content, Object slotId) {
        SubcompositionsState state = this.outer;
        LayoutNode root = state.root;
        ObjectMap slotIdToNode = state.slotIdToNode;
        // A slot counts as already composed only when its node sits among root's children before
        // currentIndex; a node that is mapped but sits at or after that index falls through to the
        // approach path.
        LayoutNode existingNode = (LayoutNode) slotIdToNode.get(slotId);
        // a slot already composed in the current pass is reused directly
        if (existingNode != null && ((ObjectVector) ((VectorList) root.n()).vector).indexOf(existingNode) < state.currentIndex) {
            return existingNode.m();
        }
        ObjectMap approachHandles = state.approachPrecomposeSlotHandles;
        ObjectMap approachSlotIdToNode = state.approachSlotIdToNode;
        ObjectVector approachSlotIds = state.approachComposedSlotIds;
        // currentApproachIndex may equal the list size, which means append, but must not exceed
        // it, because the write below either appends or overwrites an existing position.
        if (approachSlotIds.size < state.currentApproachIndex) {
            Errors.illegalState("Error: currentApproachIndex cannot be greater than the size of theapproachComposedSlotIds list.");
        }
        LayoutNode reusedNode = (LayoutNode) slotIdToNode.get(slotId);
        // Example: with three recorded ids and index 3 the id is appended; with index 1 the id at
        // position 1 is replaced, keeping the list in call order for this pass.
        if (approachSlotIds.size == state.currentApproachIndex) {
            approachSlotIds.add(slotId);
        } else {
            Object[] slots = approachSlotIds.content;
            int i = state.currentApproachIndex;
            Object previous = slots[i];
            slots[i] = slotId;
        }
        state.currentApproachIndex++;
        // Neither map knows this slot, so its content is composed fresh and a handle is registered
        // for it.
        if (!approachSlotIdToNode.contains(slotId) && reusedNode == null) {
            state.precompose(slotId, content, false);
            approachHandles.set(slotId, state.createPrecomposedSlotHandle(slotId));
        } else {
            if (!approachSlotIdToNode.contains(slotId) && reusedNode != null) {
                // move the node to the end of the children and track it as an approach slot
                state.move(((ObjectVector) ((VectorList) root.n()).vector).indexOf(reusedNode), ((ObjectVector) ((VectorList) root.n()).vector).size);
                // The adopted node now counts as precomposed and leaves slotIdToNode, so a later
                // main-pass lookup for this id no longer finds it.
                state.precomposedCount++;
                slotIdToNode.remove(slotId);
                approachSlotIdToNode.set(slotId, reusedNode);
                approachHandles.set(slotId, state.createPrecomposedSlotHandle(slotId));
                if (root.J()) {
                    state.makeSureStateIsConsistent();
                }
            }
            LayoutNode approachNode = (LayoutNode) approachSlotIdToNode.get(slotId);
            NodeState nodeState = null;
            if (approachNode != null) {
                nodeState = (NodeState) state.nodeToNodeState.get(approachNode);
            }
            // A node flagged forceRecompose gets its content subcomposed again into the same node.
            // A paused composition left from precomposition is then applied, so the children exist
            // before they are read below.
            if (nodeState != null && nodeState.forceRecompose) {
                state.subcompose(approachNode, slotId, false, content);
            }
            if ((nodeState != null ? nodeState.pausedComposition : null) != null) {
                state.applyPausedPrecomposition(nodeState, true);
            }
        }
        LayoutNode composedNode = (LayoutNode) approachSlotIdToNode.get(slotId);
        if (composedNode != null) {
            // Every returned child has its state's dirty flag set before the list is handed back;
            // a slot with no approach node yields EmptyPages.INSTANCE instead.
            List delegates = composedNode.O.p.p0();
            VectorList children = (VectorList) delegates;
            int size = ((ObjectVector) children.vector).size;
            for (int index = 0; index < size; index++) {
                ((ChildDelegate) children.get(index)).state.dirty = true;
            }
            return delegates;
        }
        return EmptyPages.INSTANCE;
    }
}
