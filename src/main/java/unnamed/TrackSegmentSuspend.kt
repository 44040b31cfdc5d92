/*
 * Walks the entries of the source store's table in link order, yielding each value to a YieldScope
 * one at a time as a lazy sequence. Before each yield it points currentTarget at the entry's
 * index, saves its locals in the fields and suspends with label 1. The next resume reloads them
 * and moves on to the entry whose index was packed into the previous link. The walk ends when the
 * index reaches Int.MAX_VALUE.
 */
package unnamed

import kotlin.Unit
import kotlin.coroutines.Continuation

class TrackSegmentSuspend(
    @JvmField val source: OrderedStore,
    @JvmField val currentTarget: Cursor,
    completion: Continuation?
) : RestrictedSuspendBlock(2, completion), TwoArgFunction

{


    // The YieldScope passed to invoke; create stores it on the fresh copy.
    @JvmField
    var collector: Any? = null
    // These fields keep the walk's locals across each suspension.
    lateinit var targetToIndex: Cursor
    lateinit var indexToReplicaId: OrderedStore
    lateinit var targetToReplica: LongArray
    @JvmField
    var activeQueueIndex: Int = 0
    @JvmField
    var label: Int = 0

    override fun invoke(value: Any?, completion: Any?): Any? {
        val scope = value as YieldScope
        return (create(completion as Continuation, scope) as TrackSegmentSuspend).invokeSuspend(Unit.INSTANCE)
    }

    override fun create(completion: Continuation, value: Any?): Continuation {
        val task = TrackSegmentSuspend(source, currentTarget, completion)
        task.collector = value
        return task
    }

    override fun invokeSuspend(result: Any?): Any?
    {
        val activeReplicaId: Int
        val currentReplica: LongArray
        val currentReplicaId: OrderedStore
        val currentTarget: Cursor
        val collector: YieldScope
        if (label != 0) {
            if (label != 1) {
                CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            activeReplicaId = activeQueueIndex
            currentReplica = targetToReplica
            currentReplicaId = indexToReplicaId
            currentTarget = targetToIndex
            collector = this.collector as YieldScope
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            collector = this.collector as YieldScope
            currentReplicaId = source
            val table = currentReplicaId.table
            currentReplica = table.links
            // The walk starts at the table's head index.
            activeReplicaId = table.head
            currentTarget = this.currentTarget
        }
        if (activeReplicaId != Int.MAX_VALUE) {
            // bits 31..61 of each link hold the index of the following entry
            val e = currentReplica[activeReplicaId]
            val activeTargetIndex = (e shr 31) and 0x7FFFFFFFL
            // The cursor is set before yielding, so the consumer sees the index of the value it
            // receives.
            currentTarget.index = activeReplicaId
            val v12 = currentReplicaId.table.values[activeReplicaId]
            this.collector = collector
            this.targetToIndex = currentTarget
            this.indexToReplicaId = currentReplicaId
            this.targetToReplica = currentReplica
            // The next entry's index is saved so the following resume continues from there.
            this.activeQueueIndex = activeTargetIndex.toInt()
            this.label = 1
            collector.yieldValue(this, v12)
            return CoroutineMarker.COROUTINE_SUSPENDED
        }
        return Unit.INSTANCE
    }


}
