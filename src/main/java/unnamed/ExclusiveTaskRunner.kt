/*
 * Runs a block inside a coroutineScope built from RefreshAction and sets isRunning to true for the
 * span of that call. A companion helper consumes every change of a ChangeBatch in list order.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

abstract class ExclusiveTaskRunner(
    val dispatcher: SectionRenderer,
    val scope: Function2<*, *, *>,
    var initialProgress: ProgressState,
) {
    // True while runExclusive is executing its block.
    var isRunning: Boolean = false
        private set

    val task: TaskHandle = TaskHandle(11)

    suspend fun runExclusive(block: Function2<*, *, *>?) {
        isRunning = true
        coroutineScope(RefreshAction(this, block))
        isRunning = false
    }

    companion object {
        fun dispatchAll(
            sender: ChangeBatch
        ) {
            val targetList = sender.changes
            val listSize = targetList.size
            // The list size is read once before the loop. Any element that is not a PendingChange
            // makes the cast throw ClassCastException.
            for (i in 0 until listSize) {
                val change = targetList[i]
                (change as PendingChange).consume()
            }
        }
    }
}
