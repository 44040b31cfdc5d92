/*
 * Runs the notifications screen from one NotificationState held in NotificationsModel's flow: the
 * composable collects it, starts the list load on first composition, and sends a tapped row either
 * to the announcement dialog or to the drama route. Every change replaces the whole state with a
 * copy of the current value. The list fetch and the announcement fetch both run as
 * StateFetchContinuation coroutines launched with a case number. Marking read runs as
 * NotificationTask for one item and as an inline coroutine for all items; in both, only an answer
 * code of 0 changes the rows.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.velsaren.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The dialog's visibility follows openedId alone, so it can be shown while opened is still null
 * and openLoading or openError is set.
 */
data class NotificationState(
    val items: List<NotificationItem> = emptyList(),
    val hasUnread: Boolean = false,
    val openedId: Int? = null,
    val loading: Boolean = false,
    val unreadCount: Int = 0,
    val opened: NotificationItem? = null,
    val openLoading: Boolean = false,
    val openError: String? = null,
    val listError: String? = null,
) {
    companion object {
        /** A copy as the first commit's code makes it: each field whose bit is set in [mask] keeps its value. */
        @JvmStatic fun copyWithDefaults(
            state: NotificationState, items: List<*>?, hasUnread: Boolean, openedId: Int?, loading: Boolean, unreadCount: Int?,
            opened: NotificationItem?, openLoading: Boolean, openError: String?, listError: String?, mask: Int,
        ): NotificationState {
            // Each mask bit keeps one field from state, in declaration order, so mask 9 (1 + 8)
            // keeps items and loading and takes the other seven from the arguments. When bit 16 is
            // clear, a null unreadCount becomes 0.
            @Suppress("UNCHECKED_CAST")
            return NotificationState(
                if (mask and 1 != 0) state.items else items as List<NotificationItem>,
                if (mask and 2 != 0) state.hasUnread else hasUnread,
                if (mask and 4 != 0) state.openedId else openedId,
                if (mask and 8 != 0) state.loading else loading,
                if (mask and 16 != 0) state.unreadCount else unreadCount ?: 0,
                if (mask and 32 != 0) state.opened else opened,
                if (mask and 64 != 0) state.openLoading else openLoading,
                if (mask and 128 != 0) state.openError else openError,
                if (mask and 256 != 0) state.listError else listError,
            )
        }
    }
}

/**
 * The notifications page's model (the first commit lacks it): StateFetchContinuation loads the list (case 4) and
 * opens an announcement (case 3); NotificationTask marks one read.
 */
class NotificationsModel : ViewModel() {
    /**
     * The state that the screen and every coroutine here read and write.
     */
    val state = MutableStateFlow(NotificationState())
    /**
     * Holds the running announcement fetch, so a new open or a close can cancel it.
     */
    private var openJob: Job? = null

    @Suppress("UNCHECKED_CAST")
    fun load() {
        // Returns at once while the state says a load is in progress, so a retry tap does not
        // start a second list fetch.
        if (state.value.loading) return
        // The fetch object is passed as the coroutine's body, and its last argument picks the
        // case: 4 fetches the list.
        viewModelScope.launch(block = StateFetchContinuation(this, null, 4) as suspend CoroutineScope.() -> Unit)
    }

    /** Opens an announcement; the answer is applied only while the same one is still opened, and an unread one is marked read. */
    @Suppress("UNCHECKED_CAST")
    fun open(id: Int) {
        // The earlier fetch is cancelled first, so an answer for a previous announcement cannot
        // land after this one.
        openJob?.cancel()
        // openedId is set before the fetch starts, so the dialog appears at once and the fetch has
        // the id to compare against.
        state.value = state.value.copy(openedId = id)
        openJob = viewModelScope.launch(block = StateFetchContinuation(this, id, null, 3) as suspend CoroutineScope.() -> Unit)
    }

    fun closeOpened() {
        // The fetch is cancelled first, then all four dialog fields are cleared; a null openedId
        // hides the dialog.
        openJob?.cancel()
        state.value = state.value.copy(openedId = null, opened = null, openLoading = false, openError = null)
    }

    fun markRead(id: Int) {
        viewModelScope.launch(block = NotificationTask(id, this, null, 3))
    }

