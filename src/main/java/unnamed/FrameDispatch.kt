/*
 * Acts as a coroutine context element that suspends the caller until a callback object, given the
 * continuation and block, resumes it. The constructor sets kind, which chooses the path. Kind 0
 * waits on a Choreographer, batching through the shared FrameState when it uses the same
 * Choreographer and posting its own callback otherwise. Kind 1 registers the continuation and
 * block with a RequestSource. Kind 2 waits until its PendingCallbacks are ready and then delegates
 * to the wrapped FrameDispatch.
 */
package unnamed

import kotlin.Unit
import android.view.Choreographer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class FrameDispatch : CoroutineContext.Element {

    /**
     * Holds a Choreographer, a RequestSource or a wrapped FrameDispatch, matching kind, and is
     * cast back in awaitFrame.
     */
    @JvmField
    val host: Any
    @JvmField
    val state: Any
    /**
     * Fixed by the constructor as 0, 1 or 2.
     */
    @JvmField
    val kind: Int

    constructor(target: Choreographer, state: FrameState) {
        this.kind = 0
        this.host = target
        this.state = state
    }

    constructor(target: RequestSource) {
        this.kind = 1
        this.host = target
        this.state = RequestBuilderOps(2)
    }

    constructor(target: FrameDispatch) {
        this.kind = 2
        this.host = target
        this.state = PendingCallbacks(4)
    }

    override val key: CoroutineContext.Key<*>
        get() = Flows.key

    suspend fun <R> awaitFrame(block: (Long) -> R): R {
        when (kind) {
            0 -> {
                val c = state as FrameState
                return suspendCancellableCoroutine { cont ->
                    val awaiter = FrameAwaiter(cont, this, block)
                    // When the choreographer is shared, awaiters join one list. Only the caller
                    // that finds scheduled false posts frameCallback, so callers in the same frame
                    // do not post it twice.
                    if (c.choreographer == host) {
                        synchronized(c.lock) {
                            c.callbacks.add(awaiter)
                            if (!c.scheduled) {
                                c.scheduled = true
                                c.choreographer.postFrameCallback(c.frameCallback)
                            }
                        }
                        // Cancellation removes the awaiter under the same lock, so it is no longer
                        // in the list.
                        cont.invokeOnCancellation {
                            synchronized(c.lock) { c.callbacks.remove(awaiter) }
                        }
                    } else {
                        (host as Choreographer).postFrameCallback(awaiter)
                        cont.invokeOnCancellation {
                            (host as Choreographer).removeFrameCallback(awaiter)
                        }
                    }
                }
            }
            1 -> {
                return suspendCancellableCoroutine { cont ->
                    val c = state as RequestBuilderOps
                    val params = RequestParams()
                    params.continuation = cont
                    params.onFrame = block
                    val registration = c.register(params, host as RequestSource)
                    cont.invokeOnCancellation {
                        registration.dispose()
                    }
                }
            }
            else -> {
                val c = state as PendingCallbacks
                var ready: Boolean
                // Reading ready first lets an already released instance skip suspending.
                synchronized(c.lock) {
                    ready = c.ready
                }
                // Wait until released before delegating to the wrapped dispatcher
                if (!ready) {
                    suspendCancellableCoroutine<Unit> { cont ->
                        synchronized(c.lock) {
                            // The flag is checked again under the lock, because it may have been
                            // set since the first read. If it is still false, the continuation is
                            // queued in waiters.
                            if (c.ready) cont.resume(Unit) else c.waiters.add(cont)
                        }
                        cont.invokeOnCancellation {
                            synchronized(c.lock) { c.waiters.remove(cont) }
                        }
                    }
                }
                // After release, the frame wait is done by the wrapped element, so its own kind
                // decides how the wait is made.
                return (host as FrameDispatch).awaitFrame(block)
            }
        }
    }
}
