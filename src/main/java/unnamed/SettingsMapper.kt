/*
 * Maps each Preferences snapshot emitted upstream to one value read through ContentCacheStore
 * keys, and emits that value to downstream. kind picks the mapping: 0 gives the app locale string,
 * 1 gives the list of non-blank lines of a stored text, and any other value gives a Pair of
 * session token and account. emit hands off to emitFrame, which keeps a label in a
 * SuspendLambdaImpl frame so that a suspended downstream emit is followed by a resume rather than
 * a second mapping.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SettingsMapper(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val store: ContentCacheStore,
    @JvmField val kind: Int
) : FlowCollector<Any?> {
    /**
     * suspendCoroutineUninterceptedOrReturn exposes the caller's continuation, so emitFrame can
     * return COROUTINE_SUSPENDED directly when downstream suspends.
     */
    override suspend fun emit(value: Any?) = suspendCoroutineUninterceptedOrReturn<Unit> { emitFrame(value, it) }

    /**
     * Each kind runs the same frame steps. It finds or makes the frame, then at label 0 it maps
     * and emits, at label 1 it only rethrows a failure from the finished emit, and at any other
     * label it throws IllegalStateException.
     */
    fun emitFrame(value: Any?, continuation: Continuation<*>?): Any? {
        val kind = this.kind
        var outcome: Any? = Unit
        val downstream = this.downstream
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val store = this.store
        when (kind) {
            0 -> {
                val frame: SuspendLambdaImpl
                // A SuspendLambdaImpl whose label has the sign bit set is reused with the bit
                // cleared; any other continuation, including null, is wrapped in a new frame that
                // points back to this mapper.
                if (continuation is SuspendLambdaImpl && (continuation.label and Int.MIN_VALUE) != 0) {
                    frame = continuation
                    frame.label = continuation.label - Int.MIN_VALUE
                } else {
                    frame = SuspendLambdaImpl(this, continuation)
                }
                val frameResult = frame.result
                val label = frame.label
                if (label != 0) {
                    if (label == 1) {
                        Result<Any?>(frameResult).getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Result<Any?>(frameResult).getOrThrow()
                    // value must be Preferences; a missing locale entry maps to the string
                    // "system", so downstream never receives null from this kind.
                    val mode = (value as Preferences).get(store.appLocaleKey) as String?
                    val resolved = mode ?: "system"
                    // The label moves to 1 before the emit, so a resume of the frame skips both
                    // the mapping and the emit.
                    frame.label = 1
                    // downstream.emit runs with the frame as its continuation; only
                    // COROUTINE_SUSPENDED is passed up, and any other return leaves outcome as
                    // Unit.
                    if (downstream::emit.startCoroutineUninterceptedOrReturn(resolved, frame as Continuation<Unit>) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                val frame: SuspendLambdaImpl
                if (continuation is SuspendLambdaImpl && (continuation.label and Int.MIN_VALUE) != 0) {
                    frame = continuation
                    frame.label = continuation.label - Int.MIN_VALUE
                } else {
                    frame = SuspendLambdaImpl(this, continuation)
                }
                val frameResult = frame.result
                val label = frame.label
                if (label != 0) {
                    if (label == 1) {
                        Result<Any?>(frameResult).getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Result<Any?>(frameResult).getOrThrow()
                    // A missing entry maps to an empty list rather than null.
                    val text = (value as Preferences).get(store.linesKey) as String?
                    val lines: Any?
                    if (text != null) {
                        // One entry per non-blank line
                        val parts: Iterable<*> = text.split(*arrayOf("\n"))
                        val list = ArrayList<Any?>()
                        lines = list
                        // For example "a\n\n b\n" splits into "a", "", " b", "" and yields ["a", "
                        // b"], because blank parts are dropped but the kept parts are not trimmed.
                        for (part in parts) {
                            if (!(part as String).isBlank()) {
                                list.add(part)
                            }
                        }
                    } else {
                        lines = emptyList<Any?>()
                    }
                    frame.label = 1
                    if (downstream::emit.startCoroutineUninterceptedOrReturn(lines, frame as Continuation<Unit>) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val frame: SuspendLambdaImpl
                if (continuation is SuspendLambdaImpl && (continuation.label and Int.MIN_VALUE) != 0) {
                    frame = continuation
                    frame.label = continuation.label - Int.MIN_VALUE
                } else {
                    frame = SuspendLambdaImpl(this, continuation)
                }
                val frameResult = frame.result
                val label = frame.label
                if (label != 0) {
                    if (label == 1) {
                        Result<Any?>(frameResult).getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Result<Any?>(frameResult).getOrThrow()
                    // Either entry of the pair can be null when its key is absent; the pair is
                    // emitted anyway.
                    val preferences = value as Preferences
                    val first = preferences.get(store.sessionTokenKey)
                    val second = preferences.get(store.sessionAccountKey)
                    val pair = Pair(first, second)
                    frame.label = 1
                    if (downstream::emit.startCoroutineUninterceptedOrReturn(pair, frame as Continuation<Unit>) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
