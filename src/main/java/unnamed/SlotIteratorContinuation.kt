/*
 * Runs as a resumable coroutine that walks the slots of a hash map or set and yields each occupied
 * slot to an ElementYielder. kind picks what is yielded: 0 gives key/value SlotEntry objects from
 * a HashMapView, 1 the map's keys, 2 a HashSetView's elements, and any other value the map values
 * behind a MapValuesView. invoke builds a fresh instance through create and runs it. Each
 * invokeSuspend call finds the next full slot, saves its scan position in fields, sets label to 1
 * and suspends on yieldElement, and the next resume continues from that saved slot.
 */
package unnamed

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SlotIteratorContinuation(
    val source: Any?,
    completion: Continuation<*>?,
    val kind: Int,
) : SequenceBlock(2, completion), Invokable2 {
    /**
     * Scan position saved across a suspension: the metadata words, last group index, current
     * group, slot count for that group, slot within it and the word already shifted to that slot.
     */
    var slotWords: LongArray? = null
    var lastGroup: Int = 0
    var groupIndex: Int = 0
    var bitLimit: Int = 0
    var bitIndex: Int = 0
    var currentWord: Long = 0L
    var label: Int = 0
    var collector: Any? = null
    var slotTable: Any? = null

    override fun invoke(first: Any?, second: Any?): Any? {
        val scope = first as ElementYielder
        val completion = second as Continuation<*>
        return (create(completion, scope) as SlotIteratorContinuation).invokeSuspend(Unit)
    }

    /**
     * Copies source and kind into a new instance and stores the value, the yielder scope, as its
     * collector.
     */
    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        val continuation = when (kind) {
            0 -> SlotIteratorContinuation(source as HashMapView, completion, 0)
            1 -> SlotIteratorContinuation(source as HashMapView, completion, 1)
            2 -> SlotIteratorContinuation(source as HashSetView, completion, 2)
            else -> SlotIteratorContinuation(source as MapValuesView, completion, 3)
        }
        continuation.collector = value
        return continuation
    }

    override fun invokeSuspend(result: Any?): Any? {
        var bit = 0
        var limit = 0
        var word = 0L
        var group: Int
        val last: Int
        val words: LongArray
        val table: Any?
        val scope: ElementYielder
        val scan: Boolean
        if (label != 0) {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            bit = bitIndex
            limit = bitLimit
            word = currentWord
            group = groupIndex
            last = lastGroup
            words = slotWords!!
            table = if (kind == 0) slotTable as HashMapView else slotTable as Array<Any?>
            scope = collector as ElementYielder
            CoroutineSupport.throwOnFailure(result)
            var nextGroup = false
            // Continue with the next slot of the current group.
            do {
                // Shifts past the slot just yielded; when the group's slots run out it moves on to
                // the next group only if this was a full 8-slot group that is not the last,
                // otherwise iteration ends.
                word = word shr 8
                if (++bit >= limit) {
                    if (limit == 8 && group != last) {
                        group++
                        nextGroup = true
                        break
                    }
                    return Unit
                }
            } while ((word and 0xffL) >= 128L)
            scan = nextGroup
        } else {
            CoroutineSupport.throwOnFailure(result)
            scope = collector as ElementYielder
            when (kind) {
                0 -> {
                    val view = source as HashMapView
                    table = view
                    words = view.map.metadata
                }
                1 -> {
                    val map = (source as HashMapView).map
                    table = map.keys
                    words = map.metadata
                }
                2 -> {
                    val set = (source as HashSetView).set
                    table = set.elements
                    words = set.metadata
                }
                else -> {
                    val map = (source as MapValuesView).map as SlotHashMap
                    table = map.values
                    words = map.metadata
                }
            }
            // The final metadata word is not scanned as a group, so fewer than two words means
            // there is nothing to yield.
            last = words.size - 2
            if (last < 0) return Unit
            group = 0
            scan = true
        }
        if (scan) {
            // Each word holds the metadata of 8 slots; a byte below 0x80 marks a full slot.
            scan@ while (true) {
                word = words[group]
                // Fails only when every byte of the word has its top bit set and its lowest bit
                // clear; such a word holds no full slot, so the whole group is skipped.
                if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Gives 8 slots for every group before last and 7 for the last: with group 3
                    // and last 3, 0.inv() ushr 31 is 1, so the limit is 7.
                    limit = 8 - ((group - last).inv() ushr 31)
                    bit = 0
                    while (bit < limit) {
                        if ((word and 0xffL) < 128L) break@scan
                        word = word shr 8
                        bit++
                    }
                    if (limit != 8) return Unit
                }
                if (group == last) return Unit
                group++
            }
        }
        // Slot index is group times 8 plus the slot within it, so group 2, slot 3 gives 19.
        val index = (group shl 3) + bit
        val element: Any? = if (kind == 0) {
            val map = (table as HashMapView).map
            SlotEntry(map.keys[index], 1, map.values[index])
        } else {
            (table as Array<Any?>)[index]
        }
        // Saving the position before yielding lets the next resume, with label 1, continue just
        // after this slot.
        collector = scope
        slotTable = table
        slotWords = words
        lastGroup = last
        groupIndex = group
        currentWord = word
        bitLimit = limit
        bitIndex = bit
        label = 1
        scope.yieldElement(this, element)
        return COROUTINE_SUSPENDED
    }
}
