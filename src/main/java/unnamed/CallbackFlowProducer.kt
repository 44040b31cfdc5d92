/*
 * Wraps a suspending producer block as a ChannelFlow. Each collection runs the block on the
 * channel's ProducerScope. It then rejects a block that returned without closing the channel.
 */
package unnamed

import kotlin.Unit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

@OptIn(InternalCoroutinesApi::class)
class CallbackFlowProducer<T>(
	val block: suspend ProducerScope<T>.() -> Unit,
	context: CoroutineContext,
	capacity: Int,
	onBufferOverflow: BufferOverflow,
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

	override suspend fun collectTo(scope: ProducerScope<T>) {
		block(scope)
		// The producer block has to end with awaitClose, which leaves the channel closed
		if (!scope.isClosedForSend) {
			throw IllegalStateException("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
		}
	}

	/**
	 * Called when operators fuse a new context, capacity or overflow policy; the same block is
	 * reused, so only the channel settings change.
	 */
	override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> {
		return CallbackFlowProducer(block, context, capacity, onBufferOverflow)
	}
}
