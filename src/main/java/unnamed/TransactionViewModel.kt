/*
 * Holds the state of the paged bill list and the composables that draw its rows, loading
 * skeletons, error and empty views. TransactionViewModel keeps one TransactionState in Compose
 * state, and refresh, retry and loadMore all go through load. load cancels any running page
 * request before starting the next, so only the latest request writes its result. Page 1 replaces
 * the rows, later pages append to them, and a page shorter than PAGE_SIZE ends paging. The
 * composables take only plain values and read their colours from LOCAL_COLORS.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Bill (transactions) list state: rows loaded so far, a page request in flight, the last error, more pages left. */
data class TransactionState(
    @JvmField val items: List<Transaction> = emptyList(),
    @JvmField val loading: Boolean = false,
    @JvmField val error: String? = null,
    @JvmField val hasMore: Boolean = false,
    @JvmField val page: Int = 0
)

/** Pages through GET user/transactions for TransactionScreens.TransactionList. */
class TransactionViewModel : ViewModel() {
    /**
     * Only load writes this, so the screen can read it but never change it.
     */
    var state by mutableStateOf(TransactionState())
        private set

    fun refresh() = load(1)

    /**
     * A failed load leaves page unchanged, so retry asks again for the page that failed. For
     * example, with page 3 loaded and page 4 failed, page is still 3 and retry loads 4; with no
     * rows at all it starts again from page 1.
     */
    fun retry() = load(if (state.items.isEmpty()) 1 else state.page + 1)

    fun loadMore() {
        // Keeps repeated scroll triggers from stacking requests while one is in flight, or from
        // loading past the last page.
        if (!state.loading && state.hasMore) load(state.page + 1)
    }

    private var loadJob: Job? = null

    private fun load(page: Int) {
        // A refresh during a loadMore drops the older response instead of letting it append after
        // the new first page.
        loadJob?.cancel()
        state = state.copy(loading = true, error = null)
        loadJob = viewModelScope.launch {
            // state is read again after the request returns, so the copy builds on the latest
            // state and not on the one seen at launch.
            state = try {
                val rows = ServiceLocator.api.getTransactions(page, PAGE_SIZE).data.orEmpty()
                // A full page of 20 rows keeps hasMore true, and 7 rows end paging. A null data
                // clears the list on page 1 and ends paging.
                state.copy(items = if (page == 1) rows else state.items + rows, loading = false, hasMore = rows.size >= PAGE_SIZE, page = page)
            } catch (e: CancellationException) {
                // Rethrown so a cancelled request writes neither an error nor loading = false over
                // the newer load.
                throw e
            } catch (e: Exception) {
                // Rows and page are kept, so the list loaded so far stays on screen beside the
                // error.
                state.copy(loading = false, error = errorMessage(e))
            }
        }
    }

    companion object {
        /**
         * Used both as the requested page size and as the full-page mark that decides hasMore.
         */
        const val PAGE_SIZE = 20

        /** Null when the text is null or no ISO-8601 instant. */
        @JvmStatic
        fun parseInstantOrNull(text: String?): Instant? = text?.let { runCatching { Instant.parse(it) }.getOrNull() }
    }
}

/** Content of one transaction card: title and time on the left, signed amount and balance after on the right. */
@Composable
fun TransactionCardContent(title: String, timeText: String, positive: Boolean, amountText: String, balanceText: String) {
    val colors = LOCAL_COLORS.current
    Row(Modifier.fillMaxWidth().padding(16.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the title and time column the width left over, while the right column
        // takes only the width of its content.
        Column(Modifier.weight(1f)) {
            Text(title, color = Color(colors.onBackground.toULong()), style = MaterialTheme.typography.bodyMedium)
            Text(timeText, color = Color(colors.textSecondary.toULong()), style = MaterialTheme.typography.bodySmall)
        }
        Column(horizontalAlignment = Alignment.End) {
            // The palette's Long values are passed to Color as packed values. A positive amount
            // uses the accent colour.
            Text(amountText, color = Color((if (positive) colors.accent else colors.onBackground).toULong()), style = MaterialTheme.typography.titleMedium)
            Text(balanceText, color = Color(colors.textSecondary.toULong()), style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** Skeleton rows shown in a placeholder card while the first page loads. */
@Composable
fun TransactionPlaceholderContent() {
    Column(Modifier.fillMaxWidth().padding(16.dp, 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SkeletonBox(Modifier.width(120.dp).height(14.dp))
        SkeletonBox(Modifier.width(72.dp).height(12.dp))
    }
}

/** Error text with a retry button. */
@Composable
fun ErrorContent(message: String, onRetry: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(message, color = Color((LOCAL_COLORS.current).textSecondary.toULong()))
        TextButton(onClick = onRetry) { Text(androidx.compose.ui.res.stringResource(com.velsaren.R.string.common_retry)) }
    }
}

/** Empty list: title, caption and an action button. */
@Composable
fun EmptyState(title: String, caption: String, actionLabel: String, onAction: () -> Unit) {
    val colors = LOCAL_COLORS.current
    Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, color = Color(colors.onBackground.toULong()), style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(8.dp))
        Text(caption, color = Color(colors.textSecondary.toULong()), style = MaterialTheme.typography.bodySmall)
        TextButton(onClick = onAction) { Text(actionLabel) }
    }
}

/** LaunchedEffect block of the bill screen: reloads the first page whenever its key flips. */
fun billRefreshEffect(viewModel: TransactionViewModel): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { viewModel.refresh() }
