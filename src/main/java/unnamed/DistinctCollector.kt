@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

// Mode 0 skips values equal to the previous one; mode 1 records a downstream failure before rethrowing it.
class ForwardingCollector : FlowCollector<Any?> {
    private val mode: Int
    private val downstream: FlowCollector<Any?>
    private val state: Ref.ObjectRef<Any?>

    constructor(parent: Flow<*>, previous: Ref.ObjectRef<Any?>, downstream: FlowCollector<Any?>) {
        mode = 0
        this.state = previous
        this.downstream = downstream
    }

    constructor(downstream: FlowCollector<Any?>, failure: Ref.ObjectRef<Any?>) {
        mode = 1
        this.downstream = downstream
        this.state = failure
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val last = state.element
                // NULL means no value has been seen, so the first value always passes;
                // later values are compared with equals.
                if (last === NULL || last != value) {
                    // The value is recorded before emitting, so it counts as seen even if
                    // downstream throws.
                    state.element = value
                    downstream.emit(value)
                }
            }
            else -> {
                try {
                    downstream.emit(value)
                } catch (e: Throwable) {
                    // The failure is stored in the shared ref before rethrowing, so the ref's
                    // owner can read it.
                    state.element = e
                    throw e
                }
            }
        }
    }
}
