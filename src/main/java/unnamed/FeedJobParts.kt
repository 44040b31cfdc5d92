package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The callback-flow body of FlowCollectJob mode 0 (MetadataCache's first load job): the default network,
 * sent on each change. The first value is the network the app starts on; SuspendingCollectorTask mode 9
 * skips it and resets the preloader's bandwidth meter on every later one.
 */
class UpdatesSourceBlock(private val context: Context, completion: Any?) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                scope.trySend(network)
            }
        }
        manager?.registerDefaultNetworkCallback(callback)
        scope.awaitClose { manager?.unregisterNetworkCallback(callback) }
    }
}

/** The events FlowCollectJob mode 1 collects (MetadataCache's second load job): no file sends any. */
object Pager {
    @JvmField val events = PagerEvents()
}

class PagerEvents {
    @JvmField val flow = MutableSharedFlow<Any?>()
}

/** FlowCollectJob mode 1's collector: its body (kind 7) is in no file, so a value reaching it throws. */
class FlowRequest(val kind: Int, val owner: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw UnsupportedOperationException("FlowRequest kind $kind: its body is in no file")
    }
}
