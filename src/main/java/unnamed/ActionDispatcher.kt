/*
 * Invoking a Rect asks each queued node in turn to bring that rectangle into view, waiting for
 * each before the next.
 */
package unnamed

import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.relocation.bringIntoView

class ActionDispatcher {
    val queue = mutableVectorOf<DelegatableNode>()

    suspend operator fun Rect.invoke() {
        queue.forEach { item ->
            item.bringIntoView { this }
        }
    }
}