    fun markAllRead() {
        viewModelScope.launch {
            try {
                if (ServiceLocator.api.markAllNotificationsRead().code == 0) {
                    // On success every row is marked read and both unread markers are cleared
                    // locally, with no new fetch of the list.
                    state.value = state.value.copy(items = state.value.items.map { it.copy(isRead = true) }, hasUnread = false, unreadCount = 0)
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled coroutine ends instead of being
                // shown as an error.
                throw e
            } catch (e: Exception) {
                // This error shows full-screen only when the list is empty; with rows already
                // loaded it is kept in the state but the list stays on screen.
                state.value = state.value.copy(listError = errorMessage(e))
            }
        }
    }
}

/** Marks notification [id] read (POST notifications/{id}/read), then its row and the unread flag follow. */
class NotificationTask(private val id: Int, private val model: NotificationsModel, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = model.state
        try {
            if (ServiceLocator.api.markNotificationRead(id).code == 0) {
                // Only the row with a matching id changes, and the rest keep their instances.
                val items = state.value.items.map { if (it.id == id) it.copy(isRead = true) else it }
                // hasUnread is recomputed from the rows, but unreadCount is left as it was. For
                // example, with rows 1 and 2 both unread, marking 1 leaves hasUnread true because
                // row 2 is still unread.
                state.value = state.value.copy(items = items, hasUnread = items.any { !it.isRead })
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            state.value = state.value.copy(listError = errorMessage(e))
        }
    }
}

object Composer2 {
    /** The notifications screen (route "notification"): an announcement opens in a dialog, a drama notice opens the drama. */
    @JvmStatic @Composable fun toolbarActions(onBack: () -> Unit, openRoute: (Any?) -> Unit) {
        // The model comes from the nearest ViewModel store owner, so its state survives
        // recomposition.
        val model: NotificationsModel = viewModel()
        val state by model.state.collectAsState()
        val colors = LOCAL_COLORS.current
        // Keyed on the model, so the effect runs load once per model instance and not on every
        // recomposition.
        LaunchedEffect(model) { model.load() }
        // The theme colours are Long values; they are read as packed ULong colour values.
        Column(Modifier.fillMaxSize().background(Color(colors.background.toULong()))) {
            Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = Color(colors.onBackground.toULong())) }
                Text(stringResource(R.string.notifications_title), Modifier.weight(1f), color = Color(colors.onBackground.toULong()), style = MaterialTheme.typography.titleLarge)
                if (state.hasUnread) TextButton(model::markAllRead) { Text(stringResource(R.string.notifications_read_all)) }
            }
            val error = state.listError
            // The branches are checked in order: the spinner and the error replace the list only
            // when it is empty, so already loaded rows stay visible during a reload or after a
            // failure.
            when {
                state.loading && state.items.isEmpty() -> Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
                error != null && state.items.isEmpty() -> Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
                    Text(error, color = Color(colors.textSecondary.toULong()))
                    TextButton(model::load) { Text(stringResource(R.string.common_retry)) }
                }
                state.items.isEmpty() -> Box(Modifier.fillMaxSize(), Alignment.Center) {
                    Text(stringResource(R.string.notifications_empty), color = Color(colors.textSecondary.toULong()))
                }
                else -> LazyColumn(Modifier.fillMaxSize()) {
                    // Rows are keyed by id, so each id must appear at most once in the list.
                    items(state.items, key = { it.id }) { item ->
                        NotificationRow(item) {
                            val dramaId = item.dramaId
                            // An announcement, or any item without a drama id, opens the dialog.
                            // Otherwise the item is marked read only if unread, and the drama
                            // opens; for example, dramaId 7 gives the route "drama/7".
                            if (item.type == "ANNOUNCEMENT" || dramaId == null) {
                                model.open(item.id)
                            } else {
                                if (!item.isRead) model.markRead(item.id)
                                openRoute("drama/$dramaId")
                            }
                        }
                    }
                }
            }
        }
        // The title and body fall back to empty text until the fetched item arrives.
        if (state.openedId != null) {
            val opened = state.opened
            AlertDialog(
                onDismissRequest = model::closeOpened,
                confirmButton = { TextButton(model::closeOpened) { Text(stringResource(R.string.common_confirm)) } },
                title = { Text(opened?.title ?: "") },
                text = {
                    when {
                        // Checked in order: loading, then error, then the body.
                        state.openLoading -> CircularProgressIndicator()
                        state.openError != null -> Text(state.openError ?: "")
                        else -> Text(opened?.body ?: "")
                    }
                },
            )
        }
    }

    @Composable private fun NotificationRow(item: NotificationItem, onClick: () -> Unit) {
        val colors = LOCAL_COLORS.current
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp, 12.dp), Arrangement.spacedBy(12.dp), Alignment.CenterVertically) {
            // When the item is read, the dot is transparent but keeps its 8dp size, so the text
            // columns stay aligned across rows.
            Box(Modifier.size(8.dp).background(if (item.isRead) Color.Transparent else Color(colors.accent.toULong()), CircleShape))
            Column(Modifier.weight(1f)) {
                // Null fields show as empty text; the title is cut to one line and the body to
                // two.
                Text(item.title ?: "", color = Color(colors.onBackground.toULong()), maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(item.body ?: "", color = Color(colors.textSecondary.toULong()), maxLines = 2, overflow = TextOverflow.Ellipsis)
                Text(item.createdAt ?: "", color = Color(colors.textSecondary.toULong()), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
