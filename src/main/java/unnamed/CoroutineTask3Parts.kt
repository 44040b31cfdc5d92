package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavOptionsBuilder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

// What CoroutineTask3's coroutine bodies name: the navigation of a resumed login (case 4), the frame clock
// (case 3), the network status (case 7), the resume reload (case 5) and the list paging watchers (cases 0, 2, 6).

/** A resumed action's navigation (CoroutineTask3 case 4): the login screen leaves the back stack. */
class NavOptionsSetup(val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo("login") { inclusive = true }
        options.launchSingleTop = true
    }
}

/** Case 3: each frame's time goes into the state. */
class FrameTimeSetter(val kind: Int, val frameTime: MutableLongState) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        frameTime.longValue = frameTimeNanos
    }
}

/** The application context the network status flow (case 7) asks for its ConnectivityManager. */
class ApplicationHolder(val context: Context)

/**
 * Case 7's callback: every change of the default network sends its status (0: none, 2: not on Wi-Fi while
 * Wi-Fi is required, 3: connected); once it has sent, [active] keeps the initial status from being sent after it.
 */
class NetworkStatusCallback(
    val holder: ApplicationHolder,
    val wifiOnly: Boolean,
    val lock: Any,
    val active: Ref.BooleanRef,
    val status: ProducerScope<Int>,
) : ConnectivityManager.NetworkCallback() {
    private fun send(value: Int) {
        synchronized(lock) {
            active.element = true
            status.trySend(value)
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        send(if (wifiOnly && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) 2 else 3)
    }

    override fun onLost(network: Network) {
        send(0)
    }
}

/** Case 7's awaitClose block: the callback is unregistered in its finally, so nothing is left to do. */
class CloseAction(val kind: Int) : () -> Unit {
    override fun invoke() {}
}

/** Case 5's switch: whether the state is reloaded on resume. */
class UiPrefs(val enabled: Boolean)

/** Case 5: each time the screen resumes its state is cleared, so the screen loads it again. */
class ResumeRefresh(val state: MutableState<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (state as MutableState<Any?>).value = null
    }
}

/** How close to its end a list must be scrolled before its next page loads. */
private fun LazyGridState.nearEnd(prefetch: Int): Boolean {
    val info = layoutInfo
    val last = info.visibleItemsInfo.lastOrNull()?.index ?: return false
    return last >= info.totalItemsCount - 1 - prefetch
}

/** Cases 0 and 6: whether the list shows its last items (kind 0: the very last one, 1: one of the last three). */
class SnapshotSource(val list: LazyGridState, val action: () -> Unit, val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = list.nearEnd(if (kind == 0) 0 else 2)
}

/** Case 2: whether a home tab's list is within [prefetch] items of its end while the tab has a further page. */
class EntrySnapshotSource(val list: LazyGridState, val action: () -> Unit, val entry: CacheEntry, val prefetch: Int) : () -> Boolean {
    override fun invoke(): Boolean = entry.content?.hasMore == true && !entry.isLoading && list.nearEnd(prefetch)
}

/** Case 0: the home shelf's end was reached: the home view model loads more of it, then [action] runs. */
class PageEndCollector(
    val action: () -> Unit, val list: LazyGridState, val listener: Listener, val state: MutableState<*>, val kind: Int,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) return
        listener.loadMore()
        action()
    }
}

/** Case 2: a home tab's end was reached: its next page loads (ignored once the tabs were reset, [rev]). */
class TabPageCollector(val entry: CacheEntry, val listener: Listener, val key: String, val rev: Int) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) listener.onTabClicked(rev, key)
    }
}

/** Case 6: a paged list's end was reached: its next page loads, then [action] runs. */
class StateSyncCollector(
    val action: () -> Unit, val listener: ListViewModel, val state: MutableState<*>, val kind: Int,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) return
        listener.loadMore()
        action()
    }
}
