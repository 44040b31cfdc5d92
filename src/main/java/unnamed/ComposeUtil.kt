/*
 * Holds a wide mix of static helpers in the companion of an abstract class that pairs an
 * intent-based result contract with index navigation. The composable functions follow one pattern.
 * Each opens a restart group and folds per-parameter change flags into a dirty mask. It runs its
 * body or skips to the group end, then registers a restart block that replays the same arguments.
 * Inside the body, values are cached with rememberedValue/updateRememberedValue and rebuilt only
 * when a key changes or the slot still holds EmptyMarker.VALUE, and every started group or node is
 * closed with a matching end call. The non-UI helpers cover several areas: they walk slot-table
 * groups to build traces, adjust text-selection anchors, parse and validate a FLAC frame header,
 * do saturating time math, pack two floats into a Long, and keep a persisted counter.
 */
package unnamed

import kotlin.LazyThreadSafetyMode
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import kotlin.Unit
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Binder
import android.os.Parcelable
import android.text.TextUtils
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import android.view.View
import androidx.compose.foundation.layout.b
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import com.velsaren.R
import java.io.Serializable

/**
 * Abstract base that combines an intent contract (createIntent, parseResult and an optional
 * prepare hook) with TreeNavigator movement. Subclasses supply following and preceding. The
 * navigator methods are built on those two, with -1 meaning that no neighbour exists.
 */
abstract class ComposeUtil : TreeNavigator {
    abstract fun createIntent(
        context: Context,
        input: Any?,
    ): Intent

    /**
     * The default does nothing, so subclasses override it only when they need work tied to a
     * context and input.
     */
    open fun prepare(context: Context, input: Any?) {
    }

    /**
     * Must return the index after the given one, or -1 when there is none. nextWithFollower and
     * next both depend on that -1 sentinel.
     */
    abstract fun following(index: Int): Int

    abstract fun parseResult(intent: Intent, resultCode: Int): Any?

    override fun nextWithFollower(index: Int): Int {
        // Looks ahead twice, so the result is a neighbour that itself has a neighbour. With
        // following 0→3, 3→7 and 7→-1, index 0 gives 3, but index 3 gives -1 because 7 has no
        // follower.
        val next = following(index)
        return if (next == -1 || following(next) == -1) {
            -1
        } else {
            next
        }
    }

    /**
     * Mirror of nextWithFollower using preceding. With preceding 7→3, 3→0 and 0→-1, index 7 gives
     * 3, while index 3 gives -1.
     */
    override fun previousWithPredecessor(index: Int): Int {
        val previous = preceding(index)
        return if (previous == -1 || preceding(previous) == -1) {
            -1
        } else {
            previous
        }
    }

    /**
     * Plain delegation, with no look-ahead; compare previousWithPredecessor.
     */
    override fun previous(index: Int): Int = preceding(index)

    /**
     * Plain delegation to following; returns -1 exactly when following does.
     */
    override fun next(index: Int): Int = following(index)

    /**
     * Must return the index before the given one, or -1 when there is none, matching the contract
     * of following.
     */
    abstract fun preceding(index: Int): Int

    abstract fun bind(target: BindTarget, value: Any?)

