/*
 * Holds a wide mix of static helpers in the companion of an abstract class that pairs an
 * intent-based result contract with index navigation. The composable functions follow one pattern.
 * Each opens a restart group and folds per-parameter change flags into a dirty mask. It runs its
 * body or skips to the group end, then registers a restart block that replays the same arguments.
 * Inside the body, values are cached with rememberedValue/updateRememberedValue and rebuilt only
 * when a key changes or the slot still holds Composer.Empty, and every started group or node is
 * closed with a matching end call. The non-UI helpers cover several areas: they walk slot-table
 * groups to build traces, adjust text-selection anchors, parse and validate a FLAC frame header,
 * do saturating time math, pack two floats into a Long, and keep a persisted counter.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "DEPRECATION", "DEPRECATION_ERROR")
@file:OptIn(InternalComposeApi::class)

package unnamed

import kotlin.LazyThreadSafetyMode
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.text.platformDefaultKeyMapping
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.findParagraphEnd
import androidx.compose.foundation.text.findParagraphStart
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import java.util.Collections
import java.util.function.Predicate
import kotlin.collections.collectionSizeOrDefault
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.reference
import androidx.compose.runtime.composer.gapbuffer.SlotReader
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.tooling.ComposeStackTraceBuilder
import androidx.compose.runtime.tooling.ReaderTraceBuilder
import androidx.compose.runtime.tooling.buildTrace
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.text.findFollowingBreak
import androidx.compose.foundation.text.findPrecedingBreak
import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionLayout as TextSelectionLayout
import androidx.compose.foundation.layout.FillCrossAxisSizeElement
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.customview.poolingcontainer.callPoolingContainerOnRelease
import androidx.media3.common.util.Log
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.extractor.FlacFrameReader
import androidx.media3.extractor.FlacStreamMetadata
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.time.DurationUnit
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

    abstract fun bind(target: Any, value: Any?)

    companion object {
        // These three shared references are mutable statics exposed through @JvmField. They start
        // null and stay null until some caller assigns them.
        @JvmField
        var primaryRef: Any? = null

        @JvmField
        var secondaryRef: Any? = null

        @JvmField
        var tertiaryRef: Any? = null

        // Each key is created once when the companion initializes, so every reader shares the same
        // RestartableLambda instance. Each wraps a SingletonContent with its own index and passes
        // false as the last argument.
        @JvmField
        val HEADER_KEY = ComposableLambdaImpl(1354130333, false, ComposeLambdaHolder(7))

        @JvmField
        val FOOTER_KEY = ComposableLambdaImpl(-801997090, false, ComposeLambdaHolder(8))

        @JvmField
        val RECEIPT_KEY = ComposableLambdaImpl(1336842783, false, ComposeLambdaHolder(9))

        @JvmField
        val SAVE_KEY = ComposableLambdaImpl(-186019023, false, ComposeLambdaHolder(10))

        @JvmField
        val SHARE_KEY = ComposableLambdaImpl(-1069258489, false, ComposeLambdaHolder(11))

        @JvmField
        val BANNER_KEY = ComposableLambdaImpl(1095013719, false, ComposeLambdaHolder(12))

        @JvmField
        val LINK_KEY = ComposableLambdaImpl(-2004229854, false, ComposeLambdaHolder(13))

        @JvmField
        val PAGE_KEY = ComposableLambdaImpl(-567020819, false, ComposeLambdaHolder(14))

        @JvmField
        val CARD_KEY = ComposableLambdaImpl(650203349, false, ComposeLambdaHolder(15))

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
        val defaultAction = { }

        @JvmField
        val keyMapping = platformDefaultKeyMapping

        // Builds a trace from a group in a slot writer up through its ancestors. Each step adds
        // the group key, object key, source info and a data value to a trace builder. If the
        // writer is closed or holds no groups, it returns an empty list without touching any
        // groups.
        @JvmStatic
        fun collectGroupTrace(writer: SlotWriter, parentData: Int?, group: Int, parentIndex: Int?): List<*> {
            // The walk reads the writer's private group array, so it is the runtime's own buildTrace.
            return writer.buildTrace(parentData, group, parentIndex)
        }

        // Visits the view and its descendants and calls release on every registered
        // pooling-container listener, last to first in each holder (the holder and its list are
        // private to the library, so this is its own callPoolingContainerOnRelease).
        @JvmStatic
        fun releasePoolingContainer(view: View) {
            view.callPoolingContainerOnRelease()
        }

        // Decides whether a value can go into saved state. State wrappers pass only with one of
        // three known equality policies, and only if their inner value passes in turn. Other
        // values pass when they are an instance of a SUPPORTED_TYPES entry, except lambdas that
        // are also Serializable, which are rejected first.
        @JvmStatic
        fun canBeSaved(value: Any?): Boolean {
            if (value !is SnapshotMutableState<*>) {
                // A FunctionType that is also Serializable would otherwise match the Serializable
                // entry below, so it is turned away before the type loop.
                if (value is Function<*> && value is Serializable) {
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
            if (value.policy !== neverEqualPolicy<Any?>() &&
                value.policy !== structuralEqualityPolicy<Any?>() &&
                value.policy !== referentialEqualityPolicy<Any?>()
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
        fun anchorForOffset(anchor: Selection.AnchorInfo, info: SelectableInfo, offset: Int): Selection.AnchorInfo {
            val direction = info.textLayoutResult.getBidiRunDirection(offset)
            val selectableId = anchor.selectableId
            return Selection.AnchorInfo(direction, offset, selectableId)
        }

        // Validates a FLAC frame header and stores its first sample number.
        @JvmStatic
        fun readFrameHeader(
            data: ParsableByteArray,
            metadata: FlacStreamMetadata,
            frameStartMarker: Int,
            sampleNumberHolder: FlacFrameReader.SampleNumberHolder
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
                    (bitsKey == 0 || bitsKey == metadata.bitsPerSampleLookupKey) && reservedBit == 0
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
                        sampleNumber *= metadata.maxBlockSizeSamples.toLong()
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
                            ((if (total != 0L && sampleNumber + blockSize < total) 0 else 1) != 0 || blockSize >= metadata.minBlockSizeSamples) &&
                            blockSize <= metadata.maxBlockSizeSamples
                        ) {
                            val sampleRate = metadata.sampleRate
                            // Rate code 0 means "use stream info". Codes 1–11 must match the
                            // stream's stored code, and codes 12–14 carry the rate in extra bytes
                            // that are compared with the stream's sample rate.
                            if (rateKey != 0) {
                                if (rateKey <= 11) {
                                    if (rateKey != metadata.sampleRateLookupKey) {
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
                            computed = Util.crc8(bytes, position, last, 0)
                            Util.DEVICE_DEBUG_INFO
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
                                        Log.w(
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
                    "radix $radix was not in valid range " + IntRange(2, 36)
                )
            }
        }

        // Multiplies with saturation at Long.MAX_VALUE / 2.
        @JvmStatic
        fun toMillisSaturated(value: Long, unit: DurationUnit): Long {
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
                    throw IllegalArgumentException("Wrong unit for millisMultiplier: $unit")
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
        fun copyAnimationState(state: AnimationState<Float, AnimationVector1D>, value: Float, velocity: Float, mask: Int): AnimationState<Float, AnimationVector1D> {
            val newValue = if ((mask and 1) != 0) (state.value as Number).toFloat() else value
            val newVelocity = if ((mask and 2) != 0) (state.velocityVector as AnimationVector1D).value else velocity
            val lastFrameTime = state.lastFrameTimeNanos
            val finishedTime = state.finishedTimeNanos
            val running = state.isRunning
            return AnimationState(state.typeConverter, newValue, AnimationVector1D(newVelocity), lastFrameTime, finishedTime, running)
        }

        // Makes sure a selection that has collapsed to nothing is widened by one text break. It
        // acts only when there is at most one selectable, there was a previous selection and the
        // current text is non-empty; in every other case the selection is returned unchanged.
        @JvmStatic
        fun adjustCollapsedSelection(selection: Selection?, layout: TextSelectionLayout): Selection? {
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
                        if (layout.firstInfo.textLayoutResult.layoutInput.text.text.length == other.offset) {
                            val allEmpty = BooleanRef()
                            allEmpty.element = true
                            // allEmpty starts true, and the callback run over the middle infos is
                            // what may clear it.
                            layout.forEachMiddleInfo { if (it.inputText.isNotEmpty()) allEmpty.element = false }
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
                val text = layout.currentInfo.textLayoutResult.layoutInput.text.text
                // Widening needs text to move over. It also needs a previous selection, which
                // supplies the crossed state used below.
                if (layout.size <= 1 && layout.previousSelection != null && text.length != 0) {
                    val info = layout.currentInfo
                    val infoText = info.textLayoutResult.layoutInput.text.text
                    val rawStart = info.rawStartHandleOffset
                    val length = infoText.length
                    // At offset 0 the only way to widen is forward, so the moved handle goes to
                    // the next break. The crossed flag is set when the start handle moves past the
                    // end.
                    if (rawStart == 0) {
                        val nextBreak = infoText.findFollowingBreak(0)
                        if (layout.isStartHandle) {
                            return selection!!.copy(start = anchorForOffset(selection.start, info, nextBreak), handlesCrossed = true)
                        }
                        return selection!!.copy(end = anchorForOffset(selection.end, info, nextBreak), handlesCrossed = false)
                    }
                    // At the end of the text the only way is back, to the preceding break. The
                    // crossed flag is set in this case when the end handle moves.
                    if (rawStart == length) {
                        val previousBreak = infoText.findPrecedingBreak(length)
                        if (layout.isStartHandle) {
                            return selection!!.copy(start = anchorForOffset(selection.start, info, previousBreak), handlesCrossed = false)
                        }
                        return selection!!.copy(end = anchorForOffset(selection.end, info, previousBreak), handlesCrossed = true)
                    }
                    // In the middle of the text, the direction follows the previous selection: a
                    // crossed previous selection flips which way the handle moves.
                    val previous = layout.previousSelection
                    if (previous != null && previous.handlesCrossed) {
                        crossed = true
                    }
                    // Start handle uncrossed moves to the preceding break; end handle uncrossed
                    // moves to the following break; crossing reverses both.
                    val target = if (layout.isStartHandle xor crossed) {
                        infoText.findPrecedingBreak(rawStart)
                    } else {
                        infoText.findFollowingBreak(rawStart)
                    }
                    if (layout.isStartHandle) {
                        return selection!!.copy(start = anchorForOffset(selection.start, info, target), handlesCrossed = crossed)
                    }
                    // Only the end anchor is replaced, and the start of the input selection is
                    // kept.
                    result = selection!!.copy(end = anchorForOffset(selection.end, info, target), handlesCrossed = crossed)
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
        fun findGroupOwnedBy(reader: SlotReader, owner: CompositionContext, start: Int, end: Int): Int? {
            var group = start
            while (true) {
                var scope: GapComposer.CompositionContextHolder? = null
                if (group >= end) {
                    return null
                }
                // The fourth int of a group record is its size in groups, so group + size is the
                // next sibling. For example, group 10 with size 4 covers 10–13, and the search
                // moves to 14.
                val next = reader.groupSize(group) + group
                // A candidate must carry a mark, have key 206 and have the REFERENCE object key;
                // its first slot must then hold a ScopeHolder whose scope is an ObservedScope.
                if (reader.hasMark(group) && reader.groupKey(group) == 206 &&
                    Intrinsics.areEqual(reader.groupObjectKey(group), reference)
                ) {
                    val slot = reader.groupGet(group, 0)
                    val holder = if (slot is RememberObserverHolder) slot else null
                    val candidate = holder?.wrapped
                    if (candidate is GapComposer.CompositionContextHolder) {
                        scope = candidate
                    }
                    // The owner is compared by identity, not by equality.
                    if (scope != null && scope.ref === owner) {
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

        // Lists are read by index in constant time. An empty list throws NoSuchElementException.
        // Other iterables are iterated through to their last element.
        @JvmStatic
        fun lastOf(iterable: Iterable<*>): Any? {
            if (iterable is List<*>) {
                if (!iterable.isEmpty()) {
                    return iterable[iterable.size - 1]
                }
                throw NoSuchElementException("List is empty.")
            }
            val iterator = iterable.iterator()
            var element: Any?
            do {
                element = iterator.next()
            } while (iterator.hasNext())
            return element
        }



        // Reading LocalConfiguration ties this composition to configuration changes such as
        // locale, so the string is fetched again after one, even though the value read is not
        // used.
        @JvmStatic
        fun getStringFromContext(
            id: Int,
            composer: Composer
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
            val minWidth = Constraints(constraints).minWidth
            if (width <= Constraints(constraints).maxWidth && minWidth <= width) {
                val minHeight = Constraints(constraints).minHeight
                if (height <= Constraints(constraints).maxHeight && minHeight <= height) {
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
            val imageLoader = Coil.imageLoader(context)
            val builder = ImageRequest.Builder(context).data(url)
            // The memory key derives from the URL and the HERO kind, so repeated loads of the same
            // URL for this use share one cache entry.
            builder.memoryCacheKey(CacheKeys.of(url, CacheKind.HERO))
            builder.size(1280, 720)
            val request = builder.build()
            // The load runs through Toolkit.runScoped, and only a SuccessResult is used; any other
            // result type falls through to null.
            val result = imageLoader.execute(request)
            val success = if (result is SuccessResult) result else null
            if (success != null) {
                val drawable = success.drawable
                if (drawable != null) {
                    val width = drawable.intrinsicWidth
                    val height = drawable.intrinsicHeight
                    val bitmap: Bitmap?
                    if (drawable is BitmapDrawable) {
                        if (drawable.bitmap == null) {
                            throw IllegalArgumentException("bitmap is null")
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
                        return bitmap.asImageBitmap()
                    }
                }
            }
            return null
        }

        // Walks the child chain from the owner's node and returns the first node whose kinds
        // overlap the mask. aggregateKinds lets the walk stop early when no descendant matches,
        // and a node with kind bit 2 stops the walk with null.
        @JvmStatic
        fun firstChildOfKind(owner: DelegatableNode, mask: Int): Modifier.Node? {
            var node = (owner as Modifier.Node).node.child
            if (node != null && (node.aggregateChildKindSet and mask) != 0) {
                while (node != null) {
                    val kinds = node.kindSet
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
        fun attachHandlerFirst(modifier: Modifier, handler: Function1<*, *>): Modifier {
            return modifier.offset(handler as Density.() -> IntOffset)
        }

        // Mask bit 1 forces x to 0 and bit 2 forces y to 0, following the Kotlin default-argument
        // mask. For example, mask 2 with (5, 7) gives offset (5, 0).
        @JvmStatic
        fun offset(modifier: Modifier, x: Float, y: Float, mask: Int): Modifier {
            val offsetX = if ((mask and 1) != 0) 0.0f else x
            val offsetY = if ((mask and 2) != 0) 0.0f else y
            return modifier.offset(offsetX.dp, offsetY.dp)
        }

        // Mask bit 2 replaces velocity with 0. Both frame times start at Long.MIN_VALUE and the
        // snapshot starts not running.
        @JvmStatic
        fun newAnimationState(value: Float, velocity: Float, mask: Int): AnimationState<Float, AnimationVector1D> {
            val initialVelocity = if ((mask and 2) != 0) 0.0f else velocity
            return AnimationState(
                Float.VectorConverter,
                value,
                AnimationVector1D(initialVelocity),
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
            pagerState: PagerState,
            autoScroll: Boolean,
            pageContent: Function3<*, *, *, *>?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-1378874653)
            // Each parameter owns three bits of dirty, starting at bit 1. A changed check adds the
            // 'different' pattern (4, 32, 256…) and an unchanged check adds 'same' (2, 16, 128…).
            val dirty = changed or (if (composer.changed(items)) 4 else 2) or
                (if (composer.changed(height)) 32 else 16) or
                (if (composer.changed(pagerState)) 256 else 128) or
                (if (composer.changed(autoScroll)) 2048 else 1024) or
                (if (composer.changedInstance(pageContent)) 16384 else 8192)
            // The mask keeps bit 0 and the 'same' bit of each of the five slots. 0x2492 appears
            // only when every slot reports same and bit 0 is clear, so only then is the second
            // argument false.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                val size = items.size
                // The auto-scroll task is rebuilt when pagerState or autoScroll is reported
                // changed by the caller-folded bits, or when the item count changes.
                val invalid = ((dirty and 0x380) == 256) or (((dirty and 0x1c00) == 2048) or composer.changed(size))
                var autoScrollTask = composer.rememberedValue()
                if (invalid || autoScrollTask === Composer.Empty) {
                    autoScrollTask = PagerAutoScroll(autoScroll, size, pagerState, null)
                    composer.updateRememberedValue(autoScrollTask)
                }
                // The effect is keyed on size and autoScroll, so it restarts when either changes
                // and runs the remembered task.
                ComposeBridge.launchedEffect(size, autoScroll, autoScrollTask as Function2<*, *, *>, composer)
                val context = composer.consume(LocalContext) as Context
                val columnPolicy = ComposeBridge.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val keyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                val locals = composer.currentLocals()
                val root = Modifier.Companion
                val materialized = ComposeBridge.materialize(composer, root)
                val pagerFlags = dirty shr 6
                val factory = ComposeUiNode.Constructor
                // Every startReusableNode is closed by an end(true), and every startReplaceGroup
                // by an end(false). Adding or removing a branch without its matching end would
                // unbalance the composer's groups.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                ComposeBridge.set(setPolicy, composer, columnPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                ComposeBridge.set(setLocals, composer, locals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                ComposeBridge.set(setKeyHash, composer, keyHash)
                val initNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                ComposeBridge.reconcile(composer, initNode)
                val setModifier = ComposeUiNode.SetModifier
                ComposeBridge.set(setModifier, composer, materialized)
                // The empty-list branch still opens and closes its own replace group so the two
                // branches keep distinct group keys.
                if (size > 0) {
                    composer.startReplaceGroup(707928924)
                    val contentPadding = ComposeBridge.paddingValues(24.0f, 2)
                    ComposeBridge.horizontalPager(
                        pagerState,
                        ComposeBridge.clipToBounds(ComposeBridge.height(ComposeBridge.fillMaxWidth(root, 1.0f), height)),
                        contentPadding, 8.0f,
                        ComposeBridge.lambda(-1643846127, CarouselPageContent(items, pageContent, context, 2), composer),
                        composer
                    )
                    ComposeBridge.spacer(composer, ComposeBridge.height(root, Dimens.spacingSmall))
                    val rowModifier = ComposeBridge.fillMaxWidth(root, 1.0f)
                    val rowPolicy = ComposeBridge.rowMeasurePolicy(Arrangement.Center, Alignment.CenterVertically, composer, 54)
                    val rowKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val rowLocals = composer.currentLocals()
                    val rowMaterialized = ComposeBridge.materialize(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeBridge.set(setPolicy, composer, rowPolicy)
                    ComposeBridge.set(setLocals, composer, rowLocals)
                    ComposeBridge.setKeyHash(rowKeyHash, composer, setKeyHash, composer, initNode)
                    ComposeBridge.set(setModifier, composer, rowMaterialized)
                    composer.startReplaceGroup(1766820730)
                    // One dot per item, read against pagerState.currentPage() during composition.
                    // The current dot is 16 wide and drawn in accent, the others are 4 wide and
                    // drawn in a 50%-alpha muted color.
                    for (index in 0 until size) {
                        val selected = if (index == pagerState.currentPage) 1 else 0
                        val padded = ComposeBridge.paddingSymmetric(root, 3.0f, 0.0f, 2)
                        var dotWidth = 4.0f
                        val dotHeight = ComposeBridge.height(padded, 4.0f)
                        if (selected != 0) {
                            dotWidth = 16.0f
                        }
                        val dot = ComposeBridge.clip(ComposeBridge.width(dotHeight, dotWidth), CircleShape)
                        val color: Long
                        // Each color branch opens its own replace group, closed right after by the
                        // shared end(false).
                        if (selected != 0) {
                            composer.startReplaceGroup(-1503860312)
                            color = (composer.consume(LOCAL_COLORS) as ColorPalette).accent
                        } else {
                            composer.startReplaceGroup(-1503858768)
                            color = ComposeBridge.withAlpha(0.5f, (composer.consume(LOCAL_COLORS) as ColorPalette).textSecondary)
                        }
                        composer.end(false)
                        ComposeBridge.box(ComposeBridge.background(dot, color, RectangleShape), composer, 0)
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
        fun CarouselPlaceholder(height: Float, composer: Composer, changed: Int) {
            composer.startRestartGroup(1317874873)
            val dirty = (if (composer.changed(height)) 4 else 2) or changed
            // With a single parameter, the check reduces to whether the height slot reads exactly
            // 'same' with bit 0 clear.
            if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val columnPolicy = ComposeBridge.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val keyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                val locals = composer.currentLocals()
                val root = Modifier.Companion
                val materialized = ComposeBridge.materialize(composer, root)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                ComposeBridge.set(setPolicy, composer, columnPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                ComposeBridge.set(setLocals, composer, locals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                ComposeBridge.set(setKeyHash, composer, keyHash)
                val initNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                ComposeBridge.reconcile(composer, initNode)
                val setModifier = ComposeUiNode.SetModifier
                ComposeBridge.set(setModifier, composer, materialized)
                // The banner fills the width, insets 24 on each side, and takes the caller's
                // height.
                val bannerModifier = ComposeBridge.height(ComposeBridge.paddingSymmetric(ComposeBridge.fillMaxWidth(root, 1.0f), 24.0f, 0.0f, 2), height)
                Dimens.horizontalPadding
                HomeUi.shimmer(bannerModifier, ComposeBridge.roundedCornerShape(28.0f), composer, 0, 0)
                ComposeBridge.spacer(composer, ComposeBridge.height(root, Dimens.spacingSmall))
                val indicatorModifier = ComposeBridge.height(ComposeBridge.fillMaxWidth(root, 1.0f), 4.0f)
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val boxKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                val boxLocals = composer.currentLocals()
                val boxMaterialized = ComposeBridge.materialize(composer, indicatorModifier)
                // The indicator box reuses the node factory and setters captured for the outer
                // column.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeBridge.set(setPolicy, composer, boxPolicy)
                ComposeBridge.set(setLocals, composer, boxLocals)
                ComposeBridge.setKeyHash(boxKeyHash, composer, setKeyHash, composer, initNode)
                ComposeBridge.set(setModifier, composer, boxMaterialized)
                HomeUi.shimmer(ComposeBridge.clip(ComposeBridge.height(ComposeBridge.width(root, 16.0f), 4.0f), CircleShape), null, composer, 0, 2)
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
        fun frameBlockSize(blockSizeKey: Int, data: ParsableByteArray): Int {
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
        fun HomeContent(message: String?, topPadding: Float, onRetry: Function0<*>?, composer: Composer, changed: Int) {
            composer.startRestartGroup(-774078232)
            val dirty = changed or (if (composer.changed(message)) 4 else 2) or
                (if (composer.changed(topPadding)) 32 else 16) or
                (if (composer.changedInstance(onRetry)) 256 else 128)
            // The 0x93 mask covers bit 0 and the 'same' bits of the three parameter slots.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val modifier = ComposeBridge.heightIn(ComposeBridge.fillMaxWidth(Modifier.Companion, 1.0f), topPadding, 0.0f, 2)
                if (message != null) {
                    composer.startReplaceGroup(-885011999)
                    // The dirty bits are shifted so that the message and onRetry slots line up
                    // with the flag layout that messagePanel expects.
                    HomeUi.messagePanel(((dirty shl 6) and 0xe000) or ((dirty shl 9) and 0x1c00), 6, onRetry, composer, modifier, message)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-884903499)
                    val emptyText = ComposeUtil.getStringFromContext(R.string.home_empty, composer)
                    val padded = ComposeBridge.padding(modifier, Dimens.spacingLarge)
                    val style = APP_TYPOGRAPHY.bodyMedium as TextStyle
                    TextDialogKt.text(
                        emptyText, padded, (composer.consume(LOCAL_COLORS) as ColorPalette).textSecondary,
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

        // Returns a ScrollState that survives saved-state restore through ScrollState.Saver.
        // The factory is remembered so the same initializer instance is passed on each
        // composition.
        @JvmStatic
        fun rememberScroll(composer: Composer): ScrollState {
            val keys = arrayOfNulls<Any>(0)
            // The key is the constant 0, so after the first composition this never reports a
            // change and the factory is built only once.
            val invalid = composer.changed(0)
            var factory = composer.rememberedValue()
            if (invalid || factory === Composer.Empty) {
                factory = DefaultFactory(6)
                composer.updateRememberedValue(factory)
            }
            val initializer = factory as Function0<*>
            return ComposeBridge.rememberSaveable(keys, ScrollState.Saver, initializer, composer, 0) as ScrollState
        }

        // Draws a pill-shaped, outlined, surface-coloured container with horizontal padding, and
        // puts the tab row content built by TabRowContent inside it.
        @JvmStatic
        fun TabSelector(
            tabs: ArrayList<*>,
            selected: Int,
            listState: LazyListState,
            enabled: Boolean,
            modifier: Modifier,
            onSelect: Function1<*, *>,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(731111790)
            val dirty = changed or (if (composer.changed(tabs)) 4 else 2) or
                (if (composer.changed(selected)) 32 else 16) or
                (if (composer.changed(listState)) 256 else 128) or
                (if (composer.changed(enabled)) 2048 else 1024) or
                (if (composer.changed(modifier)) 16384 else 8192) or
                (if (composer.changedInstance(onSelect)) 131072 else 65536)
            // Six parameter slots give the mask 0x12493; 0x12492 means all six are unchanged with
            // bit 0 clear.
            if (composer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
                Dimens.horizontalPadding
                // A corner radius of 999 rounds the ends fully for any realistic height. The same
                // shape is used for the clip, for the outline and inside the tab content.
                val shape = ComposeBridge.roundedCornerShape(999.0f)
                val clipped = ComposeBridge.clip(modifier, shape)
                val palette = LOCAL_COLORS
                ComposeBridge.box(
                    ComposeBridge.outline(
                        ComposeBridge.heightIn(
                            ComposeBridge.background(clipped, (composer.consume(palette) as ColorPalette).surface, RectangleShape),
                            Dimens.verticalPadding, 0.0f, 2
                        ),
                        ComposeBridge.withAlpha(0.23f, (composer.consume(palette) as ColorPalette).onBackground),
                        shape
                    ),
                    null,
                    ComposeBridge.lambda(-6544808, TabRowContent(tabs, listState, selected, enabled, onSelect, shape), composer),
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
        fun scroll(modifier: Modifier, position: ScrollState, vertical: Boolean): Modifier {
            // The scroll modifier these elements make is private to foundation: its public
            // vertical and horizontal forms build the same chain.
            return if (vertical) modifier.verticalScroll(position) else modifier.horizontalScroll(position)
        }

        // Shows a full-size lazy grid spaced by GRID_GAP whose content lambda is created once and
        // cached for the life of the composition.
        @JvmStatic
        fun EmptyGrid(modifier: Modifier, composer: Composer, changed: Int) {
            composer.startRestartGroup(706802311)
            val dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val fillModifier = ComposeBridge.fillMaxWidth(modifier, 1.0f)
                val gap = Dimens.spacingSmall
                val arrangement = ComposeBridge.spacedBy(gap)
                var content = composer.rememberedValue()
                // No key is checked here, so GridContent(1) is created only on first composition.
                if (content === Composer.Empty) {
                    content = GridContent(1)
                    composer.updateRememberedValue(content)
                }
                ComposeBridge.lazyGrid(fillModifier, null, null, arrangement, null, null, false, null, content as Function1<*, *>, composer, 805306368, 494)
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
        fun removeMatching(list: MutableList<Any?>, predicate: Predicate<Any?>, start: Int, end: Int) {
            for (index in list.size - 1 downTo end + 1) {
                if (predicate.test(list[index])) {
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
        fun CategorySection(section: SectionData?, topPadding: Float, composer: Composer, changed: Int) {
            composer.startRestartGroup(-696063771)
            val dirty = (if (composer.changed(section)) 4 else 2) or changed or (if (composer.changed(topPadding)) 32 else 16)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                ComposeBridge.box(
                    ComposeBridge.heightIn(ComposeBridge.fillMaxWidth(Modifier.Companion, 1.0f), topPadding, 0.0f, 2),
                    null,
                    ComposeBridge.lambda(1451670203, SectionContent(4, section), composer),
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
            viewModel: Listener,
            router: ContentCacheStore?,
            pageContent: Function3<*, *, *, *>,
            onSearch: Function0<*>,
            onProfile: Function0<*>,
            badge: Int?,
            active: Boolean,
            tab: Int,
            events: Flow<Unit>,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(921632040)
            val dirty = changed or (if (composer.changedInstance(viewModel)) 4 else 2) or
                (if (composer.changedInstance(router)) 32 else 16) or
                (if (composer.changedInstance(pageContent)) 256 else 128) or
                (if (composer.changedInstance(onSearch)) 2048 else 1024) or
                (if (composer.changedInstance(onProfile)) 16384 else 8192) or
                (if (composer.changed(badge)) 131072 else 65536) or
                (if (composer.changed(active)) 1048576 else 524288) or
                (if (composer.changed(tab)) 8388608 else 4194304) or
                (if (composer.changed(events)) 67108864 else 33554432)
            // Nine parameter slots give the mask 0x2492493; the body is skipped only when all nine
            // read 'same' and bit 0 is clear.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x2492493) != 38347922)) {
                val uiState = ComposeBridge.collectAsState(viewModel.stateFlow, composer, 0)
                // Remembered values keyed on generation are rebuilt whenever the UI state moves to
                // a new generation. Here the cached last items are reset to an empty list for each
                // generation.
                val generationChanged = composer.changed((uiState.value as TabState).rev)
                var lastItemsValue = composer.rememberedValue()
                var items: List<*> = Collections.EMPTY_LIST
                val empty = Composer.Empty
                if (generationChanged || lastItemsValue === empty) {
                    lastItemsValue = ComposeBridge.stateOf(items)
                    composer.updateRememberedValue(lastItemsValue)
                }
                val lastItems: State<*> = lastItemsValue as MutableState<Any?>
                val bannersChanged = composer.changed((uiState.value as TabState).banners)
                var carouselValue = composer.rememberedValue()
                // Carousel items are rebuilt only when the banner list changes by equality. Each
                // banner becomes a CarouselItem whose cache key matches the HERO key that
                // loadHeroBitmap uses for the same URL.
                if (bannersChanged || carouselValue === empty) {
                    val banners = (uiState.value as TabState).banners as Iterable<*>
                    val carousel = ArrayList<Any?>(banners.collectionSizeOrDefault(10))
                    for (banner in banners as Iterable<LinkItem>) {
                        val url = banner.imageUrl.orEmpty()
                        carousel.add(CarouselItem(banner.title, url, null, banner.id, null, CacheKeys.of(url, CacheKind.HERO), 16))
                    }
                    composer.updateRememberedValue(carousel)
                    carouselValue = carousel
                }
                val carouselItems = carouselValue as List<*>
                // A pending query keeps the last non-empty items on screen. Otherwise banners are
                // shown when allowed, and if not, the list stays empty.
                if ((uiState.value as TabState).pendingQuery != null && !(lastItems.value as List<*>).isEmpty()) {
                    items = lastItems.value as List<*>
                } else if ((uiState.value as TabState).showBanners) {
                    items = carouselItems
                }
                val generation = (uiState.value as TabState).rev
                val itemsChanged = composer.changedInstance(items)
                var pageCountValue = composer.rememberedValue()
                // The page-count lambda is rebuilt when items is a different instance, so the
                // pager sees a new count after a switch.
                if (itemsChanged || pageCountValue === empty) {
                    pageCountValue = PageCount(1, items)
                    composer.updateRememberedValue(pageCountValue)
                }
                val carouselState = ComposeBridge.rememberPagerState(0, pageCountValue as Function0<*>, composer, 0, 3)
                val context = composer.consume(LocalContext) as Context
                val listStateChanged = composer.changed(generation)
                var listStateValue = composer.rememberedValue()
                // A new generation gives a fresh list state, scrolled back to the top.
                if (listStateChanged || listStateValue === empty) {
                    listStateValue = LazyListState(0, 0)
                    composer.updateRememberedValue(listStateValue)
                }
                val listState = listStateValue as LazyListState
                var signalValue = composer.rememberedValue()
                // The scroll signal is created once and shared with the scroll-to-top, page-load
                // and body lambdas.
                if (signalValue === empty) {
                    signalValue = ScrollSignal()
                    composer.updateRememberedValue(signalValue)
                }
                val signal = signalValue as ScrollSignal
                val categoriesChanged = composer.changed((uiState.value as TabState).dashboardItems)
                var titlesValue = composer.rememberedValue()
                // Titles are rebuilt when the category list changes, one title per category in
                // order.
                if (categoriesChanged || titlesValue === empty) {
                    val categories = (uiState.value as TabState).dashboardItems as Iterable<*>
                    val categoryTitles = ArrayList<Any?>(categories.collectionSizeOrDefault(10))
                    for (category in categories as Iterable<TabInfo>) {
                        categoryTitles.add(category.key)
                    }
                    composer.updateRememberedValue(categoryTitles)
                    titlesValue = categoryTitles
                }
                val titles = titlesValue as List<*>
                // The movable group is keyed on generation and titles, so a new generation or
                // title list gives the tab pager a fresh remembered count and state.
                composer.startMovableGroup(925175788, composer.joinKey(generation, titles))
                // A negative selected index starts the tab pager at page 0.
                var selectedIndex = (uiState.value as TabState).currentTabIndex
                if (selectedIndex < 0) {
                    selectedIndex = 0
                }
                val titlesChanged = composer.changedInstance(titles)
                var tabCountValue = composer.rememberedValue()
                if (titlesChanged || tabCountValue === empty) {
                    tabCountValue = PageCount(2, titles)
                    composer.updateRememberedValue(tabCountValue)
                }
                val tabState = ComposeBridge.rememberPagerState(selectedIndex, tabCountValue as Function0<*>, composer, 0, 2)
                composer.end(false)
                val pagesChanged = composer.changed(generation)
                var pagesValue = composer.rememberedValue()
                // The title-to-page-state map is emptied on each new generation.
                if (pagesChanged || pagesValue === empty) {
                    pagesValue = LinkedHashMap<Any?, Any?>()
                    composer.updateRememberedValue(pagesValue)
                }
                val pageStates = pagesValue as MutableMap<Any?, Any?>
                val defaultPageChanged = composer.changed(generation)
                var defaultPageValue = composer.rememberedValue()
                if (defaultPageChanged || defaultPageValue === empty) {
                    defaultPageValue = PageState()
                    composer.updateRememberedValue(defaultPageValue)
                }
                val defaultPage = defaultPageValue as PageState
                // The starting title is the one at selectedIndex, or null when that index is out
                // of range.
                val initialTitle = titles.getOrNull((uiState.value as TabState).currentTabIndex) as String?
                val titleChanged = composer.changed(generation) or composer.changed(titles)
                var currentTitleValue = composer.rememberedValue()
                // The current title is reset to the starting title when the generation or the
                // title list changes.
                if (titleChanged || currentTitleValue === empty) {
                    currentTitleValue = ComposeBridge.stateOf(initialTitle)
                    composer.updateRememberedValue(currentTitleValue)
                }
                val currentTitle: State<*> = currentTitleValue as MutableState<Any?>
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
                val pendingChanged = composer.changed(generation)
                var pendingValue = composer.rememberedValue()
                // The pending value starts null and is reset each generation, and it is shared by
                // the sync task and the progress computation.
                if (pendingChanged || pendingValue === empty) {
                    pendingValue = ComposeBridge.stateOf(null)
                    composer.updateRememberedValue(pendingValue)
                }
                val pending = pendingValue as MutableState<Any?>
                val syncChanged = composer.changed(tabState) or composer.changedInstance(titles) or
                    composer.changedInstance(pageStates) or composer.changed(pending) or composer.changed(currentTitle)
                var syncTask = composer.rememberedValue()
                if (syncChanged || syncTask === empty) {
                    syncTask = EffectTask(tabState, titles, pageStates, pending, currentTitle, null, 9)
                    composer.updateRememberedValue(syncTask)
                }
                // The tab-sync effect restarts when the tab state, generation or title list
                // changes.
                ComposeBridge.launchedEffect(tabState, generation, titles, syncTask as Function2<*, *, *>, composer)
                val activeBits = dirty and 0x380000
                // Bit pattern 1048576 in the active slot means the caller already reported active
                // as changed, so the composer need not be asked.
                val selectChanged = (activeBits == 1048576) or composer.changed(title) or composer.changed(uiState)
                val viewModelBits = dirty and 0xe
                val selectInvalid = selectChanged or (viewModelBits == 4 || composer.changedInstance(viewModel)) or composer.changed(generation)
                var selectTask = composer.rememberedValue()
                if (selectInvalid || selectTask === empty) {
                    selectTask = SelectionEffect(active, title, viewModel, generation, uiState, null)
                    composer.updateRememberedValue(selectTask)
                }
                val selectEffect = selectTask as Function2<*, *, *>
                val activeFlags = (dirty shr 18) and 0xe
                // The selection effect restarts when active, the current title or the generation
                // changes.
                ComposeBridge.launchedEffect(active, title, generation, selectEffect, composer)
                val pageStateChanged = composer.changed(pageState)
                var progressValue = composer.rememberedValue()
                if (pageStateChanged || progressValue === empty) {
                    // Grid progress is a derived state over the current page state and pending,
                    // rebuilt when the page state changes.
                    progressValue = ComposeBridge.derived(ComputeTask(pageState, 20, pending))
                    composer.updateRememberedValue(progressValue)
                }
                val gridProgress = progressValue as State<*>
                var scopeValue = composer.rememberedValue()
                // The coroutine scope is created once and kept for the life of this composition.
                if (scopeValue === empty) {
                    scopeValue = ComposeBridge.createScope(composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val scope = scopeValue as CoroutineScope
                // && binds tighter than ||, so content shows either when not loading, with
                // categories or content, and with items, a refresh or a pending query, or else
                // when refreshing with no categories.
                val showContent = !(uiState.value as TabState).loading &&
                    (!(uiState.value as TabState).dashboardItems.isEmpty() || (uiState.value as TabState).hasContent()) &&
                    (!items.isEmpty() || (uiState.value as TabState).isRefreshing || (uiState.value as TabState).pendingQuery != null) ||
                    (uiState.value as TabState).dashboardItems.isEmpty() && (uiState.value as TabState).isRefreshing
                val pageExhausted: Boolean
                // A reached end marks every page as exhausted. Otherwise the current title's page
                // info decides, and no title means not exhausted.
                if (title != null) {
                    if (!(uiState.value as TabState).endReached) {
                        val page = (uiState.value as TabState).entries.get(title) as CacheEntry?
                        pageExhausted = page != null && page.exhausted
                    } else {
                        pageExhausted = true
                    }
                } else {
                    pageExhausted = false
                }
                val pendingQuery = (uiState.value as TabState).pendingQuery
                val queryGeneration = (uiState.value as TabState).rev
                val queryInvalid = composer.changed(uiState) or composer.changed(lastItems) or composer.changedInstance(context) or
                    (viewModelBits == 4 || composer.changedInstance(viewModel))
                var queryTask = composer.rememberedValue()
                if (queryInvalid || queryTask === empty) {
                    queryTask = EffectTask(viewModel, uiState, lastItems, context, null, 10)
                    composer.updateRememberedValue(queryTask)
                }
                // The query effect restarts when the pending query or the generation changes.
                ComposeBridge.launchedEffect(pendingQuery, queryGeneration, queryTask as Function2<*, *, *>, composer)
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
                ComposeBridge.observeEvents(events, scrollTask as Function1<*, *>, composer, (dirty shr 24) and 0xe)
                // The page-load effect restarts when active, the selected category, the generation
                // or that category's page info changes.
                val pageKeys = arrayOf<Any?>(
                    active,
                    (uiState.value as TabState).currentKey(),
                    (uiState.value as TabState).rev,
                    (uiState.value as TabState).entries.get((uiState.value as TabState).currentKey())
                )
                val pageInvalid = composer.changed(uiState) or (activeBits == 1048576) or composer.changedInstance(pageStates) or
                    composer.changedInstance(signal) or (viewModelBits == 4 || composer.changedInstance(viewModel))
                var pageTask = composer.rememberedValue()
                if (pageInvalid || pageTask === empty) {
                    val task = PageLoadTask(active, pageStates, uiState, signal, viewModel, null)
                    composer.updateRememberedValue(task)
                    pageTask = task
                }
                ComposeBridge.launchedEffect(pageKeys, pageTask as Function2<*, *, *>, composer)
                // Each term first trusts the caller-folded dirty bits of its parameter and asks
                // the composer only when those bits don't already say 'changed'.
                val navInvalid = (if (activeBits == 1048576) 1 else 0) or
                    (if ((dirty and 0x70) != 32 && !composer.changedInstance(router)) 0 else 1) or
                    (if (viewModelBits != 4 && !composer.changedInstance(viewModel)) 0 else 1) or
                    (if ((dirty and 0x1c00000) == 8388608) 1 else 0)
                var navTask = composer.rememberedValue()
                if (navInvalid != 0 || navTask === empty) {
                    val task = CoroutineTask2(active, router, viewModel, tab, null, 5)
                    composer.updateRememberedValue(task)
                    navTask = task
                }
                // Navigation restarts when the view model, tab or active flag changes.
                ComposeBridge.launchedEffect(viewModel, tab, active, navTask as Function2<*, *, *>, composer)
                // The width is split into three cells after both grid paddings and two section
                // gaps, less 1dp of slack. A 360dp screen with 16dp padding and 8dp gaps gives
                // (360−32−16)/3−1 = 103dp.
                val gridPadding = Dimens.horizontalPadding
                val cellWidth = ((composer.consume(LocalConfiguration) as Configuration).screenWidthDp - gridPadding * 2.0f -
                    Dimens.spacingSmall * 2.0f) / 3.0f - 1.0f
                val cells = GridCells.FixedSize(cellWidth.dp)
                val barOffset = Dimens.barHeight + 16.0f
                // A fresh item tracker is created when the generation or the title changes.
                val trackerInvalid = composer.changed(generation) or composer.changed(title)
                var trackerValue = composer.rememberedValue()
                if (trackerInvalid || trackerValue === empty) {
                    trackerValue = ItemTracker()
                    composer.updateRememberedValue(trackerValue)
                }
                val tracker = trackerValue as ItemTracker
                val refreshState = ComposeBridge.rememberRefresh(composer)
                val gridInvalid = composer.changed(generation)
                var gridValue = composer.rememberedValue()
                // A fresh grid state per generation resets grid scroll along with the other
                // per-generation values.
                if (gridInvalid || gridValue === empty) {
                    gridValue = LazyGridState(0, 0)
                    composer.updateRememberedValue(gridValue)
                }
                val gridState = gridValue as LazyGridState
                val loadInvalid = composer.changed(tabState) or composer.changed(pageState)
                var loadValue = composer.rememberedValue()
                // Load-more is rebuilt when the tab state or the page state changes, and it reads
                // the grid state and the derived progress.
                if (loadInvalid || loadValue === empty) {
                    loadValue = GridLoadMore(gridState, tabState, gridProgress, pageState)
                    composer.updateRememberedValue(loadValue)
                }
                val loadMore = loadValue as GridLoadMore
                val fill = Modifier.fillMaxSize()
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val keyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                val locals = composer.currentLocals()
                val materialized = ComposeBridge.materialize(composer, fill)
                val factory = ComposeUiNode.Constructor
                // The outer box node holds the status overlay and the padded column, and is closed
                // by the second of the final end(true) calls.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                ComposeBridge.set(setPolicy, composer, boxPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                ComposeBridge.set(setLocals, composer, locals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                ComposeBridge.set(setKeyHash, composer, keyHash)
                val initNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                ComposeBridge.reconcile(composer, initNode)
                val setModifier = ComposeUiNode.SetModifier
                ComposeBridge.set(setModifier, composer, materialized)
                HomeUi.statusContent(active, BoxScopeInstance.run { Modifier.matchParentSize() }, composer, activeFlags)
                // The column is padded by system-bar insets so that its content clears the status
                // and navigation bars.
                val systemBars = ComposeBridge.systemBars(composer)
                val padded = ComposeBridge.windowPadding(fill, ComposeBridge.onlyTop(systemBars))
                val columnPolicy = ComposeBridge.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val columnKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                val columnLocals = composer.currentLocals()
                val columnMaterialized = ComposeBridge.materialize(composer, padded)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeBridge.set(setPolicy, composer, columnPolicy)
                ComposeBridge.set(setLocals, composer, columnLocals)
                ComposeBridge.setKeyHash(columnKeyHash, composer, setKeyHash, composer, initNode)
                ComposeBridge.set(setModifier, composer, columnMaterialized)
                // The shifted dirty bits line up the onSearch, onProfile and badge slots with the
                // top bar's own flag layout.
                HomeUi.homeTopBar(null, null, onSearch, onProfile, badge, 0.0f, null, composer, (dirty shr 3) and 0xff80, 99)
                val refreshing = (uiState.value as TabState).currentTab().isRefreshing
                // The refresh action is rebuilt only when the view model changes.
                val refreshInvalid = if (viewModelBits != 4 && !composer.changedInstance(viewModel)) 0 else 1
                var refreshTask = composer.rememberedValue()
                if (refreshInvalid != 0 || refreshTask === empty) {
                    refreshTask = RefreshAction(viewModel, 3)
                    composer.updateRememberedValue(refreshTask)
                }
                ComposeBridge.pullRefreshBox(
                    refreshing, refreshTask as Function0<*>, fill, refreshState, null,
                    ComposeBridge.lambda(917292605, RefreshIndicator(refreshState, uiState, 0), composer),
                    ComposeBridge.lambda(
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
        fun collectReaderTrace(reader: SlotReader, group: Int, parentData: Int?): ArrayList<*> {
            var current = group
            var data: Any? = parentData
            val builder: ComposeStackTraceBuilder = ReaderTraceBuilder(reader)
            // The parent and anchor are read ahead of time, so each pass can record current and
            // then shift parent into current with its own anchor ready.
            var parent = reader.parent(current)
            var anchor = reader.anchor(current)
            while (current >= 0) {
                val objectKey = if (reader.hasObjectKey(current)) reader.groupObjectKey(current) else Composer.Empty
                builder.processEdge(reader.groupKey(current), objectKey, reader.table.sourceInformationOf(current), data)
                if (parent >= 0) {
                    val parentAnchor = reader.anchor(parent)
                    val grandParent = reader.parent(parent)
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
            return builder.trace() as ArrayList<*>
        }

        // Lazy list composable over the given state, padding, arrangement, alignment, fling and
        // overscroll.
        @JvmStatic
        fun LazyList(
            modifier: Modifier,
            state: LazyListState,
            behavior: Any?,
            contentPadding: PaddingValues,
            fling: FlingBehavior,
            userScrollEnabled: Boolean,
            overscroll: OverscrollEffect?,
            arrangement: Arrangement.Vertical,
            alignment: Alignment.Horizontal,
            content: Function1<*, *>,
            composer: Composer,
            changed: Int,
            changed1: Int
        ) {
            // The list's measure policy and item provider are private to foundation, so the body is foundation's
            // own LazyColumn over the same arguments.
            ComposeBridge.lazyColumn(modifier, state, contentPadding, arrangement, alignment, fling, userScrollEnabled, overscroll, content, composer)
        }

        // Picks the anchor for a handle moving to the selectable's raw offset. It keeps the old
        // anchor when nothing moved, snaps to an adjusted anchor on a line change, a new
        // selectable or expansion from a word edge, and otherwise anchors at the raw offset.
        @JvmStatic
        fun adjustAnchor(layout: TextSelectionLayout, info: SelectableInfo, anchor: Selection.AnchorInfo): Selection.AnchorInfo {
            val offset = if (layout.isStartHandle) info.rawStartHandleOffset else info.rawEndHandleOffset
            val slot = if (layout.isStartHandle) layout.startSlot else layout.endSlot
            val infoSlot = info.slot
            val textLayout = info.textLayoutResult
            val previous = info.rawPreviousHandleOffset
            // Selectables in a slot other than the handle's get a plain anchor at the raw offset.
            if (slot != infoSlot) {
                return info.anchorForOffset(offset)
            }
            val lineLookup = LineLookup(info, offset, 3)
            val mode = LazyThreadSafetyMode.NONE
            // The current line and the adjusted anchor are computed only on first read, so paths
            // that return early never compute them.
            val currentLine = lazy(mode, lineLookup)
            val otherOffset = if (layout.isStartHandle) info.rawEndHandleOffset else info.rawStartHandleOffset
            val adjustedAnchor = lazy(mode, AnchorLookup(info, offset, otherOffset, layout, currentLine))
            if (info.selectableId != anchor.selectableId) {
                return adjustedAnchor.value as Selection.AnchorInfo
            }
            // An unmoved handle keeps its anchor unchanged.
            if (offset == previous) {
                return anchor
            }
            val previousLine = textLayout.getLineForOffset(previous)
            // Moving to a different line snaps to the adjusted anchor.
            if ((currentLine.value as Number).toInt() != previousLine) {
                return adjustedAnchor.value as Selection.AnchorInfo
            }
            val anchorOffset = anchor.offset
            val wordBoundary = textLayout.getWordBoundary(anchorOffset).packedValue
            val isStart = layout.isStartHandle
            // The handle is expanding when it is a start handle moving back, or an end handle
            // moving forward, with crossing reversing both. A missing previous offset of −1 is
            // treated the same way.
            if (previous == -1 || offset != previous &&
                (if (isStart xor (info.rawCrossStatus == CrossStatus.CROSSED)) offset < previous else offset > previous)
            ) {
                TextRange.Zero
                // While expanding, an anchor strictly inside a word gives a raw anchor at the new
                // offset. An anchor on either edge of its word snaps to the adjusted anchor.
                if (anchorOffset != (wordBoundary shr 32).toInt() && anchorOffset != (wordBoundary and 0xffffffffL).toInt()) {
                    return info.anchorForOffset(offset)
                }
                return adjustedAnchor.value as Selection.AnchorInfo
            }
            // A shrinking selection always anchors at the raw offset.
            return info.anchorForOffset(offset)
        }

        // Shows the message in error colour on a 14%-alpha error-coloured rounded panel, padded 12
        // on each side. It is tagged "recovery.error" for tests, and carries semantics from a
        // SemanticsBlock created once.
        @JvmStatic
        fun errorMessage(message: String, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1410718623)
            val dirty = changed or (if (composer.changed(message)) 4 else 2)
            if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val tagged = ComposeBridge.testTag(ComposeBridge.fillMaxWidth(Modifier.Companion, 1.0f), "recovery.error")
                val colors = LOCAL_COLORS
                val boxed = ComposeBridge.padding(
                    ComposeBridge.background(tagged, ComposeBridge.withAlpha(0.14f, (composer.consume(colors) as ColorPalette).error), ComposeBridge.roundedCornerShape(12.0f)),
                    12.0f
                )
                var semanticsValue = composer.rememberedValue()
                if (semanticsValue === Composer.Empty) {
                    semanticsValue = SemanticsBlock(18)
                    composer.updateRememberedValue(semanticsValue)
                }
                TextDialogKt.text(
                    message, ComposeBridge.semantics(boxed, false, semanticsValue as Function1<*, *>), (composer.consume(colors) as ColorPalette).error,
                    0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    APP_TYPOGRAPHY.bodyMedium as TextStyle, composer, dirty and 0xe, 0, 131064
                )
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = ErrorRestart(message, changed, 5)
            }
        }

        // Vertical form of scroll.
        @JvmStatic
        fun verticalScroll(modifier: Modifier, position: ScrollState): Modifier {
            return scroll(modifier, position, true)
        }

        // Shows a dialog whose dismiss-request callback is a DefaultFactory(0) created once.
        // onDismiss is passed only to the dialog content.
        @JvmStatic
        fun RecoveryDialog(onDismiss: Function0<*>, composer: Composer, changed: Int) {
            composer.startRestartGroup(704494887)
            val dirty = (if (composer.changedInstance(onDismiss)) 4 else 2) or changed
            if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                var dismissValue = composer.rememberedValue()
                if (dismissValue === Composer.Empty) {
                    dismissValue = DefaultFactory(0)
                    composer.updateRememberedValue(dismissValue)
                }
                ComposeBridge.dialog(
                    dismissValue as Function0<*>,
                    DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
                    ComposeBridge.lambda(-1563332816, DialogContent(2, onDismiss), composer),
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
        fun textField(
            value: String,
            onValueChange: Function1<*, *>,
            label: String,
            tag: String?,
            highlighted: Boolean,
            supporting: String?,
            keyboardType: Int,
            imeAction: Int,
            onDone: Function0<*>?,
            placeholder: String?,
            trailing: Function2<*, *, *>?,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(-1222201695)
            val base = changed or (if (composer.changed(value)) 4 else 2)
            val dirtyStart = (if ((changed and 0x30) == 0) base or (if (composer.changedInstance(onValueChange)) 32 else 16) else base) or
                (if (composer.changed(label)) 256 else 128) or
                (if (composer.changed(highlighted)) 16384 else 8192)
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
                dirty = dirty or (if (composer.changed(keyboardType)) 1048576 else 524288)
            }
            val imeDefault = defaults and 0x80
            if (imeDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.changed(imeAction)) 8388608 else 4194304)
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
            var trailingContent: Function2<*, *, *>?
            var imeValue: Int
            var doneAction: Function0<*>?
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
                val empty = Composer.Empty
                val done: Function0<*>?
                if (doneDefault != 0) {
                    var doneValue = composer.rememberedValue()
                    if (doneValue === empty) {
                        doneValue = DefaultFactory(1)
                        composer.updateRememberedValue(doneValue)
                    }
                    done = doneValue as Function0<*>
                } else {
                    done = onDone
                }
                trailingContent = if (trailingDefault != 0) null else trailing
                val palette = composer.consume(LOCAL_COLORS) as ColorPalette
                val type = APP_TYPOGRAPHY
                val shape = ComposeBridge.roundedCornerShape(16.0f)
                val storedSource = composer.rememberedValue()
                val interactions = (if (storedSource === empty) ComposeBridge.rememberInteraction(composer) else storedSource) as MutableInteractionSource
                val showOverlay: Boolean
                // With trailing content and keyboard type 6, the field's text is overlaid while
                // the field is not focused. The focus read sits in its own replace group, so both
                // branches keep matching group structures.
                if (trailingContent != null && keyboard == 6) {
                    composer.startReplaceGroup(-2009735149)
                    showOverlay = !(ComposeBridge.isFocused(interactions, composer, 6).value as Boolean)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(2122721058)
                    composer.end(false)
                    showOverlay = false
                }
                // The overlay is drawn only when there is text to show.
                val overlay = if (showOverlay && value.length > 0) 1 else 0
                val columnPolicy = ComposeBridge.columnMeasurePolicy(ComposeBridge.spacedBy(6.0f), Alignment.Start, composer, 6)
                val keyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                val locals = composer.currentLocals()
                val root = Modifier.Companion
                val materialized = ComposeBridge.materialize(composer, root)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                ComposeBridge.set(setPolicy, composer, columnPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                ComposeBridge.set(setLocals, composer, locals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                ComposeBridge.set(setKeyHash, composer, keyHash)
                val initNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                ComposeBridge.reconcile(composer, initNode)
                val setModifier = ComposeUiNode.SetModifier
                ComposeBridge.set(setModifier, composer, materialized)
                var labelSemantics = composer.rememberedValue()
                if (labelSemantics === empty) {
                    labelSemantics = SemanticsBlock(19)
                    composer.updateRememberedValue(labelSemantics)
                }
                val labelModifier = ComposeBridge.clearAndSet(root, labelSemantics as Function1<*, *>)
                val titleStyle = type.titleMedium as TextStyle
                val bodyStyle = type.bodyMedium as TextStyle
                val labelColor = palette.onBackground
                val focusedColor = palette.onBackground
                TextDialogKt.text(
                    label, labelModifier, labelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    titleStyle, composer, (dirtyFull shr 6) and 0xe, 0, 131064
                )
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val boxKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                val boxLocals = composer.currentLocals()
                val boxMaterialized = ComposeBridge.materialize(composer, root)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeBridge.set(setPolicy, composer, boxPolicy)
                ComposeBridge.set(setLocals, composer, boxLocals)
                ComposeBridge.setKeyHash(boxKeyHash, composer, setKeyHash, composer, initNode)
                ComposeBridge.set(setModifier, composer, boxMaterialized)
                val hasSupporting = supportingText != null
                val placeholderContent: ComposableLambda?
                if (placeholder == null) {
                    composer.startReplaceGroup(-1038065526)
                    composer.end(false)
                    placeholderContent = null
                } else {
                    composer.startReplaceGroup(-1038065525)
                    placeholderContent = ComposeBridge.lambda(-911914695, PlaceholderText(type, palette, placeholder, 8), composer)
                    composer.end(false)
                }
                val supportingContent: ComposableLambda?
                if (supportingText == null) {
                    composer.startReplaceGroup(-1037805467)
                    composer.end(false)
                    supportingContent = null
                } else {
                    composer.startReplaceGroup(-1037805466)
                    supportingContent = ComposeBridge.lambda(502054621, LabelText(supportingText, 0, type), composer)
                    composer.end(false)
                }
                val fieldModifier = ComposeBridge.heightIn(ComposeBridge.fillMaxWidth(root, 1.0f), 52.0f, 0.0f, 2)
                val surfaceModifier: Modifier
                if (trailingContent != null) {
                    composer.startReplaceGroup(-310562405)
                    surfaceModifier = ComposeBridge.outline(ComposeBridge.clip(root, shape), (composer.consume(LOCAL_COLORS) as ColorPalette).surfaceVariant, shape)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-310560531)
                    composer.end(false)
                    surfaceModifier = root
                }
                val taggedField = ComposeBridge.testTag(fieldModifier.then(surfaceModifier), tag)
                // The description semantics is rebuilt only when the caller reports label as
                // changed.
                val labelChanged = if ((dirtyFull and 0x380) == 256) 1 else 0
                var descriptionValue = composer.rememberedValue()
                if (labelChanged != 0 || descriptionValue === empty) {
                    descriptionValue = DescriptionSemantics(label, 26)
                    composer.updateRememberedValue(descriptionValue)
                }
                val semanticField = ComposeBridge.semantics(taggedField, false, descriptionValue as Function1<*, *>)
                val cursorColor = palette.onBackground
                val focusedFill = ComposeBridge.withAlpha(0.08f, cursorColor)
                val unfocusedFill = ComposeBridge.withAlpha(0.08f, focusedColor)
                val disabledFill = ComposeBridge.withAlpha(0.08f, focusedColor)
                val errorFill = ComposeBridge.withAlpha(0.08f, focusedColor)
                val transparent = ComposeBridge.color(0L)
                val fieldColors = ComposeBridge.fieldColors(
                    cursorColor, cursorColor, focusedFill, unfocusedFill, disabledFill, errorFill, palette.accent,
                    transparent, transparent, transparent, transparent, composer, 2147452428
                )
                // While the overlay shows, the field's own text is made transparent so the two
                // copies don't draw on top of each other.
                val textStyle = if (overlay != 0) {
                    ComposeBridge.copy(bodyStyle, transparent)
                } else {
                    bodyStyle
                }
                typeValue = keyboard
                imeValue = ime
                val keyboardConfig = ComposeBridge.keyboardOptions(keyboard, ime, 115)
                // The IME handler is rebuilt when the caller reports onDone as changed, or when
                // none is stored yet; doneAction is set the same way on both paths.
                val doneChanged = if ((dirtyFull and 0xe000000) == 67108864) 1 else 0
                var imeHandler = composer.rememberedValue()
                if (doneChanged == 0 && imeHandler !== empty) {
                    doneAction = done
                } else {
                    doneAction = done
                    imeHandler = ImeDoneAction(8, done)
                    composer.updateRememberedValue(imeHandler)
                }
                val handlers = ComposeBridge.keyboardActions(imeHandler as Function1<*, *>, null, null, 62)
                // Keyboard type 7 hides the text with a password transform.
                val transform: VisualTransformation = if (keyboard == 7) PasswordVisualTransformation() else VisualTransformation.None
                val valueBits = dirtyFull and 0xe
                ComposeBridge.textField(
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
                    val overlayAlignment = Alignment.CenterStart
                    val overlayModifier = ComposeBridge.paddingEdges(
                        ComposeBridge.fillMaxWidth(BoxScopeInstance.run { root.align(overlayAlignment) }, 1.0f), 16.0f, 0.0f, 100.0f, 0.0f, 10
                    )
                    var overlaySemantics = composer.rememberedValue()
                    if (overlaySemantics === empty) {
                        overlaySemantics = SemanticsBlock(20)
                        composer.updateRememberedValue(overlaySemantics)
                    }
                    TextDialogKt.text(
                        value, ComposeBridge.clearAndSet(overlayModifier, overlaySemantics as Function1<*, *>),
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
        fun header(title: String, subtitle: String, centered: Boolean, composer: Composer, changed: Int, defaults: Int) {
            var isCentered = centered
            composer.startRestartGroup(1007813932)
            var dirty = (if (composer.changed(title)) 4 else 2) or changed or (if (composer.changed(subtitle)) 32 else 16)
            val centeredDefault = defaults and 4
            // Defaults bit 4 marks centered as omitted; it then reads as unchanged and resolves to
            // false in the body.
            if (centeredDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(isCentered)) 256 else 128)
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                if (centeredDefault != 0) {
                    isCentered = false
                }
                val columnPolicy = ComposeBridge.columnMeasurePolicy(
                    ComposeBridge.spacedBy(8.0f),
                    if (isCentered) Alignment.CenterHorizontally else Alignment.Start,
                    composer, 6
                )
                val keyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                val locals = composer.currentLocals()
                val root = Modifier.Companion
                val materialized = ComposeBridge.materialize(composer, root)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeBridge.set(ComposeUiNode.SetMeasurePolicy, composer, columnPolicy)
                ComposeBridge.set(ComposeUiNode.SetResolvedCompositionLocals, composer, locals)
                ComposeBridge.set(ComposeUiNode.SetCompositeKeyHash, composer, keyHash)
                ComposeBridge.reconcile(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                ComposeBridge.set(ComposeUiNode.SetModifier, composer, materialized)
                var semanticsValue = composer.rememberedValue()
                if (semanticsValue === Composer.Empty) {
                    semanticsValue = SemanticsBlock(17)
                    composer.updateRememberedValue(semanticsValue)
                }
                val titleModifier = ComposeBridge.semantics(root, false, semanticsValue as Function1<*, *>)
                val titleAlign = if (isCentered) 3 else 5
                val type = APP_TYPOGRAPHY
                val titleStyle = (type.headlineSmall as TextStyle).copy(
                    fontSize = 26.sp, lineHeight = 32.sp
                )
                val palette = LOCAL_COLORS
                TextDialogKt.text(
                    title, titleModifier, (composer.consume(palette) as ColorPalette).onBackground, 0L, null, 0L,
                    ComposeBridge.textAlign(titleAlign), 0L, 0, false, 0, 0, null, titleStyle, composer, dirty and 0xe, 0, 130040
                )
                val subtitleAlign = if (isCentered) 3 else 5
                val bodyStyle = type.bodyMedium as TextStyle
                TextDialogKt.text(
                    subtitle, null, (composer.consume(palette) as ColorPalette).textSecondary, 0L, null, 0L,
                    ComposeBridge.textAlign(subtitleAlign), 0L, 0, false, 0, 0, null, bodyStyle, composer, (dirty shr 3) and 0xe, 0, 130042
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
        fun AlipayRecoverySteps(changed: Int, composer: Composer) {
            composer.startRestartGroup(-1976730545)
            var index = 0
            // With no parameters, the body runs only when the caller passes non-zero flags, and
            // shouldExecute decides.
            if (composer.shouldExecute(changed and 1, changed != 0)) {
                val palette = composer.consume(LOCAL_COLORS) as ColorPalette
                val formatArgs = arrayOfNulls<Any>(1)
                val emphasis = ComposeUtil.getStringFromContext(R.string.recovery_order_number_emphasis, composer)
                formatArgs[0] = emphasis
                // Step two is formatted with the emphasis string as its argument, so the emphasis
                // can then be found in the result by plain search.
                val stepTwo = ComposeBridge.stringResource(R.string.recovery_alipay_step_two, formatArgs, composer)
                val builder = StringBuilder(16)
                ArrayList<Any?>()
                val spans = ArrayList<Any?>()
                ArrayList<Any?>()
                builder.append(stepTwo)
                // If the formatted text does not contain the emphasis phrase, no span is added and
                // step two renders in plain secondary colour.
                val start = stepTwo.indexOf(emphasis, 0, false)
                if (start >= 0) {
                    val emphasisStyle = SpanStyle(Color(palette.accent.toULong()))
                    val end = emphasis.length + start
                    spans.add(AnnotatedString.Range(emphasisStyle, start, end))
                }
                val text = builder.toString()
                val ranges = ArrayList<Any?>(spans.size)
                val size = spans.size
                // Each style range is closed against the final text length to give the ranges for
                // the styled text.
                while (index < size) {
                    ranges.add(spans[index] as AnnotatedString.Range<SpanStyle>)
                    index++
                }
                val styledText = AnnotatedString(text, ranges as List<AnnotatedString.Range<SpanStyle>>)
                val fill = ComposeBridge.fillMaxWidth(Modifier.Companion, 1.0f)
                val paletteChanged = composer.changedInstance(palette)
                var drawValue = composer.rememberedValue()
                // The draw-behind callback is rebuilt when the palette instance changes, and the
                // content is then padded 12 on the left.
                if (paletteChanged || drawValue === Composer.Empty) {
                    drawValue = IndexedCallback(17, palette)
                    composer.updateRememberedValue(drawValue)
                }
                val padded = ComposeBridge.paddingEdges(ComposeBridge.drawBehind(fill, drawValue as Function1<*, *>), 12.0f, 0.0f, 0.0f, 0.0f, 14)
                val columnPolicy = ComposeBridge.columnMeasurePolicy(ComposeBridge.spacedBy(4.0f), Alignment.Start, composer, 6)
                val keyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                val locals = composer.currentLocals()
                val materialized = ComposeBridge.materialize(composer, padded)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeBridge.set(ComposeUiNode.SetMeasurePolicy, composer, columnPolicy)
                ComposeBridge.set(ComposeUiNode.SetResolvedCompositionLocals, composer, locals)
                ComposeBridge.set(ComposeUiNode.SetCompositeKeyHash, composer, keyHash)
                ComposeBridge.reconcile(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                ComposeBridge.set(ComposeUiNode.SetModifier, composer, materialized)
                val help = ComposeUtil.getStringFromContext(R.string.recovery_order_help, composer)
                val type = APP_TYPOGRAPHY
                val titleStyle = type.titleMedium as TextStyle
                val bodyStyle = type.bodyMedium as TextStyle
                TextDialogKt.text(help, null, palette.onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131066)
                TextDialogKt.text(
                    ComposeUtil.getStringFromContext(R.string.recovery_alipay_step_one, composer), null, palette.textSecondary,
                    0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 131066
                )
                ComposeBridge.annotatedText(styledText, null, palette.textSecondary, 0L, 0L, 0L, 0, false, 0, 0, null, null, bodyStyle, composer, 0, 262138)
                TextDialogKt.text(
                    ComposeUtil.getStringFromContext(R.string.recovery_web_payment_hint, composer), null, palette.textSecondary,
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
        // content as omitted, in which case ThemedContent.DEFAULT_CONTENT is used.
        @JvmStatic
        fun AppTheme(content: Function3<*, *, *, *>?, body: ComposableLambda, composer: Composer, changed: Int, defaults: Int) {
            composer.startRestartGroup(-719466210)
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
                    themedContent = ThemedContent.DEFAULT_CONTENT
                }
                ComposeBridge.provideTheme(54, ComposeBridge.lambda(371685345, ThemedContent(body, themedContent, 29), composer), composer, true)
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
                val stored = CounterStore.readValue(null, context, key, null)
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
                CounterStore.writeValue(null, context, key, java.lang.Long.toString(next))
            } catch (e: Throwable) {
                // the new value is still returned when it cannot be stored
            }
            return next
        }

        // Same as attachHandlerFirst, but passes false as the element flag.
        @JvmStatic
        fun attachHandler(modifier: Modifier, handler: Function1<*, *>): Modifier {
            return modifier.absoluteOffset(handler as Density.() -> IntOffset)
        }

        // Builds the starting selection by snapping each handle's raw offset with anchorFor. Both
        // calls share the layout's crossed status.
        @JvmStatic
        fun initialSelection(layout: TextSelectionLayout, adjuster: IndexedLambda): Selection {
            val crossed = layout.crossStatus == CrossStatus.CROSSED
            return Selection(
                anchorFor(layout.startInfo, crossed, true, layout.startSlot, adjuster),
                anchorFor(layout.endInfo, crossed, false, layout.endSlot, adjuster),
                crossed
            )
        }

        // Snaps a handle's raw offset to the edge of a surrounding boundary range. The range is
        // the word boundary, or the paragraph boundaries when the adjuster id is 21. A selectable
        // outside the handle's slot gets a raw anchor.
        @JvmStatic
        fun anchorFor(info: SelectableInfo, crossed: Boolean, isStart: Boolean, slot: Int, adjuster: IndexedLambda): Selection.AnchorInfo {
            val offset = if (isStart) info.rawStartHandleOffset else info.rawEndHandleOffset
            if (slot != info.slot) {
                return info.anchorForOffset(offset)
            }
            val range: Long = when (adjuster.id) {
                21 -> {
                    val text = info.textLayoutResult.layoutInput.text.text
                    TextRange(text.findParagraphStart(offset), text.findParagraphEnd(offset)).packedValue
                }
                else -> info.textLayoutResult.getWordBoundary(offset).packedValue
            }
            val target: Long
            // The start handle takes the range start and the end handle the range end; crossing
            // swaps them. For a word at 6..11 and offset 8, the start snaps to 6 and the end to
            // 11.
            if (crossed xor isStart) {
                TextRange.Zero
                target = range shr 32
            } else {
                TextRange.Zero
                target = 0xffffffffL and range
            }
            return info.anchorForOffset(target.toInt())
        }

        // Appends a FillCrossAxisSizeElement with the given fraction after the existing modifier
        // chain (a flow row's cell filling the row height).
        @JvmStatic
        fun fill(modifier: Modifier, fraction: Float): Modifier {
            return modifier.then(FillCrossAxisSizeElement(fraction))
        }
    }

}
