@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_INTERFACE")

package unnamed

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.material3.internal.DraggableAnchors
import kotlinx.coroutines.CoroutineScope

// What DispatchingSuspendLambda names and no file holds (the lambdas R8 merged away).

/** Mode 0 (material3's anchored drag): the inputs the drag restarts on, the anchors and the target. */
class SnapshotReader(private val state: AnchoredDraggableState<Any?>, private val kind: Int) : () -> Pair<DraggableAnchors<Any?>, Any?> {
    override fun invoke() = state.anchors to state.targetValue
}

/** Mode 0: the drag block run with the latest anchors and the requested [target]. */
class ResetDefaultEmitterValues(private val block: Function4<*, *, *, *, *>, private val state: AnchoredDraggableState<Any?>,
    private val target: Any?, private val kind: Int) : suspend (Pair<DraggableAnchors<Any?>, Any?>) -> Unit {
    override suspend fun invoke(inputs: Pair<DraggableAnchors<Any?>, Any?>) {
        // The drag scope is private to the state: its public anchoredDrag hands it over, with the same anchors, and makes
        // [target] the state's drag target, so the block gets it as the latest target.
        state.anchoredDrag(target) { anchors, latestTarget -> (block as suspend (Any?, Any?, Any?) -> Unit).invoke(this, anchors, latestTarget) }
    }
}

/** Mode 1: a home tab's reselection through the gate: the grid goes back to the top and the current tab loads again. */
class TabReloadBlock(private val holder: StateHolder, private val kind: Int, private val source: Listener) : suspend (LazyGridState) -> Unit {
    override suspend fun invoke(grid: LazyGridState) {
        grid.animateScrollToItem(0)
        source.retryCurrentTab()
    }
}

/** Mode 3 (material3's tooltip show): the show itself, which the time limit bounds. */
class AwaitAction(private val show: Function1<*, *>, completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (show as suspend () -> Unit).invoke()
    }
}