    companion object {
        // These three shared references are mutable statics exposed through @JvmField. They start
        // null and stay null until some caller assigns them.
        @JvmField
        var primaryRef: SharedRef? = null

        @JvmField
        var secondaryRef: SharedRef? = null

        @JvmField
        var tertiaryRef: SharedRef? = null

        // Each key is created once when the companion initializes, so every reader shares the same
        // RestartableLambda instance. Each wraps a SingletonContent with its own index and passes
        // false as the last argument.
        @JvmField
        val HEADER_KEY = RestartableLambda(1354130333, SingletonContent(7), false)

        @JvmField
        val FOOTER_KEY = RestartableLambda(-801997090, SingletonContent(8), false)

        @JvmField
        val RECEIPT_KEY = RestartableLambda(1336842783, SingletonContent(9), false)

        @JvmField
        val SAVE_KEY = RestartableLambda(-186019023, SingletonContent(10), false)

        @JvmField
        val SHARE_KEY = RestartableLambda(-1069258489, SingletonContent(11), false)

        @JvmField
        val BANNER_KEY = RestartableLambda(1095013719, SingletonContent(12), false)

        @JvmField
        val LINK_KEY = RestartableLambda(-2004229854, SingletonContent(13), false)

        @JvmField
        val PAGE_KEY = RestartableLambda(-567020819, SingletonContent(14), false)

        @JvmField
        val CARD_KEY = RestartableLambda(650203349, SingletonContent(15), false)

        // canBeSaved loops over exactly seven entries of this array by a hard-coded bound, so
        // adding or removing a type here needs the bound changed too.
        @JvmField
        val SUPPORTED_TYPES: Array<Class<*>> = arrayOf(
            Serializable::class.java,
            Parcelable::class.java,
            String::class.java,
            SparseArray::class.java,
            Binder::class.java,
            Size::class.java,
            SizeF::class.java,
        )

        @JvmField
        val defaultAction = IndexedAction(5)

        @JvmField
        val sByteBufferPool = ByteBufferPool(1022)

        // Builds a trace from a group in a slot writer up through its ancestors. Each step adds
        // the group key, object key, source info and a data value to a TraceCollector. If the
        // writer is closed or holds no groups, it returns EmptyCollections.LIST without touching
        // any groups.
        @JvmStatic
        fun collectGroupTrace(writer: GroupWriter, parentData: Int?, group: Int, parentIndex: Int?): List<*> {
            var current = group
            var data: Any? = parentData
            if (!writer.closed && writer.size() != 0) {
                val builder: TraceBuilder = TraceCollector(writer)
                var next: Int
                // The parent comes from parentIndex when given. Otherwise it uses the writer's
                // current parent, and when that is negative it falls back to looking up the parent
                // of the start group in the groups array.
                if (parentIndex != null) {
                    next = parentIndex
                } else {
                    next = writer.currentParent
                    if (next < 0) {
                        next = writer.parentOf(current, writer.groups)
                    }
                }
                // When no data is passed in, the first entry records how far the writer's current
                // slot lies past the group's first data slot, plus any GroupOffset recorded for
                // the group. For example, slot 12, data index 9 and offset 2 give 5.
                if (parentData == null) {
                    val slot = writer.currentSlot
                    val groups = writer.groups
                    val delta = slot - writer.dataIndex(writer.address(current), groups)
                    val offsets = writer.offsets
                    val offset = if (offsets != null) offsets.get(current) as GroupOffset? else null
                    val extra = offset?.offset ?: 0
                    data = delta + extra
                }
                // Groups are stored as five ints each. An address at or past the array end means
                // the start index is not a stored group, so the walk starts from the resolved
                // parent instead and moves the parent pointer up one level.
                val address = writer.address(current) * 5
                val groups = writer.groups
                var key: Int
                if (address < groups.size) {
                    key = writer.keyOf(current)
                } else {
                    val parentOfNext = if (next >= 0) writer.parentOf(next, groups) else next
                    key = writer.keyOf(next)
                    current = next
                    next = parentOfNext
                }
                // Each pass records current and then steps to its parent. The step takes the
                // parent's key and looks up the grandparent first, so key and next always describe
                // the group recorded on the following pass.
                while (current >= 0) {
                    val groupAddress = writer.address(current)
                    // The object key is read only when bit 0x20000000 is set in the second int of
                    // the group record; otherwise EmptyMarker.VALUE marks it as absent.
                    builder.add(
                        key,
                        if ((writer.groups[groupAddress * 5 + 1] and 0x20000000) != 0) writer.objectKeyOf(current) else EmptyMarker.VALUE,
                        writer.sourceOf(current),
                        data
                    )
                    // After the first entry, each parent's data is the anchor of the child just
                    // recorded, which links every entry to the position it was reached from.
                    data = writer.anchorOf(current)
                    if (next >= 0) {
                        val parentOfNext = writer.parentOf(next, writer.groups)
                        key = writer.keyOf(next)
                        current = next
                        next = parentOfNext
                        continue
                    }
                    // With no parent left, current becomes negative and the loop ends.
                    current = next
                }
                return builder.entries as ArrayList<*>
            }
            return EmptyCollections.LIST
        }

        // Visits the view and its descendants through DescendantWalker and calls release on every
        // registered pooling-container listener. Listeners are released from last to first in each
        // holder. Views without a holder get an empty one attached, because listenerHolder creates
        // holders on demand.
        @JvmStatic
        fun releasePoolingContainer(view: View) {
            val iterator = ComposeHelpers.descendants(DescendantWalker(view, null, 3))
            while (iterator.hasNext()) {
                val listeners = listenerHolder(iterator.next() as View).listeners
                for (i in listeners.size - 1 downTo 0) {
                    (listeners[i] as ListenerEntry).listener.release()
                }
            }
        }

        // Decides whether a value can go into saved state. State wrappers pass only with one of
        // three known equality policies, and only if their inner value passes in turn. Other
        // values pass when they are an instance of a SUPPORTED_TYPES entry, except lambdas that
        // are also Serializable, which are rejected first.
        @JvmStatic
        fun canBeSaved(value: Any?): Boolean {
            if (value !is MutableStateRef) {
                // A FunctionType that is also Serializable would otherwise match the Serializable
                // entry below, so it is turned away before the type loop.
                if (value is FunctionType && value is Serializable) {
                    return false
                }
                // A null value matches none of the types, so null outside a state wrapper returns
                // false.
                for (i in 0 until 7) {
                    if (SUPPORTED_TYPES[i].isInstance(value)) {
                        return true
                    }
                }
                return false
            }
            // Any custom mutation policy makes the state unsavable, whatever it holds.
            if (value.policy() !== IndexedLambda.NEVER_EQUAL &&
                value.policy() !== IndexedLambda.STRUCTURAL_EQUALITY &&
                value.policy() !== IndexedLambda.REFERENTIAL_EQUALITY
            ) {
                return false
            }
            // A state holding null counts as savable. A non-null inner value is checked
            // recursively, so a state holding a state holding a String passes.
            val inner = value.value
            if (inner != null) {
                return canBeSaved(inner)
            }
            return true
        }

        // Keeps the selectable id of the given anchor and takes the text direction at the new
        // offset from the selectable's layout.
        @JvmStatic
        fun anchorForOffset(anchor: SelectionAnchor, info: SelectableInfo, offset: Int): SelectionAnchor {
            val direction = info.layout.directionAt(offset)
            val selectableId = anchor.selectableId
            return SelectionAnchor(direction, offset, selectableId)
        }

        // Validates a FLAC frame header and stores its first sample number.
        @JvmStatic
        fun readFrameHeader(
            data: ParsableBuffer,
            metadata: StreamMetadata,
            frameStartMarker: Int,
            sampleNumberHolder: SampleNumberHolder
        ): Boolean {
            // The start position is kept so the CRC loop can later hash every header byte from the
            // sync code up to, but not including, the CRC byte.
            var position = data.position
            val header = data.readUnsignedInt()
            // The top 16 bits of the first four bytes are the FLAC sync code with the
            // blocking-strategy bit, and must equal frameStartMarker exactly.
            val syncBits = header ushr 16
            if (syncBits == frameStartMarker.toLong()) {
                // The low sync bit set means a variable block size, where the coded number is a
                // sample number. Clear means a fixed block size, where it is a frame number.
                val variableBlockSize = if ((syncBits and 1L) == 1L) 1 else 0
                // Remaining fields of the second 16 bits: block-size code, sample-rate code,
                // channel assignment, sample-size code, and a reserved bit that must be zero.
                val blockSizeKey = ((header shr 12) and 0xfL).toInt()
                val rateKey = ((header shr 8) and 0xfL).toInt()
                val channelAssignment = ((header shr 4) and 0xfL).toInt()
                val bitsKey = ((header shr 1) and 7L).toInt()
                val reservedBit = if ((header and 1L) == 1L) 1 else 0
                // Channel codes 0–7 give an independent channel count of code+1, which must match
                // the stream. Codes 8–10 are stereo decorrelation modes and need exactly two
                // channels, and higher codes fail. A sample-size code of 0 means "take from stream
                // info".
                if ((if (channelAssignment <= 7) channelAssignment == metadata.channels - 1 else channelAssignment <= 10 && metadata.channels == 2) &&
                    (bitsKey == 0 || bitsKey == metadata.bitsPerSampleKey) && reservedBit == 0
                ) {
                    // The frame or sample number uses UTF-8-style variable-length coding; a
                    // malformed sequence raises NumberFormatException, which rejects the header.
                    var sampleNumber = try {
                        data.readUtf8EncodedLong()
                    } catch (e: NumberFormatException) {
                        return false
                    }
                    // For fixed block sizes the frame number is scaled to a sample number: frame
                    // 10 with maxBlockSize 4096 gives sample 40960.
                    if (variableBlockSize == 0) {
                        sampleNumber *= metadata.maxBlockSize.toLong()
                    }
                    val totalSamples = metadata.totalSamples
                    // A totalSamples of 0 means the stream length is unknown, so any sample number
                    // is accepted; otherwise the number may not pass the end.
                    if (totalSamples == 0L || sampleNumber <= totalSamples) {
                        sampleNumberHolder.sampleNumber = sampleNumber
                        // frameBlockSize may consume one or two extra bytes for codes 6 and 7.
                        // That is why it runs after the number is read and before any sample-rate
                        // bytes.
                        val blockSize = frameBlockSize(blockSizeKey, data)
                        val total = metadata.totalSamples
                        // The block size must not exceed maxBlockSize. The minimum is enforced
                        // only when the frame does not reach the end of a known stream, so the
                        // final frame may be short.
                        if (blockSize != -1 &&
                            ((if (total != 0L && sampleNumber + blockSize < total) 0 else 1) != 0 || blockSize >= metadata.minBlockSize) &&
                            blockSize <= metadata.maxBlockSize
                        ) {
                            val sampleRate = metadata.sampleRate
                            // Rate code 0 means "use stream info". Codes 1–11 must match the
                            // stream's stored code, and codes 12–14 carry the rate in extra bytes
                            // that are compared with the stream's sample rate.
                            if (rateKey != 0) {
                                if (rateKey <= 11) {
                                    if (rateKey != metadata.sampleRateKey) {
                                        return false
                                    }
                                } else if (rateKey == 12) {
                                    // Code 12 stores the rate in kHz as one byte, so 48 here
                                    // matches a stream rate of 48000.
                                    if (data.readUnsignedByte() * 1000 != sampleRate) {
                                        return false
                                    }
                                } else {
                                    if (rateKey > 14) {
                                        return false
                                    }
                                    // Code 13 stores Hz and code 14 stores tens of Hz in two
                                    // bytes. For example, 4410 with code 14 must equal 44100.
                                    val rate = data.readUnsignedShort()
                                    if ((if (rateKey == 14) rate * 10 else rate) != sampleRate) {
                                        return false
                                    }
                                }
                            }
                            // The CRC-8 byte follows the header fields. After reading it, position
                            // - 1 is the CRC byte itself, which the loop below leaves out.
                            val crc = data.readUnsignedByte()
                            val end = data.position
                            val bytes = data.data
                            val last = end - 1
                            var computed = 0
                            // Folds each header byte into the running CRC through the lookup
                            // table, starting from 0.
                            while (position < last) {
                                computed = MediaUtil.CRC8_TABLE[computed xor (bytes[position].toInt() and 0xff)]
                                position++
                            }
                            MediaUtil.DEVICE_DESCRIPTION
                            if (crc == computed) {
                                // When subframe bytes follow, the first one is peeked without
                                // consuming it, so the caller's read position stays just after the
                                // header.
                                if (data.bytesLeft() != 0) {
                                    val firstByte = data.peekUnsignedByte()
                                    // The first bit of a subframe header is a zero pad bit, so a
                                    // set bit rejects the frame.
                                    if ((firstByte and 0x80) != 0) {
                                        return false
                                    }
                                    // The subframe type is the next six bits. Values 2–7 and 13–31
                                    // are reserved in FLAC, so such frames are logged and
                                    // rejected, while constant, verbatim, fixed and LPC types
                                    // pass.
                                    val subframeType = (firstByte and 0x7e) shr 1
                                    if (subframeType in 2..7 || subframeType in 13..31) {
                                        CommonOps.logWarning(
                                            "FlacFrameReader",
                                            "Ignoring frame where first subframe has a reserved type: $subframeType"
                                        )
                                        return false
                                    }
                                }
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        // Accepts radixes 2 through 36 inclusive. Anything else throws IllegalArgumentException
        // whose message includes the value and the range 2..36.
        @JvmStatic
        fun requireValidRadix(radix: Int) {
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException(
                    StringBuilders.build("radix ", radix, " was not in valid range ").append(IntSpan(2, 36, 1)).toString()
                )
            }
        }

        // Multiplies with saturation at Long.MAX_VALUE / 2.
        @JvmStatic
        fun toMillisSaturated(value: Long, unit: TimeUnitKind): Long {
            // Unit ordinals 2 to 6 map to 1, 1000, 60000, 3600000 and 86400000 ms, i.e. a
            // millisecond, second, minute, hour and day. Other ordinals go to
            // Failures.illegalArgument, and 0 is returned if that call comes back.
            val multiplier: Long = when (unit.ordinal) {
                2 -> 1L
                3 -> 1000L
                4 -> 60000L
                5 -> 3600000L
                6 -> 86400000L
                else -> {
                    Failures.illegalArgument("Wrong unit for millisMultiplier: ", unit)
                    return 0L
                }
            }
            // Zero stays zero for any unit, before any overflow check.
            if (value == 0L) {
                return 0L
            }
            // Multiplying by 1 needs no overflow test, so only the cap comparison remains; this
            // holds both when value is 1 and when the multiplier is 1.
            if (value == 1L) {
                if (multiplier <= 4611686018427387903L) {
                    return multiplier
                }
            } else if (multiplier == 1L) {
                if (value <= 4611686018427387903L) {
                    return value
                }
            } else {
                // bits is the sum of the significant-bit lengths of both factors, and the product
                // is below 2^bits. For example, 3 days gives 2 + 27 = 29 bits, so it returns 3 ×
                // 86400000 = 259200000.
                val bits = 128 - java.lang.Long.numberOfLeadingZeros(value) - java.lang.Long.numberOfLeadingZeros(multiplier)
                if (bits < 63) {
                    return value * multiplier
                }
                // At exactly 63 bits the product is below 2^63 and cannot overflow a Long, but it
                // can still exceed the cap, so it is compared.
                if (bits <= 63) {
                    val product = value * multiplier
                    if (product <= 4611686018427387903L) {
                        return product
                    }
                }
            }
            // Products of 64 or more bits, and exact products above the cap, saturate here.
            return 4611686018427387903L
        }

        // Copies a snapshot, keeping its converter, frame times and running flag. Mask bit 1
        // replaces the value argument with the snapshot's current value, and mask bit 2 replaces
        // the velocity argument with the snapshot's velocity. This matches the Kotlin
        // default-argument mask, where a set bit marks an omitted argument.
        @JvmStatic
        fun copyAnimationState(state: AnimationSnapshot, value: Float, velocity: Float, mask: Int): AnimationSnapshot {
            val newValue = if ((mask and 1) != 0) (state.valueState.value as Number).toFloat() else value
            val newVelocity = if ((mask and 2) != 0) (state.velocity as FloatVector).value else velocity
            val lastFrameTime = state.lastFrameTime
            val finishedTime = state.finishedTime
            val running = state.running
            return AnimationSnapshot(state.converter, newValue, FloatVector(newVelocity), lastFrameTime, finishedTime, running)
        }

        // Makes sure a selection that has collapsed to nothing is widened by one text break. It
        // acts only when there is at most one selectable, there was a previous selection and the
        // current text is non-empty; in every other case the selection is returned unchanged.
        @JvmStatic
        fun adjustCollapsedSelection(selection: SelectionRange?, layout: SelectionLayout): SelectionRange? {
            var result = selection
            var crossed = false
            val collapsed: Boolean
            // A null selection counts as collapsed.
            if (selection != null) {
                val start = selection.start
                val startId = start.selectableId
                val end = selection.end
                // Within one selectable, the selection is collapsed when start and end share an
                // offset.
                if (startId == end.selectableId) {
                    collapsed = start.offset == end.offset
                } else {
                    val handlesCrossed = selection.handlesCrossed
                    // Across selectables, it still counts as collapsed when one handle sits at
                    // offset 0 of its selectable, the other sits at the very end of the first
                    // selectable's text, and every selectable between them is empty.
                    if ((if (handlesCrossed) start else end).offset == 0) {
                        val other = if (handlesCrossed) end else start
                        if (layout.firstInfo().layout.input.content.text.length == other.offset) {
                            val allEmpty = BooleanRef()
                            allEmpty.element = true
                            // allEmpty starts true, and the callback run over the middle infos is
                            // what may clear it.
                            layout.forEachMiddleInfo(IndexedCallback(24, allEmpty))
                            collapsed = allEmpty.element
                        } else {
                            collapsed = false
                        }
                    } else {
                        collapsed = false
                    }
                }
            } else {
                collapsed = true
            }
            if (collapsed) {
                val text = layout.currentInfo().layout.input.content.text
                // Widening needs text to move over. It also needs a previous selection, which
                // supplies the crossed state used below.
                if (layout.size() <= 1 && layout.previousSelection() != null && text.length != 0) {
                    val info = layout.currentInfo()
                    val infoText = info.layout.input.content.text
                    val rawStart = info.rawStartOffset
                    val length = infoText.length
                    // At offset 0 the only way to widen is forward, so the moved handle goes to
                    // the next break. The crossed flag is set when the start handle moves past the
                    // end.
                    if (rawStart == 0) {
                        val nextBreak = TextBreaks.following(0, infoText)
                        if (layout.isStartHandle()) {
                            return SelectionRange.copyOf(selection, anchorForOffset(selection!!.start, info, nextBreak), null, true, 2)
                        }
                        return SelectionRange.copyOf(selection, null, anchorForOffset(selection!!.end, info, nextBreak), false, 1)
                    }
                    // At the end of the text the only way is back, to the preceding break. The
                    // crossed flag is set in this case when the end handle moves.
                    if (rawStart == length) {
                        val previousBreak = TextBreaks.preceding(length, infoText)
                        if (layout.isStartHandle()) {
                            return SelectionRange.copyOf(selection, anchorForOffset(selection!!.start, info, previousBreak), null, false, 2)
                        }
                        return SelectionRange.copyOf(selection, null, anchorForOffset(selection!!.end, info, previousBreak), true, 1)
                    }
                    // In the middle of the text, the direction follows the previous selection: a
                    // crossed previous selection flips which way the handle moves.
                    val previous = layout.previousSelection()
                    if (previous != null && previous.handlesCrossed) {
                        crossed = true
                    }
                    // Start handle uncrossed moves to the preceding break; end handle uncrossed
                    // moves to the following break; crossing reverses both.
                    val target = if (layout.isStartHandle() xor crossed) {
                        TextBreaks.preceding(rawStart, infoText)
                    } else {
                        TextBreaks.following(rawStart, infoText)
                    }
                    if (layout.isStartHandle()) {
                        return SelectionRange.copyOf(selection, anchorForOffset(selection!!.start, info, target), null, crossed, 2)
                    }
                    // Only the end anchor is replaced, and the start of the input selection is
                    // kept.
                    result = SelectionRange.copyOf(selection, null, anchorForOffset(selection!!.end, info, target), crossed, 1)
                }
            }
            return result
        }

        // Exact match returns at once. Case-insensitive matching compares uppercase forms first,
        // then lowercases those, which also equates letters whose uppercase forms differ but whose
        // lowercase forms agree.
        @JvmStatic
        fun charsEqual(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upperFirst = Character.toUpperCase(first)
            val upperSecond = Character.toUpperCase(second)
            return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
        }

        // Searches the sibling groups in [start, end), depth first, for a group holding a
        // reference scope whose owner is the given owner. It returns that group's index, or null
        // when none is found.
        @JvmStatic
        fun findGroupOwnedBy(reader: GroupReader, owner: ScopeOwner, start: Int, end: Int): Int? {
            var group = start
            val groups = reader.groups
            while (true) {
                var scope: ObservedScope? = null
                if (group >= end) {
                    return null
                }
                // The fourth int of a group record is its size in groups, so group + size is the
                // next sibling. For example, group 10 with size 4 covers 10–13, and the search
                // moves to 14.
                val next = groups[group * 5 + 3] + group
                // A candidate must carry a mark, have key 206 and have the REFERENCE object key;
                // its first slot must then hold a ScopeHolder whose scope is an ObservedScope.
                if (reader.hasMark(group) && reader.keyOf(group) == 206 &&
                    Common.areEqual(reader.objectKeyOf(group, groups), SlotKeys.REFERENCE)
                ) {
                    val slot = reader.slotAt(group, 0)
                    val holder = if (slot is ScopeHolder) slot else null
                    val candidate = holder?.scope
                    if (candidate is ObservedScope) {
                        scope = candidate
                    }
                    // The owner is compared by identity, not by equality.
                    if (scope != null && scope.owner === owner) {
                        return group
                    }
                }
                // Children are searched only when the group says it contains a mark, which prunes
                // subtrees with none.
                if (reader.containsMark(group)) {
                    val nested = findGroupOwnedBy(reader, owner, group + 1, next)
                    if (nested != null) {
                        return nested.toInt()
                    }
                }
                group = next
            }
        }

        // Treats the high and low 32 bits as two floats and halves each one. packFloats(4f, 6f)
        // halved unpacks as 2f and 3f. Raw bit conversion keeps NaN payloads unchanged.
        @JvmStatic
        fun halve(packed: Long): Long {
            val x = java.lang.Float.intBitsToFloat((packed shr 32).toInt()) / 2.0f
            val y = java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt()) / 2.0f
            val high = java.lang.Float.floatToRawIntBits(x).toLong()
            return (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL) or (high shl 32)
        }

        // Returns the first element the iterator yields, or fallback when the set is empty. For
        // unordered sets, which element comes first depends on the set.
        @JvmStatic
        fun firstOrDefault(set: java.util.AbstractSet<*>, fallback: String): Any? {
            val iterator = set.iterator()
            if (iterator.hasNext()) {
                return iterator.next()
            }
            return fallback
        }

        // Lists are read by index in constant time. An empty list goes to
        // CollectionErrors.noSuchElement, and null is returned if that call comes back. Other
        // iterables are iterated through to their last element.
        @JvmStatic
        fun lastOf(iterable: Iterable<*>): Any? {
            if (iterable is List<*>) {
                if (!iterable.isEmpty()) {
                    return iterable[iterable.size - 1]
                }
                CollectionErrors.noSuchElement()
                return null
            }
            val iterator = iterable.iterator()
            var element: Any?
            do {
                element = iterator.next()
            } while (iterator.hasNext())
            return element
        }

        // Stores one ListenerHolder per view under a resource tag, creating it on first access, so
        // later calls for the same view share it.
        @JvmStatic
        fun listenerHolder(view: View): ListenerHolder {
            var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as ListenerHolder?
            if (holder == null) {
                holder = ListenerHolder()
                view.setTag(R.id.pooling_container_listener_holder_tag, holder)
            }
            return holder
        }

        // Reading LocalConfiguration ties this composition to configuration changes such as
        // locale, so the string is fetched again after one, even though the value read is not
        // used.
        @JvmStatic
        fun getStringFromContext(
            id: Int,
            composer: UiComposer
        ): String {
            composer.consume(LocalConfiguration)
            return (composer.consume(LocalContext) as Context).resources.getString(id)
        }

        @JvmStatic
        fun parseHttpUri(url: String): Uri? = Uri.parse(url).let { uri ->
            if (uri.scheme in arrayOf("http", "https") && !uri.host.isNullOrBlank() && uri.userInfo == null) {
                uri
            } else {
                null
            }
        }

        // Both dimensions must lie within their inclusive min/max bounds. Width 100 with a width
        // range of 0..100 fits, but 101 does not.
        @JvmStatic
        fun sizeFits(width: Int, height: Int, constraints: Long): Boolean {
            val minWidth = PackedConstraints.minWidth(constraints)
            if (width <= PackedConstraints.maxWidth(constraints) && minWidth <= width) {
                val minHeight = PackedConstraints.minHeight(constraints)
                if (height <= PackedConstraints.maxHeight(constraints) && minHeight <= height) {
                    return true
                }
            }
            return false
        }

        // Combines the two checks so that both Java whitespace and Unicode space separators, such
        // as no-break space, count.
        @JvmStatic
        fun isWhitespaceOrSpace(c: Char) = Character.isWhitespace(c) || Character.isSpaceChar(c)

        // Loads an image from a valid http(s) URL, requested at 1280×720 under a HERO memory key,
        // and turns the resulting drawable into a BitmapImage. It returns null for a bad URL, a
        // failed load or a missing drawable.
        @JvmStatic
        suspend fun loadHeroBitmap(context: Context, url: String): Any? {
            if (parseHttpUri(url) == null) {
                return null
            }
            val imageLoader = UiDefaults.imageLoader(context)
            val builder = ImageRequestBuilder(context)
            // The memory key derives from the URL and the HERO kind, so repeated loads of the same
            // URL for this use share one cache entry.
            builder.memoryKey = CacheKeys.of(url, CacheKind.HERO)
            builder.size(1280, 720)
            val request = builder.build()
            // The load runs through Toolkit.runScoped, and only a SuccessResult is used; any other
            // result type falls through to null.
            val result = Toolkit.runScoped(LoadImageTask(request, imageLoader, null, 0)) as ImageResult
            val success = if (result is SuccessResult) result else null
            if (success != null) {
                val drawable = success.drawable
                if (drawable != null) {
                    val width = drawable.intrinsicWidth
                    val height = drawable.intrinsicHeight
                    val bitmap: Bitmap?
                    if (drawable is BitmapDrawable) {
                        if (drawable.bitmap == null) {
                            SharedLambda.fail("bitmap is null")
                            return null
                        }
                        // A bitmap that already has the drawable's intrinsic size is returned as
                        // is, without copying; otherwise it is scaled with filtering.
                        bitmap = if (width == drawable.bitmap.width && height == drawable.bitmap.height) {
                            drawable.bitmap
                        } else {
                            Bitmap.createScaledBitmap(drawable.bitmap, width, height, true)
                        }
                    } else {
                        // Other drawables are drawn into a new ARGB_8888 bitmap. Their bounds are
                        // set to the full size for drawing and then put back, so a drawable shared
                        // elsewhere keeps its layout.
                        val bounds = drawable.bounds
                        val left = bounds.left
                        val top = bounds.top
                        val right = bounds.right
                        val bottom = bounds.bottom
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        drawable.setBounds(0, 0, width, height)
                        drawable.draw(Canvas(bitmap))
                        drawable.setBounds(left, top, right, bottom)
                    }
                    if (bitmap != null) {
                        return BitmapImage(bitmap)
                    }
                }
            }
            return null
        }

        // Walks the child chain from the owner's node and returns the first node whose kinds
        // overlap the mask. aggregateKinds lets the walk stop early when no descendant matches,
        // and a node with kind bit 2 stops the walk with null.
        @JvmStatic
        fun firstChildOfKind(owner: NodeOwner, mask: Int): ModifierNode? {
            var node = (owner as ModifierNode).node.child
            if (node != null && (node.aggregateKinds and mask) != 0) {
                while (node != null) {
                    val kinds = node.kinds
                    if ((kinds and 2) != 0) {
                        return null
                    }
                    if ((kinds and mask) != 0) {
                        return node
                    }
                    node = node.child
                }
                return null
            }
            return null
        }

        // Same as attachHandler, but passes true as the element flag.
        @JvmStatic
        fun attachHandlerFirst(modifier: Modifier, handler: Action1): Modifier {
            return modifier.then(PointerElement(handler, true))
        }

        // Mask bit 1 forces x to 0 and bit 2 forces y to 0, following the Kotlin default-argument
        // mask. For example, mask 2 with (5, 7) gives offset (5, 0).
        @JvmStatic
        fun offset(modifier: Modifier, x: Float, y: Float, mask: Int): Modifier {
            val offsetX = if ((mask and 1) != 0) 0.0f else x
            val offsetY = if ((mask and 2) != 0) 0.0f else y
            return modifier.then(OffsetElement(offsetX, offsetY))
        }

        // Mask bit 2 replaces velocity with 0. Both frame times start at Long.MIN_VALUE and the
        // snapshot starts not running.
        @JvmStatic
        fun newAnimationState(value: Float, velocity: Float, mask: Int): AnimationSnapshot {
            val initialVelocity = if ((mask and 2) != 0) 0.0f else velocity
            return AnimationSnapshot(
                UiEffects.FLOAT_CONVERTER,
                value,
                FloatVector(initialVelocity),
                Long.MIN_VALUE,
                Long.MIN_VALUE,
                false
            )
        }

        // Shows a horizontal pager of items with a row of page dots below it, and launches an
        // auto-scroll effect. When the list is empty, only the column node with an empty replace
        // group is emitted.
        @JvmStatic
        fun ImageCarousel(
            items: List<*>,
            height: Float,
            pagerState: PagerStateRef,
            autoScroll: Boolean,
            pageContent: Action3?,
            composer: UiComposer,
            changed: Int
        ) {
            composer.startRestart(-1378874653)
            // Each parameter owns three bits of dirty, starting at bit 1. A changed check adds the
            // 'different' pattern (4, 32, 256…) and an unchanged check adds 'same' (2, 16, 128…).
            val dirty = changed or (if (composer.changed(items)) 4 else 2) or
                (if (composer.changedFloat(height)) 32 else 16) or
                (if (composer.changed(pagerState)) 256 else 128) or
                (if (composer.changedBoolean(autoScroll)) 2048 else 1024) or
                (if (composer.changedInstance(pageContent)) 16384 else 8192)
            // The mask keeps bit 0 and the 'same' bit of each of the five slots. 0x2492 appears
            // only when every slot reports same and bit 0 is clear, so only then is the second
            // argument false.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                val size = items.size
                // The auto-scroll task is rebuilt when pagerState or autoScroll is reported
                // changed by the caller-folded bits, or when the item count changes.
                val invalid = ((dirty and 0x380) == 256) or (((dirty and 0x1c00) == 2048) or composer.changedInt(size))
                var autoScrollTask = composer.rememberedValue()
                if (invalid || autoScrollTask === EmptyMarker.VALUE) {
                    autoScrollTask = PagerAutoScroll(autoScroll, size, pagerState, null)
                    composer.updateRememberedValue(autoScrollTask)
                }
                // The effect is keyed on size and autoScroll, so it restarts when either changes
                // and runs the remembered task.
                UiEffects.launchedEffect2(size, autoScroll, autoScrollTask as Action2, composer)
                val context = composer.consume(LocalContext) as Context
                val columnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, UiDefaults.START, composer, 0)
                val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val locals = composer.currentLocals()
                val root = ModifierRoot.INSTANCE
                val materialized = ModifierTools.materialize(composer, root)
                val pagerFlags = dirty shr 6
                val factory = NodeOps.CONSTRUCTOR
                // Every startReusableNode is closed by an end(true), and every startReplaceGroup
                // by an end(false). Adding or removing a branch without its matching end would
                // unbalance the composer's groups.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = NodeOps.SET_MEASURE_POLICY
                NodeUpdater.set(setPolicy, composer, columnPolicy)
                val setLocals = NodeOps.SET_LOCALS
                NodeUpdater.set(setLocals, composer, locals)
                val setKeyHash = NodeOps.SET_KEY_HASH
                NodeUpdater.set(setKeyHash, composer, keyHash)
                val initNode = NodeOps.INIT
                NodeUpdater.init(composer, initNode)
                val setModifier = NodeOps.SET_MODIFIER
                NodeUpdater.set(setModifier, composer, materialized)
                // The empty-list branch still opens and closes its own replace group so the two
                // branches keep distinct group keys.
                if (size > 0) {
                    composer.startReplaceGroup(707928924)
                    val contentPadding = UiEffects.paddingValues(24.0f, 2)
                    Controls.horizontalPager(
                        pagerState,
                        CommonOps.clipToBounds(b.g(b.e(root, 1.0f), height)),
                        contentPadding, null, 8.0f, null, null, false, null, null, null, null,
                        ComposeHelpers.lambda(-1643846127, CarouselPageContent(items, pageContent, context, 2), composer),
                        composer, (pagerFlags and 0xe) or 0x30180, 16344
                    )
                    Widgets.spacer(composer, b.g(root, Spacing.SECTION_GAP))
                    val rowModifier = b.e(root, 1.0f)
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.CENTER, UiDefaults.CENTER_VERTICALLY, composer, 54)
                    val rowKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val rowLocals = composer.currentLocals()
                    val rowMaterialized = ModifierTools.materialize(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(setPolicy, composer, rowPolicy)
                    NodeUpdater.set(setLocals, composer, rowLocals)
                    NodeKeys.setKeyHash(rowKeyHash, composer, setKeyHash, composer, initNode)
                    NodeUpdater.set(setModifier, composer, rowMaterialized)
                    composer.startReplaceGroup(1766820730)
                    // One dot per item, read against pagerState.currentPage() during composition.
                    // The current dot is 16 wide and drawn in accent, the others are 4 wide and
                    // drawn in a 50%-alpha muted color.
                    for (index in 0 until size) {
                        val selected = if (index == pagerState.currentPage()) 1 else 0
                        val padded = UiEffects.paddingSymmetric(root, 3.0f, 0.0f, 2)
                        var dotWidth = 4.0f
                        val dotHeight = b.g(padded, 4.0f)
                        if (selected != 0) {
                            dotWidth = 16.0f
                        }
                        val dot = CommonOps.clip(b.p(dotHeight, dotWidth), RoundedShapes.CIRCLE)
                        val color: Long
                        // Each color branch opens its own replace group, closed right after by the
                        // shared end(false).
                        if (selected != 0) {
                            composer.startReplaceGroup(-1503860312)
                            color = (composer.consume(ThemeLocals.PALETTE) as Palette).accent
                        } else {
                            composer.startReplaceGroup(-1503858768)
                            color = Colors.withAlpha(0.5f, (composer.consume(ThemeLocals.PALETTE) as Palette).muted)
                        }
                        composer.end(false)
                        BoxLayout.emptyBox(Backgrounds.background(dot, color, ModifierExtras.RECTANGLE_SHAPE), composer, 0)
                    }
                    // Closes, in order, the dots replace group, the row node and the size>0
                    // replace group.
                    composer.end(false)
                    composer.end(true)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(710843637)
                    composer.end(false)
                }
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            // The restart block replays the original arguments and caller flags when this scope is
            // invalidated.
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = ImageCarouselRestart(items, height, pagerState, autoScroll, pageContent, changed)
            }
        }

        @JvmStatic
        fun CarouselPlaceholder(height: Float, composer: UiComposer, changed: Int) {
            composer.startRestart(1317874873)
            val dirty = (if (composer.changedFloat(height)) 4 else 2) or changed
            // With a single parameter, the check reduces to whether the height slot reads exactly
            // 'same' with bit 0 clear.
            if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val columnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, UiDefaults.START, composer, 0)
                val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val locals = composer.currentLocals()
                val root = ModifierRoot.INSTANCE
                val materialized = ModifierTools.materialize(composer, root)
                val factory = NodeOps.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = NodeOps.SET_MEASURE_POLICY
                NodeUpdater.set(setPolicy, composer, columnPolicy)
                val setLocals = NodeOps.SET_LOCALS
                NodeUpdater.set(setLocals, composer, locals)
                val setKeyHash = NodeOps.SET_KEY_HASH
                NodeUpdater.set(setKeyHash, composer, keyHash)
                val initNode = NodeOps.INIT
                NodeUpdater.init(composer, initNode)
                val setModifier = NodeOps.SET_MODIFIER
                NodeUpdater.set(setModifier, composer, materialized)
                // The banner fills the width, insets 24 on each side, and takes the caller's
                // height.
                val bannerModifier = b.g(UiEffects.paddingSymmetric(b.e(root, 1.0f), 24.0f, 0.0f, 2), height)
                Spacing.BASE
                CommonOps.shimmer(bannerModifier, RoundedShapes.rounded(28.0f), composer, 0, 0)
                Widgets.spacer(composer, b.g(root, Spacing.SECTION_GAP))
                val indicatorModifier = b.g(b.e(root, 1.0f), 4.0f)
                val boxPolicy = BoxLayout.measurePolicy(UiDefaults.CENTER, false)
                val boxKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val boxLocals = composer.currentLocals()
                val boxMaterialized = ModifierTools.materialize(composer, indicatorModifier)
                // The indicator box reuses the node factory and setters captured for the outer
                // column.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(setPolicy, composer, boxPolicy)
                NodeUpdater.set(setLocals, composer, boxLocals)
                NodeKeys.setKeyHash(boxKeyHash, composer, setKeyHash, composer, initNode)
                NodeUpdater.set(setModifier, composer, boxMaterialized)
                CommonOps.shimmer(CommonOps.clip(b.g(b.p(root, 16.0f), 4.0f), RoundedShapes.CIRCLE), null, composer, 0, 2)
                // The first end closes the inner box node and the second closes the column node.
                composer.end(true)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = PlaceholderRestart(height, changed)
            }
        }

        // Maps a FLAC block-size code to samples: 1 gives 192; 2–5 give 576·2^(k−2), i.e. 576,
        // 1152, 2304, 4608; 8–15 give 256·2^(k−8), up to 32768. For codes 6 and 7 it reads an
        // 8-bit or 16-bit value and adds one, and code 0 returns −1.
        @JvmStatic
        fun frameBlockSize(blockSizeKey: Int, data: ParsableBuffer): Int {
            return when (blockSizeKey) {
                1 -> 192
                2, 3, 4, 5 -> 576 shl (blockSizeKey - 2)
                6 -> data.readUnsignedByte() + 1
                7 -> data.readUnsignedShort() + 1
                8, 9, 10, 11, 12, 13, 14, 15 -> 256 shl (blockSizeKey - 8)
                else -> -1
            }
        }

        // Shows either a message panel with a retry action, when message is non-null, or a padded
        // empty-state text, under a full-width modifier that applies topPadding.
        @JvmStatic
        fun HomeContent(message: String?, topPadding: Float, onRetry: Action0?, composer: UiComposer, changed: Int) {
            composer.startRestart(-774078232)
            val dirty = changed or (if (composer.changed(message)) 4 else 2) or
                (if (composer.changedFloat(topPadding)) 32 else 16) or
                (if (composer.changedInstance(onRetry)) 256 else 128)
            // The 0x93 mask covers bit 0 and the 'same' bits of the three parameter slots.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val modifier = b.i(b.e(ModifierRoot.INSTANCE, 1.0f), topPadding, 0.0f, 2)
                if (message != null) {
                    composer.startReplaceGroup(-885011999)
                    // The dirty bits are shifted so that the message and onRetry slots line up
                    // with the flag layout that messagePanel expects.
                    ContentBlocks.messagePanel(((dirty shl 6) and 0xe000) or ((dirty shl 9) and 0x1c00), 6, onRetry, composer, modifier, message)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-884903499)
                    val emptyText = ResourceStrings.get(R.string.home_empty, composer)
                    val padded = UiEffects.paddingAll(modifier, Spacing.CONTENT_PADDING)
                    val style = TypeScale.DEFAULT.body as TypeStyle
                    TextViews.text(
                        emptyText, padded, (composer.consume(ThemeLocals.PALETTE) as Palette).textSecondary,
                        0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131064
                    )
                    composer.end(false)
                }
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = HomeContentRestart(message, topPadding, onRetry, changed, 0)
            }
        }

        // Returns a ScrollPosition that survives saved-state restore through ScrollPosition.SAVER.
        // The factory is remembered so the same initializer instance is passed on each
        // composition.
        @JvmStatic
        fun rememberScrollPosition(composer: UiComposer): ScrollPosition {
            val keys = arrayOfNulls<Any>(0)
            // The key is the constant 0, so after the first composition this never reports a
            // change and the factory is built only once.
            val invalid = composer.changedInt(0)
            var factory = composer.rememberedValue()
            if (invalid || factory === EmptyMarker.VALUE) {
                factory = DefaultFactory(6)
                composer.updateRememberedValue(factory)
            }
            val initializer = factory as Action0
            return ModifierTools.rememberSaveable(keys, ScrollPosition.SAVER, initializer, composer, 0) as ScrollPosition
        }

        // Draws a pill-shaped, outlined, surface-coloured container with horizontal padding, and
        // puts the tab row content built by TabRowContent inside it.
        @JvmStatic
        fun TabSelector(
            tabs: ArrayList<*>,
            selected: Int,
            listState: ListState,
            enabled: Boolean,
            modifier: Modifier,
            onSelect: Action1,
            composer: UiComposer,
            changed: Int
        ) {
            composer.startRestart(731111790)
            val dirty = changed or (if (composer.changed(tabs)) 4 else 2) or
                (if (composer.changedInt(selected)) 32 else 16) or
                (if (composer.changed(listState)) 256 else 128) or
                (if (composer.changedBoolean(enabled)) 2048 else 1024) or
                (if (composer.changed(modifier)) 16384 else 8192) or
                (if (composer.changedInstance(onSelect)) 131072 else 65536)
            // Six parameter slots give the mask 0x12493; 0x12492 means all six are unchanged with
            // bit 0 clear.
            if (composer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
                Spacing.BASE
                // A corner radius of 999 rounds the ends fully for any realistic height. The same
                // shape is used for the clip, for the outline and inside the tab content.
                val shape = RoundedShapes.rounded(999.0f)
                val clipped = CommonOps.clip(modifier, shape)
                val palette = ThemeLocals.PALETTE
                ModifierTools.container(
                    Backgrounds.outline(
                        b.i(
                            Backgrounds.background(clipped, (composer.consume(palette) as Palette).surface, ModifierExtras.RECTANGLE_SHAPE),
                            Spacing.TAB_PADDING, 0.0f, 2
                        ),
                        Colors.withAlpha(0.23f, (composer.consume(palette) as Palette).textPrimary),
                        shape
                    ),
                    null,
                    ComposeHelpers.lambda(-6544808, TabRowContent(tabs, listState, selected, enabled, onSelect, shape), composer),
                    composer, 3072, 6
                )
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = TabSelectorRestart(tabs, selected, listState, enabled, modifier, onSelect, changed)
            }
        }

        // Clips along the scroll axis, then adds scrolling driven by the position's interaction
        // source, then adds the layout element. The order matters because the clip must come
        // before the scrolling content.
        @JvmStatic
        fun scrollModifier(modifier: Modifier, position: ScrollPosition, vertical: Boolean): Modifier {
            val verticalOrientation = Orientation.Vertical
            val orientation = if (vertical) verticalOrientation else Orientation.Horizontal
            val interactionSource = position.interactionSource
            val root = ModifierRoot.INSTANCE
            return modifier.then(
                if (orientation == verticalOrientation) CommonOps.clip(root, ScrollClips.VERTICAL) else CommonOps.clip(root, ScrollClips.HORIZONTAL)
            ).then(ScrollableElement(null, null, null, interactionSource, orientation, position, true, true))
                .then(ScrollLayoutElement(position, vertical))
        }

        // Shows a full-size lazy grid spaced by GRID_GAP whose content lambda is created once and
        // cached for the life of the composition.
        @JvmStatic
        fun EmptyGrid(modifier: Modifier, composer: UiComposer, changed: Int) {
            composer.startRestart(706802311)
            val dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val fillModifier = b.e(modifier, 1.0f)
                val gap = Spacing.GRID_GAP
                val arrangement = SpacedArrangement(gap, true, SharedLambda(5))
                var content = composer.rememberedValue()
                // No key is checked here, so GridContent(1) is created only on first composition.
                if (content === EmptyMarker.VALUE) {
                    content = GridContent(1)
                    composer.updateRememberedValue(content)
                }
                GridLayouts.lazyGrid(fillModifier, null, null, arrangement, null, null, false, null, content as Action1, composer, 805306368, 494)
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = GridRestart(modifier, changed, 0)
            }
        }

        // First drops elements after index end that match the predicate, then removes every
        // element from end−1 down to start. Going backwards keeps the indices still to be visited
        // valid. For size 5, start 1 and end 3, index 4 is tested and indices 2 then 1 are
        // removed.
        @JvmStatic
        fun removeMatching(list: MutableList<Any?>, predicate: ElementPredicate, start: Int, end: Int) {
            for (index in list.size - 1 downTo end + 1) {
                if (predicate.apply(list[index])) {
                    list.removeAt(index)
                }
            }
            for (index in end - 1 downTo start) {
                list.removeAt(index)
            }
        }

        // Wraps the section content from SectionContent in a full-width container offset by
        // topPadding.
        @JvmStatic
        fun CategorySection(section: SectionData?, topPadding: Float, composer: UiComposer, changed: Int) {
            composer.startRestart(-696063771)
            val dirty = (if (composer.changed(section)) 4 else 2) or changed or (if (composer.changedFloat(topPadding)) 32 else 16)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                ModifierTools.container(
                    b.i(b.e(ModifierRoot.INSTANCE, 1.0f), topPadding, 0.0f, 2),
                    null,
                    ComposeHelpers.lambda(1451670203, SectionContent(4, section), composer),
                    composer, 3072, 6
                )
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = SectionRestart(section, topPadding, changed)
            }
        }

        // Turns overflow codes 1–5 into their names for display; any other value gives "Invalid".
        @JvmStatic
        fun overflowName(value: Int): String {
            if (value == 1) {
                return "Clip"
            }
            if (value == 2) {
                return "Ellipsis"
            }
            if (value == 5) {
                return "MiddleEllipsis"
            }
            if (value == 3) {
                return "Visible"
            }
            if (value == 4) {
                return "StartEllipsis"
            }
            return "Invalid"
        }

        // Top-level home screen. It collects the view model's UI state, derives carousel items,
        // tab titles and per-title page state, and launches effects for tab sync, selection,
        // queries, scroll-to-top, page loading and navigation. It then lays out a status overlay
        // and a column with a top bar and a pull-to-refresh body.
        @JvmStatic
        fun HomeScreen(
            viewModel: HomeViewModel,
            router: NavRouter?,
            pageContent: Action3,
            onSearch: Action0,
            onProfile: Action0,
            badge: Int?,
            active: Boolean,
            tab: Int,
            events: EventStream,
            composer: UiComposer,
            changed: Int
        ) {
            composer.startRestart(921632040)
            val dirty = changed or (if (composer.changedInstance(viewModel)) 4 else 2) or
                (if (composer.changedInstance(router)) 32 else 16) or
                (if (composer.changedInstance(pageContent)) 256 else 128) or
                (if (composer.changedInstance(onSearch)) 2048 else 1024) or
                (if (composer.changedInstance(onProfile)) 16384 else 8192) or
                (if (composer.changed(badge)) 131072 else 65536) or
                (if (composer.changedBoolean(active)) 1048576 else 524288) or
                (if (composer.changedInt(tab)) 8388608 else 4194304) or
                (if (composer.changed(events)) 67108864 else 33554432)
            // Nine parameter slots give the mask 0x2492493; the body is skipped only when all nine
            // read 'same' and bit 0 is clear.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x2492493) != 38347922)) {
                val uiState = FlowStates.collect(viewModel.uiState, composer, 0)
                // Remembered values keyed on generation are rebuilt whenever the UI state moves to
                // a new generation. Here the cached last items are reset to an empty list for each
                // generation.
                val generationChanged = composer.changedInt((uiState.value as HomeUiState).generation)
                var lastItemsValue = composer.rememberedValue()
                var items: List<*> = EmptyCollections.LIST
                val empty = EmptyMarker.VALUE
                if (generationChanged || lastItemsValue === empty) {
                    lastItemsValue = States.stateOf(items)
                    composer.updateRememberedValue(lastItemsValue)
                }
                val lastItems: ValueState = lastItemsValue as MutableValue
                val bannersChanged = composer.changed((uiState.value as HomeUiState).banners)
                var carouselValue = composer.rememberedValue()
                // Carousel items are rebuilt only when the banner list changes by equality. Each
                // banner becomes a CarouselItem whose cache key matches the HERO key that
                // loadHeroBitmap uses for the same URL.
                if (bannersChanged || carouselValue === empty) {
                    val banners = (uiState.value as HomeUiState).banners as Iterable<*>
                    val carousel = ArrayList<Any?>(CollectionOps.sizeOrDefault(banners, 10))
                    for (banner in banners as Iterable<Banner>) {
                        val url = Arrangements.urlOf(banner)
                        carousel.add(CarouselItem(banner.title, url, null, banner.id, null, CacheKeys.of(url, CacheKind.HERO), 16))
                    }
                    composer.updateRememberedValue(carousel)
                    carouselValue = carousel
                }
                val carouselItems = carouselValue as List<*>
                // A pending query keeps the last non-empty items on screen. Otherwise banners are
                // shown when allowed, and if not, the list stays empty.
                if ((uiState.value as HomeUiState).pendingQuery != null && !(lastItems.value as List<*>).isEmpty()) {
                    items = lastItems.value as List<*>
                } else if ((uiState.value as HomeUiState).showBanners) {
                    items = carouselItems
                }
                val generation = (uiState.value as HomeUiState).generation
                val itemsChanged = composer.changedInstance(items)
                var pageCountValue = composer.rememberedValue()
                // The page-count lambda is rebuilt when items is a different instance, so the
                // pager sees a new count after a switch.
                if (itemsChanged || pageCountValue === empty) {
                    pageCountValue = PageCount(1, items)
                    composer.updateRememberedValue(pageCountValue)
                }
                val carouselState = Pagers.rememberState(0, pageCountValue as Action0, composer, 0, 3)
                val context = composer.consume(LocalContext) as Context
                val listStateChanged = composer.changedInt(generation)
                var listStateValue = composer.rememberedValue()
                // A new generation gives a fresh list state, scrolled back to the top.
                if (listStateChanged || listStateValue === empty) {
                    listStateValue = ListState(0, 0)
                    composer.updateRememberedValue(listStateValue)
                }
                val listState = listStateValue as ListState
                var signalValue = composer.rememberedValue()
                // The scroll signal is created once and shared with the scroll-to-top, page-load
                // and body lambdas.
                if (signalValue === empty) {
                    signalValue = ScrollSignal()
                    composer.updateRememberedValue(signalValue)
                }
                val signal = signalValue as ScrollSignal
                val categoriesChanged = composer.changed((uiState.value as HomeUiState).categories)
                var titlesValue = composer.rememberedValue()
                // Titles are rebuilt when the category list changes, one title per category in
                // order.
                if (categoriesChanged || titlesValue === empty) {
                    val categories = (uiState.value as HomeUiState).categories as Iterable<*>
                    val categoryTitles = ArrayList<Any?>(CollectionOps.sizeOrDefault(categories, 10))
                    for (category in categories as Iterable<Category>) {
                        categoryTitles.add(category.title)
                    }
                    composer.updateRememberedValue(categoryTitles)
                    titlesValue = categoryTitles
                }
                val titles = titlesValue as List<*>
                // The movable group is keyed on generation and titles, so a new generation or
                // title list gives the tab pager a fresh remembered count and state.
                composer.startMovableGroup(925175788, composer.joinKey(generation, titles))
                // A negative selected index starts the tab pager at page 0.
                var selectedIndex = (uiState.value as HomeUiState).selectedIndex
                if (selectedIndex < 0) {
                    selectedIndex = 0
                }
                val titlesChanged = composer.changedInstance(titles)
                var tabCountValue = composer.rememberedValue()
                if (titlesChanged || tabCountValue === empty) {
                    tabCountValue = PageCount(2, titles)
                    composer.updateRememberedValue(tabCountValue)
                }
                val tabState = Pagers.rememberState(selectedIndex, tabCountValue as Action0, composer, 0, 2)
                composer.end(false)
                val pagesChanged = composer.changedInt(generation)
                var pagesValue = composer.rememberedValue()
                // The title-to-page-state map is emptied on each new generation.
                if (pagesChanged || pagesValue === empty) {
                    pagesValue = LinkedHashMap<Any?, Any?>()
                    composer.updateRememberedValue(pagesValue)
                }
                val pageStates = pagesValue as MutableMap<Any?, Any?>
                val defaultPageChanged = composer.changedInt(generation)
                var defaultPageValue = composer.rememberedValue()
                if (defaultPageChanged || defaultPageValue === empty) {
                    defaultPageValue = PageState()
                    composer.updateRememberedValue(defaultPageValue)
                }
                val defaultPage = defaultPageValue as PageState
                // The starting title is the one at selectedIndex, or null when that index is out
                // of range.
                val initialTitle = ListOps.getOrNull((uiState.value as HomeUiState).selectedIndex, titles) as String?
                val titleChanged = composer.changedInt(generation) or composer.changed(titles)
                var currentTitleValue = composer.rememberedValue()
                // The current title is reset to the starting title when the generation or the
                // title list changes.
                if (titleChanged || currentTitleValue === empty) {
                    currentTitleValue = States.stateOf(initialTitle)
                    composer.updateRememberedValue(currentTitleValue)
                }
                val currentTitle: ValueState = currentTitleValue as MutableValue
                val title = currentTitle.value as String?
                var titleIndex = if (title != null) titles.indexOf(title) else 0
                // A title that is not in the list, or a null title, maps to index 0 for the body.
                if (titleIndex < 0) {
                    titleIndex = 0
                }
                val pageState: PageState
                // With no title the shared default page is used. Otherwise each title gets its own
                // PageState, created on first use and kept in the map until the generation
                // changes.
                if (title == null) {
                    pageState = defaultPage
                } else {
                    var stored = pageStates[title]
                    if (stored == null) {
                        val created = PageState()
                        pageStates[title] = created
                        stored = created
                    }
                    pageState = stored as PageState
                }
                val pendingChanged = composer.changedInt(generation)
                var pendingValue = composer.rememberedValue()
                // The pending value starts null and is reset each generation, and it is shared by
                // the sync task and the progress computation.
                if (pendingChanged || pendingValue === empty) {
                    pendingValue = States.stateOf(null)
                    composer.updateRememberedValue(pendingValue)
                }
                val pending = pendingValue as MutableValue
                val syncChanged = composer.changed(tabState) or composer.changedInstance(titles) or
                    composer.changedInstance(pageStates) or composer.changed(pending) or composer.changed(currentTitle)
                var syncTask = composer.rememberedValue()
                if (syncChanged || syncTask === empty) {
                    syncTask = EffectTask(tabState, titles, pageStates, pending, currentTitle, null, 9)
                    composer.updateRememberedValue(syncTask)
                }
                // The tab-sync effect restarts when the tab state, generation or title list
                // changes.
                UiEffects.launchedEffect3(tabState, generation, titles, syncTask as Action2, composer)
                val activeBits = dirty and 0x380000
                // Bit pattern 1048576 in the active slot means the caller already reported active
                // as changed, so the composer need not be asked.
                val selectChanged = (activeBits == 1048576) or composer.changed(title) or composer.changed(uiState)
                val viewModelBits = dirty and 0xe
                val selectInvalid = selectChanged or (viewModelBits == 4 || composer.changedInstance(viewModel)) or composer.changedInt(generation)
                var selectTask = composer.rememberedValue()
                if (selectInvalid || selectTask === empty) {
                    selectTask = SelectionEffect(active, title, viewModel, generation, uiState, null)
                    composer.updateRememberedValue(selectTask)
                }
                val selectEffect = selectTask as Action2
                val activeFlags = (dirty shr 18) and 0xe
                // The selection effect restarts when active, the current title or the generation
                // changes.
                UiEffects.launchedEffect3(active, title, generation, selectEffect, composer)
                val pageStateChanged = composer.changed(pageState)
                var progressValue = composer.rememberedValue()
                if (pageStateChanged || progressValue === empty) {
                    // Grid progress is a derived state over the current page state and pending,
                    // rebuilt when the page state changes.
                    progressValue = Derived.derived(ComputeTask(pageState, 20, pending))
                    composer.updateRememberedValue(progressValue)
                }
                val gridProgress = progressValue as ValueState
                var scopeValue = composer.rememberedValue()
                // The coroutine scope is created once and kept for the life of this composition.
                if (scopeValue === empty) {
                    scopeValue = UiEffects.createScope(composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val scope = scopeValue as EffectScope
                // && binds tighter than ||, so content shows either when not loading, with
                // categories or content, and with items, a refresh or a pending query, or else
                // when refreshing with no categories.
                val showContent = !(uiState.value as HomeUiState).loading &&
                    (!(uiState.value as HomeUiState).categories.isEmpty() || (uiState.value as HomeUiState).hasContent()) &&
                    (!items.isEmpty() || (uiState.value as HomeUiState).refreshing || (uiState.value as HomeUiState).pendingQuery != null) ||
                    (uiState.value as HomeUiState).categories.isEmpty() && (uiState.value as HomeUiState).refreshing
                val pageExhausted: Boolean
                // A reached end marks every page as exhausted. Otherwise the current title's page
                // info decides, and no title means not exhausted.
                if (title != null) {
                    if (!(uiState.value as HomeUiState).endReached) {
                        val page = (uiState.value as HomeUiState).pages.get(title) as PageInfo?
                        pageExhausted = page != null && page.exhausted
                    } else {
                        pageExhausted = true
                    }
                } else {
                    pageExhausted = false
                }
                val pendingQuery = (uiState.value as HomeUiState).pendingQuery
                val queryGeneration = (uiState.value as HomeUiState).generation
                val queryInvalid = composer.changed(uiState) or composer.changed(lastItems) or composer.changedInstance(context) or
                    (viewModelBits == 4 || composer.changedInstance(viewModel))
                var queryTask = composer.rememberedValue()
                if (queryInvalid || queryTask === empty) {
                    queryTask = EffectTask(viewModel, uiState, lastItems, context, null, 10)
                    composer.updateRememberedValue(queryTask)
                }
                // The query effect restarts when the pending query or the generation changes.
                UiEffects.launchedEffect2(pendingQuery, queryGeneration, queryTask as Action2, composer)
                val scrollInvalid = composer.changedInstance(signal) or composer.changed(pageState) or
                    (viewModelBits == 4 || composer.changedInstance(viewModel))
                var scrollTask = composer.rememberedValue()
                if (scrollInvalid || scrollTask === empty) {
                    val task = ScrollToTopTask(signal, pageState, viewModel, null, 1)
                    composer.updateRememberedValue(task)
                    scrollTask = task
                }
                // The dirty bits of events are shifted into the slot that observeEvents expects.
                // Each event runs the remembered scroll-to-top task.
                FlowStates.observeEvents(events, scrollTask as Action1, composer, (dirty shr 24) and 0xe)
                // The page-load effect restarts when active, the selected category, the generation
                // or that category's page info changes.
                val pageKeys = arrayOf<Any?>(
                    active,
                    (uiState.value as HomeUiState).selectedCategory(),
                    (uiState.value as HomeUiState).generation,
                    (uiState.value as HomeUiState).pages.get((uiState.value as HomeUiState).selectedCategory())
                )
                val pageInvalid = composer.changed(uiState) or (activeBits == 1048576) or composer.changedInstance(pageStates) or
                    composer.changedInstance(signal) or (viewModelBits == 4 || composer.changedInstance(viewModel))
                var pageTask = composer.rememberedValue()
                if (pageInvalid || pageTask === empty) {
                    val task = PageLoadTask(active, pageStates, uiState, signal, viewModel, null)
                    composer.updateRememberedValue(task)
                    pageTask = task
                }
                UiEffects.launchedEffectAll(pageKeys, pageTask as Action2, composer)
                // Each term first trusts the caller-folded dirty bits of its parameter and asks
                // the composer only when those bits don't already say 'changed'.
                val navInvalid = (if (activeBits == 1048576) 1 else 0) or
                    (if ((dirty and 0x70) != 32 && !composer.changedInstance(router)) 0 else 1) or
                    (if (viewModelBits != 4 && !composer.changedInstance(viewModel)) 0 else 1) or
                    (if ((dirty and 0x1c00000) == 8388608) 1 else 0)
                var navTask = composer.rememberedValue()
                if (navInvalid != 0 || navTask === empty) {
                    val task = NavigationTask(active, router, viewModel, tab, null, 5)
                    composer.updateRememberedValue(task)
                    navTask = task
                }
                // Navigation restarts when the view model, tab or active flag changes.
                UiEffects.launchedEffect3(viewModel, tab, active, navTask as Action2, composer)
                KeySets.DEFAULT_SET
                // The width is split into three cells after both grid paddings and two section
                // gaps, less 1dp of slack. A 360dp screen with 16dp padding and 8dp gaps gives
                // (360−32−16)/3−1 = 103dp.
                val gridPadding = Dimens.GRID.spacing.value
                val cellWidth = ((composer.consume(LocalConfiguration) as Configuration).screenWidthDp - gridPadding * 2.0f -
                    Spacing.SECTION_GAP * 2.0f) / 3.0f - 1.0f
                val cells = FixedWidthCells(cellWidth)
                val barOffset = Spacing.BAR_HEIGHT + 16.0f
                // A fresh item tracker is created when the generation or the title changes.
                val trackerInvalid = composer.changedInt(generation) or composer.changed(title)
                var trackerValue = composer.rememberedValue()
                if (trackerInvalid || trackerValue === empty) {
                    trackerValue = ItemTracker()
                    composer.updateRememberedValue(trackerValue)
                }
                val tracker = trackerValue as ItemTracker
                val refreshState = Common.rememberRefresh(composer)
                val gridInvalid = composer.changedInt(generation)
                var gridValue = composer.rememberedValue()
                // A fresh grid state per generation resets grid scroll along with the other
                // per-generation values.
                if (gridInvalid || gridValue === empty) {
                    gridValue = Factories.newGridState()
                    composer.updateRememberedValue(gridValue)
                }
                val gridState = gridValue as GridState
                val loadInvalid = composer.changed(tabState) or composer.changed(pageState)
                var loadValue = composer.rememberedValue()
                // Load-more is rebuilt when the tab state or the page state changes, and it reads
                // the grid state and the derived progress.
                if (loadInvalid || loadValue === empty) {
                    loadValue = GridLoadMore(gridState, tabState, gridProgress, pageState)
                    composer.updateRememberedValue(loadValue)
                }
                val loadMore = loadValue as GridLoadMore
                val fill = b.c
                val boxPolicy = BoxLayout.measurePolicy(UiDefaults.TOP_START, false)
                val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val locals = composer.currentLocals()
                val materialized = ModifierTools.materialize(composer, fill)
                val factory = NodeOps.CONSTRUCTOR
                // The outer box node holds the status overlay and the padded column, and is closed
                // by the second of the final end(true) calls.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = NodeOps.SET_MEASURE_POLICY
                NodeUpdater.set(setPolicy, composer, boxPolicy)
                val setLocals = NodeOps.SET_LOCALS
                NodeUpdater.set(setLocals, composer, locals)
                val setKeyHash = NodeOps.SET_KEY_HASH
                NodeUpdater.set(setKeyHash, composer, keyHash)
                val initNode = NodeOps.INIT
                NodeUpdater.init(composer, initNode)
                val setModifier = NodeOps.SET_MODIFIER
                NodeUpdater.set(setModifier, composer, materialized)
                Toolkit.statusContent(active, BoxScopeRef.INSTANCE.matchParent(), composer, activeFlags)
                InsetsRegistry.INSTANCES
                // The column is padded by system-bar insets so that its content clears the status
                // and navigation bars.
                val systemBars = Insets.current(composer).systemBars
                val padded = States.windowPadding(fill, InsetsPadding(systemBars, 16))
                val columnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, UiDefaults.START, composer, 0)
                val columnKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val columnLocals = composer.currentLocals()
                val columnMaterialized = ModifierTools.materialize(composer, padded)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(setPolicy, composer, columnPolicy)
                NodeUpdater.set(setLocals, composer, columnLocals)
                NodeKeys.setKeyHash(columnKeyHash, composer, setKeyHash, composer, initNode)
                NodeUpdater.set(setModifier, composer, columnMaterialized)
                // The shifted dirty bits line up the onSearch, onProfile and badge slots with the
                // top bar's own flag layout.
                TopBars.homeTopBar(null, null, onSearch, onProfile, badge, 0.0f, null, composer, (dirty shr 3) and 0xff80, 99)
                val refreshing = (uiState.value as HomeUiState).refreshInfo().isRefreshing
                // The refresh action is rebuilt only when the view model changes.
                val refreshInvalid = if (viewModelBits != 4 && !composer.changedInstance(viewModel)) 0 else 1
                var refreshTask = composer.rememberedValue()
                if (refreshInvalid != 0 || refreshTask === empty) {
                    refreshTask = RefreshAction(viewModel, 3)
                    composer.updateRememberedValue(refreshTask)
                }
                Common.pullRefreshBox(
                    refreshing, refreshTask as Action0, fill, refreshState, null,
                    ComposeHelpers.lambda(917292605, RefreshIndicator(refreshState, uiState, 0), composer),
                    ComposeHelpers.lambda(
                        -1122170882,
                        HomeBody(
                            loadMore, showContent, pageExhausted, pageState, gridProgress, gridState, titleIndex, listState,
                            tabState, tracker, active, scope, signal, viewModel, title, generation, uiState, items,
                            carouselState, pageContent, barOffset, defaultPage, gridPadding, cells, pageStates
                        ),
                        composer
                    ),
                    composer, 1769856, 16
                )
                // The first end closes the column node and the second closes the outer box node.
                composer.end(true)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = HomeScreenRestart(viewModel, router, pageContent, onSearch, onProfile, badge, active, tab, events, changed)
            }
        }

        // Builds a trace from a group in a reader up through its ancestors. The first entry uses
        // parentData, and each later entry uses the anchor of the child it came from.
        @JvmStatic
        fun collectReaderTrace(reader: GroupReader, group: Int, parentData: Int?): ArrayList<*> {
            var current = group
            var data: Any? = parentData
            val builder: TraceBuilder = TraceCollector(reader)
            // The parent and anchor are read ahead of time, so each pass can record current and
            // then shift parent into current with its own anchor ready.
            var parent = reader.parentOf(current)
            var anchor = reader.anchorAt(current)
            while (current >= 0) {
                val objectKey = if (reader.hasObjectKey(current)) reader.objectKeyOf(current, reader.groups) else EmptyMarker.VALUE
                builder.add(reader.keyOf(current), objectKey, reader.table.sourceInfoOf(current), data)
                if (parent >= 0) {
                    val parentAnchor = reader.anchorAt(parent)
                    val grandParent = reader.parentOf(parent)
                    val previousAnchor = anchor
                    anchor = parentAnchor
                    current = parent
                    parent = grandParent
                    data = previousAnchor
                    continue
                }
                // At the root, parent is negative, so current becomes negative and the loop ends
                // after one more assignment.
                current = parent
                data = anchor
            }
            return builder.entries as ArrayList<*>
        }

        // Lazy list composable. It caches an item provider, semantics state and measure policy,
        // and keys each on the parameters they read. The resulting layout chains semantics, an
        // optional scrollbar, prefetch and scrollable-area modifiers around the state's own
        // measure and layout modifiers.
        @JvmStatic
        fun LazyList(
            modifier: Modifier,
            state: ScrollListState,
            behavior: ScrollBehavior,
            contentPadding: PaddingInsets,
            fling: FlingSpec,
            userScrollEnabled: Boolean,
            overscroll: OverscrollSpec?,
            arrangement: ItemArrangement,
            alignment: ItemAlignment,
            content: Action1,
            composer: UiComposer,
            changed: Int,
            changed1: Int
        ) {
            composer.startRestart(708740370)
            var dirty: Int
            // Caller bits for a slot that are already non-zero mean the caller has settled that
            // slot, so the composer is asked only when they are zero.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // Bit 0x200 of changed selects an identity comparison for behavior instead of an
                // equality comparison.
                dirty = dirty or (if (if ((changed and 0x200) == 0) composer.changed(behavior) else composer.changedInstance(behavior)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(contentPadding)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                // The fifth and sixth slots compare the constants false and true rather than a
                // parameter.
                dirty = dirty or (if (composer.changedBoolean(false)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(true)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.changed(fling)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(userScrollEnabled)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.changed(overscroll)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.changed(arrangement)) 536870912 else 268435456)
            }
            var dirty1: Int
            if ((changed1 and 6) == 0) {
                dirty1 = changed1 or (if (composer.changed(alignment)) 4 else 2)
            } else {
                dirty1 = changed1
            }
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(content)) 32 else 16)
            }
            // The first flag word covers ten slots with mask 0x12492493, and the second covers two
            // more with mask 0x13. The body runs if either word shows a slot not reported 'same'.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18)) {
                composer.startDefaults()
                // With bit 0 set and valid defaults, the defaults group is skipped. No default
                // expressions sit inside it.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                val shifted = dirty shr 3
                val stateBits = shifted and 0xe
                val providerBits = stateBits or (dirty1 and 0x70)
                // The latest content lambda is held in updated state, so the derived provider
                // reads the newest content without being rebuilt when content changes.
                val latestContent = States.rememberUpdated(content, composer)
                // For a slot with 3 bits b: when b is 0 (uncertain), b xor 6 = 6 > 4, so the
                // composer is asked. b = 4 (different) is invalid at once, and b = 2 (same) is
                // valid without asking.
                val providerInvalid = if ((((providerBits and 0xe) xor 6) > 4 && composer.changed(state)) || (providerBits and 6) == 4) 1 else 0
                var providerValue = composer.rememberedValue()
                val empty = EmptyMarker.VALUE
                if (providerInvalid != 0 || providerValue === empty) {
                    val policy = IndexedLambda.REFERENTIAL_EQUALITY
                    val intervals = IntervalContentFactory(latestContent, 12)
                    Derived.DEFAULT_LOCK
                    val stateClass = ValueState::class.java
                    val intervalState = DerivedValue(intervals, policy)
                    val providerFactory = ComputeTask(intervalState, 23, state)
                    val providerState = DerivedValue(providerFactory, policy)
                    // The provider is a derived value over a derived interval set. It is exposed
                    // as a property reference so readers call getValue and see the current derived
                    // result.
                    providerValue = PropertyRef(0, 0, stateClass, providerState, "value", "getValue()Ljava/lang/Object;")
                    composer.updateRememberedValue(providerValue)
                }
                val itemProvider = providerValue as ItemProviderRef
                // Moves the sixth slot's bits into the second position, so the same three-bit test
                // can check the constant-false slot.
                val semanticsBits = stateBits or ((dirty shr 9) and 0x70)
                val semanticsInvalid =
                    (if ((((semanticsBits and 0xe) xor 6) > 4 && composer.changed(state)) || (semanticsBits and 6) == 4) 1 else 0) or
                        (if ((((semanticsBits and 0x70) xor 0x30) > 32 && composer.changedBoolean(false)) || (semanticsBits and 0x30) == 32) 1 else 0)
                var semanticsValue = composer.rememberedValue()
                if (semanticsInvalid != 0 || semanticsValue === empty) {
                    semanticsValue = SemanticsState(state)
                    composer.updateRememberedValue(semanticsValue)
                }
                val semantics = semanticsValue as SemanticsState
                var scopeValue = composer.rememberedValue()
                if (scopeValue === empty) {
                    scopeValue = UiEffects.createScope(composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val scope = scopeValue as EffectScope
                val graphics = composer.consume(Locals.GRAPHICS) as GraphicsContext
                // In inspection mode prefetch is turned off by passing null.
                val prefetch = if (!(composer.consume(Locals.INSPECTION_MODE) as Boolean)) Prefetchers.DEFAULT else null
                // Gathers the bits of the slots the measure policy reads into one word. Alignment
                // bits come from dirty1 into 0x380000, and arrangement bits are shifted into
                // 0x1c00000.
                val policyBits = (dirty and 0x7fff0) or ((dirty1 shl 18) and 0x380000) or ((dirty shr 6) and 0x1c00000)
                val stateChanged = (((policyBits and 0x70) xor 0x30) > 32 && composer.changed(state)) || (policyBits and 0x30) == 32
                val policyInvalid =
                    ((((policyBits and 0x380) xor 0x180) > 256 && composer.changed(behavior)) || (policyBits and 0x180) == 256) or
                        stateChanged or
                        ((((policyBits and 0x1c00) xor 0xc00) > 2048 && composer.changed(contentPadding)) || (policyBits and 0xc00) == 2048) or
                        ((((0xe000 and policyBits) xor 0x6000) > 16384 && composer.changedBoolean(false)) || (policyBits and 0x6000) == 16384) or
                        ((((0x70000 and policyBits) xor 0x30000) > 131072 && composer.changedBoolean(true)) || (policyBits and 0x30000) == 131072) or
                        ((((policyBits and 0x380000) xor 0x180000) > 1048576 && composer.changed(alignment)) || (policyBits and 0x180000) == 1048576)
                val measureInvalid =
                    ((((policyBits and 0x1c00000) xor 0xc00000) > 8388608 && composer.changed(arrangement)) || (policyBits and 0xc00000) == 8388608) or
                        policyInvalid or composer.changed(graphics)
                // The measure policy is reused unless one of its inputs or the graphics context
                // changed.
                val storedPolicy = composer.rememberedValue()
                val policyValue: Any?
                if (!measureInvalid && storedPolicy !== empty) {
                    policyValue = storedPolicy
                } else {
                    policyValue = ListMeasurePolicy(state, contentPadding, itemProvider, behavior, arrangement, alignment, scope, graphics, prefetch)
                    composer.updateRememberedValue(policyValue)
                }
                val measurePolicy = policyValue as MeasurePolicyRef
                val vertical = Orientation.Vertical
                val scrollbarModifier: Modifier
                // The scrollbar state exists only while user scrolling is enabled. Otherwise an
                // empty replace group keeps the group structure matching, and no scrollbar
                // modifier is added.
                if (userScrollEnabled) {
                    composer.startReplaceGroup(27281635)
                    val scrollbarInvalid = if (((stateBits xor 6) > 4 && composer.changed(state)) || (shifted and 6) == 4) 1 else 0
                    var scrollbarValue = composer.rememberedValue()
                    if (scrollbarInvalid != 0 || scrollbarValue === empty) {
                        scrollbarValue = ScrollbarState(state)
                        composer.updateRememberedValue(scrollbarValue)
                    }
                    scrollbarModifier = Dimens.scrollbar(scrollbarValue as ScrollbarState, state.scrollIndicator, vertical)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(27577840)
                    composer.end(false)
                    scrollbarModifier = ModifierRoot.INSTANCE
                }
                // The modifier order places state modifiers first, then semantics, scrollbar and
                // prefetch, with the scrollable area outermost.
                States.lazyLayout(
                    itemProvider,
                    ScrollSupport.scrollableArea(
                        ContentBlocks.lazySemantics(
                            modifier.then(state.measureModifier).then(state.layoutModifier),
                            itemProvider, semantics, vertical, userScrollEnabled
                        ).then(scrollbarModifier).then(state.prefetchHolder.modifier as Modifier),
                        state, vertical, overscroll, userScrollEnabled, fling, state.boundsInfo, null
                    ),
                    state.prefetchState, measurePolicy, composer, 0
                )
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = LazyListRestart(
                    modifier, state, behavior, contentPadding, fling, userScrollEnabled, overscroll, arrangement, alignment, content, changed, changed1
                )
            }
        }

        // Picks the anchor for a handle moving to the selectable's raw offset. It keeps the old
        // anchor when nothing moved, snaps to an adjusted anchor on a line change, a new
        // selectable or expansion from a word edge, and otherwise anchors at the raw offset.
        @JvmStatic
        fun adjustAnchor(layout: SelectionLayout, info: SelectableInfo, anchor: SelectionAnchor): SelectionAnchor {
            val offset = if (layout.isStartHandle()) info.rawStartOffset else info.rawEndOffset
            val slot = if (layout.isStartHandle()) layout.startSlot() else layout.endSlot()
            val infoSlot = info.slot
            val textLayout = info.layout
            val previous = info.rawPreviousOffset
            // Selectables in a slot other than the handle's get a plain anchor at the raw offset.
            if (slot != infoSlot) {
                return info.anchorFor(offset)
            }
            val lineLookup = LineLookup(info, offset, 3)
            val mode = LazyThreadSafetyMode.NONE
            // The current line and the adjusted anchor are computed only on first read, so paths
            // that return early never compute them.
            val currentLine = Dimens.lazyOf(mode, lineLookup)
            val otherOffset = if (layout.isStartHandle()) info.rawEndOffset else info.rawStartOffset
            val adjustedAnchor = Dimens.lazyOf(mode, AnchorLookup(info, offset, otherOffset, layout, currentLine))
            if (info.selectableId != anchor.selectableId) {
                return adjustedAnchor.value as SelectionAnchor
            }
            // An unmoved handle keeps its anchor unchanged.
            if (offset == previous) {
                return anchor
            }
            val previousLine = textLayout.paragraphs.lineForOffset(previous)
            // Moving to a different line snaps to the adjusted anchor.
            if ((currentLine.value as Number).toInt() != previousLine) {
                return adjustedAnchor.value as SelectionAnchor
            }
            val anchorOffset = anchor.offset
            val wordBoundary = textLayout.wordBoundary(anchorOffset)
            val isStart = layout.isStartHandle()
            // The handle is expanding when it is a start handle moving back, or an end handle
            // moving forward, with crossing reversing both. A missing previous offset of −1 is
            // treated the same way.
            if (previous == -1 || offset != previous &&
                (if (isStart xor (info.crossStatus() == CrossStatus.CROSSED)) offset < previous else offset > previous)
            ) {
                TextRanges.UNSET
                // While expanding, an anchor strictly inside a word gives a raw anchor at the new
                // offset. An anchor on either edge of its word snaps to the adjusted anchor.
                if (anchorOffset != (wordBoundary shr 32).toInt() && anchorOffset != (wordBoundary and 0xffffffffL).toInt()) {
                    return info.anchorFor(offset)
                }
                return adjustedAnchor.value as SelectionAnchor
            }
            // A shrinking selection always anchors at the raw offset.
            return info.anchorFor(offset)
        }

        // Shows the message in error colour on a 14%-alpha error-coloured rounded panel, padded 12
        // on each side. It is tagged "recovery.error" for tests, and carries semantics from a
        // SemanticsBlock created once.
        @JvmStatic
        fun RecoveryError(message: String, composer: UiComposer, changed: Int) {
            composer.startRestart(-1410718623)
            val dirty = changed or (if (composer.changed(message)) 4 else 2)
            if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val tagged = ModifierExtras.testTag(b.e(ModifierRoot.INSTANCE, 1.0f), "recovery.error")
                val colors = ColorLocals.COLORS
                val boxed = UiEffects.paddingAll(
                    Backgrounds.background(tagged, Colors.withAlpha(0.14f, (composer.consume(colors) as ColorPalette).error), RoundedShapes.rounded(12.0f)),
                    12.0f
                )
                var semanticsValue = composer.rememberedValue()
                if (semanticsValue === EmptyMarker.VALUE) {
                    semanticsValue = SemanticsBlock(18)
                    composer.updateRememberedValue(semanticsValue)
                }
                TextViews.text(
                    message, Semantics.semantics(boxed, false, semanticsValue as Action1), (composer.consume(colors) as ColorPalette).error,
                    0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    TypeScale.DEFAULT.body as TypeStyle, composer, dirty and 0xe, 0, 131064
                )
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = ErrorRestart(message, changed, 5)
            }
        }

        // Vertical form of scrollModifier.
        @JvmStatic
        fun verticalScroll(modifier: Modifier, position: ScrollPosition): Modifier {
            return scrollModifier(modifier, position, true)
        }

        // Shows a dialog whose dismiss-request callback is a DefaultFactory(0) created once.
        // onDismiss is passed only to the dialog content.
        @JvmStatic
        fun RecoveryDialog(onDismiss: Action0, composer: UiComposer, changed: Int) {
            composer.startRestart(704494887)
            val dirty = (if (composer.changedInstance(onDismiss)) 4 else 2) or changed
            if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                var dismissValue = composer.rememberedValue()
                if (dismissValue === EmptyMarker.VALUE) {
                    dismissValue = DefaultFactory(0)
                    composer.updateRememberedValue(dismissValue)
                }
                ComposeHelpers.dialog(
                    dismissValue as Action0,
                    DialogOptions(false, false, null, false, false, 228),
                    ComposeHelpers.lambda(-1563332816, DialogContent(2, onDismiss), composer),
                    composer, 438
                )
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = DialogContent(onDismiss, changed, 3)
            }
        }

        // Labeled text field with optional placeholder, supporting text, trailing content and an
        // IME action. The defaults bit mask fills omitted arguments: 0x20 clears supporting text,
        // 0x40 sets keyboard type 1, 0x80 sets IME action 6, 0x100 supplies a remembered no-op
        // done action, and 0x400 clears trailing content.
        @JvmStatic
        fun LabeledTextField(
            value: String,
            onValueChange: Action1,
            label: String,
            tag: String?,
            highlighted: Boolean,
            supporting: String?,
            keyboardType: Int,
            imeAction: Int,
            onDone: Action0?,
            placeholder: String?,
            trailing: Action2?,
            composer: UiComposer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            composer.startRestart(-1222201695)
            val base = changed or (if (composer.changed(value)) 4 else 2)
            val dirtyStart = (if ((changed and 0x30) == 0) base or (if (composer.changedInstance(onValueChange)) 32 else 16) else base) or
                (if (composer.changed(label)) 256 else 128) or
                (if (composer.changedBoolean(highlighted)) 16384 else 8192)
            // An omitted argument sets its slot to a fixed bit pattern instead of asking the
            // composer, since a default never changes between compositions.
            val supportingDefault = defaults and 0x20
            var dirty: Int
            var supportingText: String?
            if (supportingDefault != 0) {
                dirty = dirtyStart or 0x30000
                supportingText = supporting
            } else {
                supportingText = supporting
                dirty = dirtyStart or (if (composer.changed(supporting)) 131072 else 65536)
            }
            val keyboardDefault = defaults and 0x40
            if (keyboardDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.changedInt(keyboardType)) 1048576 else 524288)
            }
            val imeDefault = defaults and 0x80
            if (imeDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.changedInt(imeAction)) 8388608 else 4194304)
            }
            val doneDefault = defaults and 0x100
            val dirtyFull = (if (doneDefault != 0) dirty or 0x6000000 else dirty or (if (composer.changedInstance(onDone)) 67108864 else 33554432)) or
                (if (composer.changed(placeholder)) 536870912 else 268435456)
            val trailingDefault = defaults and 0x400
            val dirty1: Int
            if (trailingDefault != 0) {
                dirty1 = 6
            } else if ((changed1 and 6) == 0) {
                dirty1 = changed1 or (if (composer.changedInstance(trailing)) 4 else 2)
            } else {
                dirty1 = changed1
            }
            var trailingContent: Action2?
            var imeValue: Int
            var doneAction: Action0?
            var typeValue: Int
            // Twelve slots span the two flag words. The body runs when any slot is not reported
            // 'same' or when bit 0 is set.
            if (composer.shouldExecute(dirtyFull and 1, (dirtyFull and 0x12492493) != 306783378 || (dirty1 and 3) != 2)) {
                if (supportingDefault != 0) {
                    supportingText = null
                }
                var keyboard = keyboardType
                var ime = imeAction
                if (keyboardDefault != 0) {
                    keyboard = 1
                }
                if (imeDefault != 0) {
                    ime = 6
                }
                val empty = EmptyMarker.VALUE
                val done: Action0?
                if (doneDefault != 0) {
                    var doneValue = composer.rememberedValue()
                    if (doneValue === empty) {
                        doneValue = DefaultFactory(1)
                        composer.updateRememberedValue(doneValue)
                    }
                    done = doneValue as Action0
                } else {
                    done = onDone
                }
                trailingContent = if (trailingDefault != 0) null else trailing
                val palette = composer.consume(ThemeLocals.PALETTE) as Palette
                val type = TypeScale.DEFAULT
                val shape = RoundedShapes.rounded(16.0f)
                val storedSource = composer.rememberedValue()
                val interactions = (if (storedSource === empty) NodeKeys.rememberInteraction(composer) else storedSource) as InteractionTracker
                val showOverlay: Boolean
                // With trailing content and keyboard type 6, the field's text is overlaid while
                // the field is not focused. The focus read sits in its own replace group, so both
                // branches keep matching group structures.
                if (trailingContent != null && keyboard == 6) {
                    composer.startReplaceGroup(-2009735149)
                    showOverlay = !(Widgets.isFocused(interactions, composer, 6).value as Boolean)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(2122721058)
                    composer.end(false)
                    showOverlay = false
                }
                // The overlay is drawn only when there is text to show.
                val overlay = if (showOverlay && value.length > 0) 1 else 0
                val columnPolicy = ColumnLayout.measurePolicy(SpacedArrangement(6.0f, true, SharedLambda(5)), UiDefaults.START, composer, 6)
                val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val locals = composer.currentLocals()
                val root = ModifierRoot.INSTANCE
                val materialized = ModifierTools.materialize(composer, root)
                val factory = NodeOps.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = NodeOps.SET_MEASURE_POLICY
                NodeUpdater.set(setPolicy, composer, columnPolicy)
                val setLocals = NodeOps.SET_LOCALS
                NodeUpdater.set(setLocals, composer, locals)
                val setKeyHash = NodeOps.SET_KEY_HASH
                NodeUpdater.set(setKeyHash, composer, keyHash)
                val initNode = NodeOps.INIT
                NodeUpdater.init(composer, initNode)
                val setModifier = NodeOps.SET_MODIFIER
                NodeUpdater.set(setModifier, composer, materialized)
                var labelSemantics = composer.rememberedValue()
                if (labelSemantics === empty) {
                    labelSemantics = SemanticsBlock(19)
                    composer.updateRememberedValue(labelSemantics)
                }
                val labelModifier = Semantics.clearAndSet(root, labelSemantics as Action1)
                val titleStyle = type.title as TypeStyle
                val bodyStyle = type.body as TypeStyle
                val labelColor = palette.textPrimary
                val focusedColor = palette.textPrimary
                TextViews.text(
                    label, labelModifier, labelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    titleStyle, composer, (dirtyFull shr 6) and 0xe, 0, 131064
                )
                val boxPolicy = BoxLayout.measurePolicy(UiDefaults.TOP_START, false)
                val boxKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val boxLocals = composer.currentLocals()
                val boxMaterialized = ModifierTools.materialize(composer, root)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(setPolicy, composer, boxPolicy)
                NodeUpdater.set(setLocals, composer, boxLocals)
                NodeKeys.setKeyHash(boxKeyHash, composer, setKeyHash, composer, initNode)
                NodeUpdater.set(setModifier, composer, boxMaterialized)
                val hasSupporting = supportingText != null
                val placeholderContent: RestartableLambda?
                if (placeholder == null) {
                    composer.startReplaceGroup(-1038065526)
                    composer.end(false)
                    placeholderContent = null
                } else {
                    composer.startReplaceGroup(-1038065525)
                    placeholderContent = ComposeHelpers.lambda(-911914695, PlaceholderText(type, palette, placeholder, 8), composer)
                    composer.end(false)
                }
                val supportingContent: RestartableLambda?
                if (supportingText == null) {
                    composer.startReplaceGroup(-1037805467)
                    composer.end(false)
                    supportingContent = null
                } else {
                    composer.startReplaceGroup(-1037805466)
                    supportingContent = ComposeHelpers.lambda(502054621, LabelText(supportingText, 0, type), composer)
                    composer.end(false)
                }
                val fieldModifier = b.i(b.e(root, 1.0f), 52.0f, 0.0f, 2)
                val surfaceModifier: Modifier
                if (trailingContent != null) {
                    composer.startReplaceGroup(-310562405)
                    surfaceModifier = Backgrounds.outline(CommonOps.clip(root, shape), (composer.consume(ColorLocals.COLORS) as ColorPalette).fieldBackground, shape)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-310560531)
                    composer.end(false)
                    surfaceModifier = root
                }
                val taggedField = ModifierExtras.testTag(fieldModifier.then(surfaceModifier), tag)
                // The description semantics is rebuilt only when the caller reports label as
                // changed.
                val labelChanged = if ((dirtyFull and 0x380) == 256) 1 else 0
                var descriptionValue = composer.rememberedValue()
                if (labelChanged != 0 || descriptionValue === empty) {
                    descriptionValue = DescriptionSemantics(label, 26)
                    composer.updateRememberedValue(descriptionValue)
                }
                val semanticField = Semantics.semantics(taggedField, false, descriptionValue as Action1)
                val cursorColor = palette.textPrimary
                val focusedFill = Colors.withAlpha(0.08f, cursorColor)
                val unfocusedFill = Colors.withAlpha(0.08f, focusedColor)
                val disabledFill = Colors.withAlpha(0.08f, focusedColor)
                val errorFill = Colors.withAlpha(0.08f, focusedColor)
                val transparent = Colors.TRANSPARENT
                val fieldColors = FieldDefaults.fieldColors(
                    cursorColor, cursorColor, focusedFill, unfocusedFill, disabledFill, errorFill, palette.accent,
                    transparent, transparent, transparent, transparent, composer, 2147452428
                )
                // While the overlay shows, the field's own text is made transparent so the two
                // copies don't draw on top of each other.
                val textStyle = if (overlay != 0) {
                    TypeStyle.copy(bodyStyle, transparent, 0L, null, null, 0L, 0, 0L, null, null, 16777214)
                } else {
                    bodyStyle
                }
                typeValue = keyboard
                imeValue = ime
                val keyboardConfig = KeyboardConfig(keyboard, ime, 115)
                // The IME handler is rebuilt when the caller reports onDone as changed, or when
                // none is stored yet; doneAction is set the same way on both paths.
                val doneChanged = if ((dirtyFull and 0xe000000) == 67108864) 1 else 0
                var imeHandler = composer.rememberedValue()
                if (doneChanged == 0 && imeHandler !== empty) {
                    doneAction = done
                } else {
                    doneAction = done
                    imeHandler = ImeAction(8, done)
                    composer.updateRememberedValue(imeHandler)
                }
                val handlers = KeyboardHandlers(imeHandler as Action1, null, null, 62)
                // Keyboard type 7 hides the text with a password transform.
                val transform: TextTransform = if (keyboard == 7) PasswordTransform() else FieldDefaults.NO_TRANSFORM
                val valueBits = dirtyFull and 0xe
                Controls.textField(
                    value, onValueChange, semanticField, highlighted, textStyle, placeholderContent, trailingContent,
                    supportingContent, hasSupporting, transform, keyboardConfig, handlers, true, 0, 0, interactions, shape,
                    fieldColors, composer,
                    (dirtyFull and 0x7e) or ((dirtyFull shr 3) and 0x1c00) or ((dirty1 shl 27) and 0x70000000),
                    12582912, 6, 789840
                )
                // The overlay text sits at the start and is inset 16 on the left and 100 on the
                // right to leave room for trailing content. Its colour follows highlighted.
                if (overlay != 0) {
                    composer.startReplaceGroup(-1035689189)
                    val overlayAlignment = UiDefaults.CENTER_START
                    val overlayModifier = UiEffects.paddingEdges(
                        b.e(BoxScopeRef.INSTANCE.align(root, overlayAlignment), 1.0f), 16.0f, 0.0f, 100.0f, 0.0f, 10
                    )
                    var overlaySemantics = composer.rememberedValue()
                    if (overlaySemantics === empty) {
                        overlaySemantics = SemanticsBlock(20)
                        composer.updateRememberedValue(overlaySemantics)
                    }
                    TextViews.text(
                        value, Semantics.clearAndSet(overlayModifier, overlaySemantics as Action1),
                        if (highlighted) focusedColor else palette.textSecondary,
                        0L, null, 0L, null, 0L, 2, false, 1, 0, null, bodyStyle, composer, valueBits, 24960, 110584
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1035119843)
                    composer.end(false)
                }
                composer.end(true)
                composer.end(true)
            } else {
                // When skipped, the restart block receives the raw arguments, since no defaults
                // were resolved.
                composer.skipToGroupEnd()
                doneAction = onDone
                trailingContent = trailing
                imeValue = imeAction
                typeValue = keyboardType
            }
            // The restart block replays the resolved values along with the original flags and
            // defaults mask.
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = TextFieldRestart(
                    value, onValueChange, label, tag, highlighted, supportingText, typeValue, imeValue, doneAction,
                    placeholder, trailingContent, changed, changed1, defaults
                )
            }
        }

        // Shows a title and a subtitle in a column spaced 8 apart. When centered, both the column
        // alignment and the text alignment are centred. The title uses a headline style at 26sp
        // with 32sp line height.
        @JvmStatic
        fun SectionHeader(title: String, subtitle: String, centered: Boolean, composer: UiComposer, changed: Int, defaults: Int) {
            var isCentered = centered
            composer.startRestart(1007813932)
            var dirty = (if (composer.changed(title)) 4 else 2) or changed or (if (composer.changed(subtitle)) 32 else 16)
            val centeredDefault = defaults and 4
            // Defaults bit 4 marks centered as omitted; it then reads as unchanged and resolves to
            // false in the body.
            if (centeredDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedBoolean(isCentered)) 256 else 128)
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                if (centeredDefault != 0) {
                    isCentered = false
                }
                val columnPolicy = ColumnLayout.measurePolicy(
                    SpacedArrangement(8.0f, true, SharedLambda(5)),
                    if (isCentered) UiDefaults.CENTER_HORIZONTALLY else UiDefaults.START,
                    composer, 6
                )
                val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val locals = composer.currentLocals()
                val root = ModifierRoot.INSTANCE
                val materialized = ModifierTools.materialize(composer, root)
                val factory = NodeOps.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(NodeOps.SET_MEASURE_POLICY, composer, columnPolicy)
                NodeUpdater.set(NodeOps.SET_LOCALS, composer, locals)
                NodeUpdater.set(NodeOps.SET_KEY_HASH, composer, keyHash)
                NodeUpdater.init(composer, NodeOps.INIT)
                NodeUpdater.set(NodeOps.SET_MODIFIER, composer, materialized)
                var semanticsValue = composer.rememberedValue()
                if (semanticsValue === EmptyMarker.VALUE) {
                    semanticsValue = SemanticsBlock(17)
                    composer.updateRememberedValue(semanticsValue)
                }
                val titleModifier = Semantics.semantics(root, false, semanticsValue as Action1)
                val titleAlign = if (isCentered) 3 else 5
                val type = TypeScale.DEFAULT
                val titleStyle = TypeStyle.copy(
                    type.headline as TypeStyle, 0L, Dimens.sp(26), null, null, 0L, 0, Dimens.sp(32), null, null, 16646141
                )
                val palette = ThemeLocals.PALETTE
                TextViews.text(
                    title, titleModifier, (composer.consume(palette) as Palette).textPrimary, 0L, null, 0L,
                    TextAlignValue(titleAlign), 0L, 0, false, 0, 0, null, titleStyle, composer, dirty and 0xe, 0, 130040
                )
                val subtitleAlign = if (isCentered) 3 else 5
                val bodyStyle = type.body as TypeStyle
                TextViews.text(
                    subtitle, null, (composer.consume(palette) as Palette).textSecondary, 0L, null, 0L,
                    TextAlignValue(subtitleAlign), 0L, 0, false, 0, 0, null, bodyStyle, composer, (dirty shr 3) and 0xe, 0, 130042
                )
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // The resolved centred value is replayed, so a restart keeps the value chosen on
                // this pass.
                restartScope.updateBlock = HeaderRestart(changed, defaults, title, subtitle, isCentered)
            }
        }

        // Shows a column of recovery instructions, with a left-edge decoration drawn behind it: a
        // title, step one, step two with the emphasis phrase in accent colour, and a web-payment
        // hint.
        @JvmStatic
        fun AlipayRecoverySteps(changed: Int, composer: UiComposer) {
            composer.startRestart(-1976730545)
            var index = 0
            // With no parameters, the body runs only when the caller passes non-zero flags, and
            // shouldExecute decides.
            if (composer.shouldExecute(changed and 1, changed != 0)) {
                val palette = composer.consume(ThemeLocals.PALETTE) as Palette
                val formatArgs = arrayOfNulls<Any>(1)
                val emphasis = ResourceStrings.get(R.string.recovery_order_number_emphasis, composer)
                formatArgs[0] = emphasis
                // Step two is formatted with the emphasis string as its argument, so the emphasis
                // can then be found in the result by plain search.
                val stepTwo = ResourceStrings.format(R.string.recovery_alipay_step_two, formatArgs, composer)
                val builder = StringBuilder(16)
                ArrayList<Any?>()
                val spans = ArrayList<Any?>()
                ArrayList<Any?>()
                builder.append(stepTwo)
                // If the formatted text does not contain the emphasis phrase, no span is added and
                // step two renders in plain secondary colour.
                val start = TextSearch.indexOf(stepTwo, emphasis, 0, false, 6)
                if (start >= 0) {
                    val emphasisStyle = SpanStyleSpec(palette.accent, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534)
                    val end = emphasis.length + start
                    spans.add(StyleRange(emphasisStyle, start, end))
                }
                val text = builder.toString()
                val ranges = ArrayList<Any?>(spans.size)
                val size = spans.size
                // Each style range is closed against the final text length to give the ranges for
                // the styled text.
                while (index < size) {
                    ranges.add((spans[index] as StyleRange).toRange(builder.length))
                    index++
                }
                val styledText = StyledText(text, ranges)
                val fill = b.e(ModifierRoot.INSTANCE, 1.0f)
                val paletteChanged = composer.changedInstance(palette)
                var drawValue = composer.rememberedValue()
                // The draw-behind callback is rebuilt when the palette instance changes, and the
                // content is then padded 12 on the left.
                if (paletteChanged || drawValue === EmptyMarker.VALUE) {
                    drawValue = IndexedCallback(17, palette)
                    composer.updateRememberedValue(drawValue)
                }
                val padded = UiEffects.paddingEdges(ModifierTools.drawBehind(fill, drawValue as Action1), 12.0f, 0.0f, 0.0f, 0.0f, 14)
                val columnPolicy = ColumnLayout.measurePolicy(SpacedArrangement(4.0f, true, SharedLambda(5)), UiDefaults.START, composer, 6)
                val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val locals = composer.currentLocals()
                val materialized = ModifierTools.materialize(composer, padded)
                val factory = NodeOps.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(NodeOps.SET_MEASURE_POLICY, composer, columnPolicy)
                NodeUpdater.set(NodeOps.SET_LOCALS, composer, locals)
                NodeUpdater.set(NodeOps.SET_KEY_HASH, composer, keyHash)
                NodeUpdater.init(composer, NodeOps.INIT)
                NodeUpdater.set(NodeOps.SET_MODIFIER, composer, materialized)
                val help = ResourceStrings.get(R.string.recovery_order_help, composer)
                val type = TypeScale.DEFAULT
                val titleStyle = type.title as TypeStyle
                val bodyStyle = type.body as TypeStyle
                TextViews.text(help, null, palette.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131066)
                TextViews.text(
                    ResourceStrings.get(R.string.recovery_alipay_step_one, composer), null, palette.textSecondary,
                    0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 131066
                )
                TextViews.annotatedText(styledText, null, palette.textSecondary, 0L, 0L, 0L, 0, false, 0, 0, null, null, bodyStyle, composer, 0, 262138)
                TextViews.text(
                    ResourceStrings.get(R.string.recovery_web_payment_hint, composer), null, palette.textSecondary,
                    0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 131066
                )
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = StepsRestart(changed, 8)
            }
        }

        // Provides the app theme and renders body with the themed content. Defaults bit 1 marks
        // content as omitted, in which case CommonOps.DEFAULT_CONTENT is used.
        @JvmStatic
        fun AppTheme(content: Action3?, body: RestartableLambda, composer: UiComposer, changed: Int, defaults: Int) {
            composer.startRestart(-719466210)
            var themedContent = content
            val contentDefault = defaults and 1
            val dirty: Int
            if (contentDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composer.changedInstance(content)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                if (contentDefault != 0) {
                    themedContent = CommonOps.DEFAULT_CONTENT
                }
                ThemeLocals.provideTheme(54, ComposeHelpers.lambda(371685345, ThemedContent(body, themedContent, 29), composer), composer, true)
            } else {
                composer.skipToGroupEnd()
            }
            // The resolved content is replayed on restart, so a defaulted call keeps
            // DEFAULT_CONTENT.
            val finalContent = themedContent
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = ThemeRestart(changed, defaults, 1, finalContent, body)
            }
        }

        // Packs the first float into the high 32 bits and the second into the low 32 bits by raw
        // bit copy; halve reads the same layout.
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = java.lang.Float.floatToRawIntBits(first).toLong()
            return (java.lang.Float.floatToRawIntBits(second).toLong() and 0xffffffffL) or (high shl 32)
        }

        // Reads a stored counter, adds one, writes it back and returns it. @Synchronized stops
        // concurrent calls here from interleaving the read and the write. A missing, empty,
        // unreadable or unparsable stored value counts as 0, so stored "41" gives 42 and "abc"
        // gives 1.
        @Synchronized
        @JvmStatic
        fun incrementCounter(context: Context, key: String): Long {
            var current: Long
            try {
                val stored = CommonOps.readValue(null, context, key, null)
                current = if (!TextUtils.isEmpty(stored)) {
                    java.lang.Long.parseLong(stored)
                } else {
                    0L
                }
            } catch (e: Throwable) {
                current = 0L
            }
            val next = current + 1L
            try {
                CommonOps.writeValue(null, context, key, java.lang.Long.toString(next))
            } catch (e: Throwable) {
                // the new value is still returned when it cannot be stored
            }
            return next
        }

        // Same as attachHandlerFirst, but passes false as the element flag.
        @JvmStatic
        fun attachHandler(modifier: Modifier, handler: Action1): Modifier {
            return modifier.then(PointerElement(handler, false))
        }

        // Builds the starting selection by snapping each handle's raw offset with anchorFor. Both
        // calls share the layout's crossed status.
        @JvmStatic
        fun initialSelection(layout: SelectionLayout, adjuster: IndexedLambda): SelectionRange {
            val crossed = layout.crossStatus() == CrossStatus.CROSSED
            return SelectionRange(
                anchorFor(layout.startInfo(), crossed, true, layout.startSlot(), adjuster),
                anchorFor(layout.endInfo(), crossed, false, layout.endSlot(), adjuster),
                crossed
            )
        }

        // Snaps a handle's raw offset to the edge of a surrounding boundary range. The range is
        // the word boundary, or the text boundaries when the adjuster id is 21. A selectable
        // outside the handle's slot gets a raw anchor.
        @JvmStatic
        fun anchorFor(info: SelectableInfo, crossed: Boolean, isStart: Boolean, slot: Int, adjuster: IndexedLambda): SelectionAnchor {
            val offset = if (isStart) info.rawStartOffset else info.rawEndOffset
            if (slot != info.slot) {
                return info.anchorFor(offset)
            }
            val range: Long = when (adjuster.id) {
                21 -> {
                    val text = info.layout.input.content.text
                    ScrollSupport.packRange(Toolkit.boundaryBefore(text, offset), Toolkit.boundaryAfter(text, offset))
                }
                else -> info.layout.wordBoundary(offset)
            }
            val target: Long
            // The start handle takes the range start and the end handle the range end; crossing
            // swaps them. For a word at 6..11 and offset 8, the start snaps to 6 and the end to
            // 11.
            if (crossed xor isStart) {
                TextRanges.UNSET
                target = range shr 32
            } else {
                TextRanges.UNSET
                target = 0xffffffffL and range
            }
            return info.anchorFor(target.toInt())
        }

        // Appends a FractionElement with the given fraction after the existing modifier chain.
        @JvmStatic
        fun withFraction(modifier: Modifier, fraction: Float): Modifier {
            return modifier.then(FractionElement(fraction))
        }
    }

}
