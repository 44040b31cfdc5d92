package unnamed

import java.util.ArrayList

/**
 * Maps each Preferences value to one downstream emission. Kind 0 emits a mode string, kind 1 emits
 * the non-blank lines, any other kind emits a BillingState pair.
 */
class SettingsMapper(
    @JvmField val downstream: ValueCollector,
    @JvmField val store: ContentCacheStore,
    @JvmField val kind: Int
) : ValueCollector {
    override fun emit(value: Any?, continuation: TaskContinuation?): Any? {
        val kind = this.kind
        var outcome: Any? = UnitResult.instance
        val downstream = this.downstream
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val store = this.store
        when (kind) {
            0 -> {
                val frame: ModeEmitContinuation
                // A frame with the Int.MIN_VALUE bit set is one being resumed, and clearing the
                // bit restores its label. Any other continuation is wrapped in a new frame.
                if (continuation is ModeEmitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    frame = continuation
                    frame.label = continuation.label - Int.MIN_VALUE
                } else {
                    frame = ModeEmitContinuation(this, continuation)
                }
                val frameResult = frame.result
                val label = frame.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(frameResult)
                    } else {
                        // Only labels 0 and 1 exist. Anything else means resume was called before
                        // the first run.
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(frameResult)
                    // A missing mode key emits "system".
                    val mode = (value as Preferences).get(store.modeKey) as String?
                    val resolved = mode ?: "system"
                    // Label is set before emitting, so a suspended emit resumes at label 1 and
                    // returns unit without reading the preferences again.
                    frame.label = 1
                    if (downstream.emit(resolved, frame) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                val frame: LinesEmitContinuation
                if (continuation is LinesEmitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    frame = continuation
                    frame.label = continuation.label - Int.MIN_VALUE
                } else {
                    frame = LinesEmitContinuation(this, continuation)
                }
                val frameResult = frame.result
                val label = frame.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(frameResult)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(frameResult)
                    // A missing key emits EmptyPages.instance rather than a new empty list.
                    val text = (value as Preferences).get(store.linesKey) as String?
                    val lines: Any?
                    if (text != null) {
                        // One entry per non-blank line
                        val parts: Iterable<*> = StringOps.split(text, arrayOf("\n"), 6)
                        val list = ArrayList<Any?>()
                        lines = list
                        // Whitespace-only lines are dropped as well as empty ones. For example,
                        // "a\n  \nb" gives ["a", "b"].
                        for (part in parts) {
                            if (!StringOps.isBlank(part as String)) {
                                list.add(part)
                            }
                        }
                    } else {
                        lines = EmptyPages.instance
                    }
                    frame.label = 1
                    if (downstream.emit(lines, frame) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val frame: PairEmitContinuation
                if (continuation is PairEmitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    frame = continuation
                    frame.label = continuation.label - Int.MIN_VALUE
                } else {
                    frame = PairEmitContinuation(this, continuation)
                }
                val frameResult = frame.result
                val label = frame.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(frameResult)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(frameResult)
                    val preferences = value as Preferences
                    // Either key may be absent. Both values go into BillingState as they are, null
                    // included.
                    val first = preferences.get(store.firstKey)
                    val second = preferences.get(store.secondKey)
                    val pair = BillingState(first, second)
                    frame.label = 1
                    if (downstream.emit(pair, frame) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
