/*
 * These are the callbacks and small composables that AppUiUtils' watch-history screen and unlock
 * dialog call. Restart lambdas re-run an AppUiUtils renderer with the lowest bit of changed set
 * and ignore the Int they receive. Row clicks move through call and itemHandler, which share the
 * loading, failed-request, error and dialog MutableStates with the screen; setFalse, toggle and
 * unavailableDialog read and reset those same states. The list path runs from loadEffect (first
 * page) to items (rows from uiState) to loadMoreEffect (next page near the end), with retry
 * reloading after an error.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import coil.compose.AsyncImage
import com.velsaren.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The lambdas and small composables AppUiUtils' watch-history and unlock-dialog code builds (their
// R8 classes are not in the tree), written from their call sites.

object WatchHistoryUi {
    /**
     * Changed is the second argument here but the last one in renderWatchHistoryItem; for example,
     * changed = 6 is passed as 7.
     */
    @JvmStatic fun episodeIndexRestart(index: Int, changed: Int, onClick: () -> Unit, isExtra: Boolean): (Composer, Int) -> Unit =
        { c, _ -> AppUiUtils.renderEpisodeIndex(index, changed or 1, onClick, c, isExtra) }

    /**
     * The composer comes from the restart invocation, not from the time this lambda is built.
     */
    @JvmStatic fun itemRestart(item: WatchHistoryItem, store: ContentCacheStore, navigate: Function3<*, *, *, *>, onEvent: Function2<*, *, *>, changed: Int): (Composer, Int) -> Unit =
        { c, _ -> AppUiUtils.renderWatchHistoryItem(item, store, navigate, onEvent, c, changed or 1) }

    @JvmStatic fun placeholderRestart(changed: Int): (Composer, Int) -> Unit = { c, _ -> AppUiUtils.renderHistoryPlaceholder(changed or 1, c) }

    /**
     * The cast is checked only when the lambda runs, so content of another type throws
     * ClassCastException at recomposition.
     */
    @JvmStatic fun progressBoxRestart(content: Any, changed: Int): (Composer, Int) -> Unit =
        { c, _ -> AppUiUtils.renderProgressBox(content as androidx.compose.runtime.internal.ComposableLambdaImpl, c, changed or 1) }

    @JvmStatic fun screenRestart(
        store: ContentCacheStore, scopeKey: String, onBack: Function0<*>, onBrowse: Function0<*>, onPlay: Function4<*, *, *, *, *>, navigate: Function3<*, *, *, *>, changed: Int,
    ): (Composer, Int) -> Unit = { c, _ -> AppUiUtils.renderWatchHistoryScreen(store, scopeKey, onBack, onBrowse, onPlay, navigate, c, changed or 1) }

    /** The unlock dialog's dismiss: ignored while the dialog is initializing. */
    @JvmStatic fun dismissUnlessInitializing(isInitializing: Boolean, onDismiss: () -> Unit): () -> Unit = { if (!isInitializing) onDismiss() }

    /** Checks a promo code ([checkCode]: suspend (code) -> QuotedDiscount) and stores its result or error; checking ends either way. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun launchCheck(scope: CoroutineScope, code: String, checkCode: Function2<*, *, *>, resultState: MutableState<Any?>, errorState: MutableState<Any?>, checkingState: MutableState<Any?>) {
        // The check belongs to scope, so cancelling that scope cancels it.
        scope.launch {
            try {
                // A success stores the result but leaves errorState unchanged, so a message from
                // an earlier failure stays until the caller clears it.
                resultState.value = (checkCode as suspend (String) -> Any?)(code)
            } catch (e: CancellationException) {
                // Rethrowing lets the coroutine cancel instead of recording cancellation as an
                // error; the finally block still runs.
                throw e
            } catch (e: Exception) {
                // On any other failure, resultState keeps its previous value.
                errorState.value = errorMessage(e)
            } finally {
                // In finally, so checking ends after success, failure or cancellation alike.
                checkingState.value = false
            }
        }
    }

    /** The unlock dialog: a title over the panel; no dismissal by outside taps while not [dismissible]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic @Composable fun unlockDialog(onDismiss: () -> Unit, modifier: Modifier, title: String, dismissible: Boolean, content: Any) {
        // A composable lambda (arity 2 to Kotlin's function-type cast): its 3-argument invoke.
        val panel = content as androidx.compose.runtime.internal.ComposableLambda
        // Read in the caller's composition, so the dialog's window uses the same palette.
        val colors = LOCAL_COLORS.current
        // Back press and outside tap both reach onDismiss only when dismissible is true.
        Dialog(onDismiss, DialogProperties(dismissOnBackPress = dismissible, dismissOnClickOutside = dismissible)) {
            // Theme colors are held as packed longs; Color(ULong) rewraps the packed value as it
            // is.
            Column(modifier.fillMaxWidth().clip(MaterialTheme.shapes.large).background(Color(colors.surface.toULong())).padding(20.dp), Arrangement.spacedBy(12.dp)) {
                Text(title, color = Color(colors.onBackground.toULong()), style = MaterialTheme.typography.titleLarge)
                // The panel gets the Column as its receiver and changed 0, so it lays out below
                // the title with 12 dp spacing.
                panel(this, currentComposer, 0)
            }
        }
    }

    /**
     * A history row's actions, called as handler(target, null): a row resumes its drama's last
     * episode, an entry plays that episode, a FailedRequest repeats the failed one. The drama is
     * checked first (row clicks wait meanwhile): a drama that is gone opens the notice dialog, a
     * failure is kept with its message for a retry.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun itemHandler(
        scope: CoroutineScope, loadingState: MutableState<Any?>, failedRequestState: MutableState<Any?>, errorMessageState: MutableState<Any?>,
        item: WatchHistoryItem, store: ContentCacheStore, navigate: Function3<*, *, *, *>, onEvent: Function2<*, *, *>, dialogState: MutableState<Any?>,
    ): (Any?, Any?) -> Unit = { target, _ ->
        val request = when (target) {
            is FailedRequest -> target
            is WatchHistoryEntry -> FailedRequest(item, target)
            else -> FailedRequest(item, null)
        }
        if (loadingState.value != true) {
            // Reached only while no check runs; a click during one is dropped, not queued.
            loadingState.value = true
            // Clearing the old failure first means the screen shows no stale retry or message
            // during the new check.
            failedRequestState.value = null
            errorMessageState.value = null
            scope.launch {
                try {
                    // The row's drama is checked even when the click targets one entry or is a
                    // retry.
                    val response = ServiceLocator.api.getDrama(item.dramaId, true)
                    when {
                        // Entry is null for a row click; the onEvent built in items then plays the
                        // row's last episode.
                        response.code == 0 -> (onEvent as (Any?, Any?) -> Unit)(request.item, request.entry)
                        // A missing drama keeps no failed request, so there is nothing to retry.
                        response.code == 404 -> dialogState.value = true
                        else -> {
                            // Kept with its entry, so passing it back through call repeats the
                            // same click.
                            failedRequestState.value = request
                            errorMessageState.value = messageFor(response.code, response.message ?: "")
                        }
                    }
                } catch (e: CancellationException) {
                    // Rethrown so cancellation is not shown as an error; finally still clears
                    // loading.
                    throw e
                } catch (e: Exception) {
                    // Network or parsing failures are kept for retry just like non-zero codes.
                    failedRequestState.value = request
                    errorMessageState.value = errorMessage(e)
                } finally {
                    // Runs on every outcome, so later clicks are accepted again.
                    loadingState.value = false
                }
            }
        }
    }

    /**
     * Builds an onClick in the (target, null) form itemHandler expects; for example, call(handler,
     * entry) plays that entry.
     */
    @JvmStatic fun call(handler: Function2<Any?, Any?, *>, target: Any?): () -> Unit = { handler(target, null) }

    @JvmStatic fun setFalse(state: MutableState<Any?>): () -> Unit = { state.value = false }

    /**
     * Anything but true becomes true: null turns to true, true turns to false.
     */
    @JvmStatic fun toggle(state: MutableState<Any?>): () -> Unit = { state.value = state.value != true }

    /** The notice for a drama that is no longer available. */
    @JvmStatic @Composable fun unavailableDialog(dialogState: MutableState<Any?>) {
        // Confirm and dismiss both just set the state to false; the title reuses the empty-history
        // string.
        AlertDialog(
            onDismissRequest = { dialogState.value = false },
            confirmButton = { TextButton({ dialogState.value = false }) { Text(stringResource(R.string.common_confirm)) } },
            title = { Text(stringResource(R.string.watch_history_empty_title)) },
        )
    }

    /**
     * A blank poster such as "  " falls back to coverPath, as a null one does; coverPath is
     * returned unchecked.
     */
    @JvmStatic fun posterUrl(posterPath: String?, coverPath: String?): String? = posterPath?.takeIf { it.isNotBlank() } ?: coverPath

    @JvmStatic @Composable fun image(url: String?, description: String?, modifier: Modifier, contentScale: ContentScale) {
        // Coil loads url off the main thread; description is the image's content description.
        AsyncImage(url, description, modifier, contentScale = contentScale)
    }

    /**
     * The gradient is drawn behind whatever the modifier chain adds after it.
     */
    @JvmStatic fun gradientBackground(modifier: Modifier, colors: List<Long>): Modifier = modifier.background(ComposeBridge.linearGradient(colors))

    /** The progress bar inside a history row's progress box. */
    @JvmStatic fun progressBar(item: WatchHistoryItem, progress: Float): @Composable () -> Unit = {
        LinearProgressIndicator({ progress }, Modifier.fillMaxWidth().height(4.dp))
    }

    /** The skeleton progress bar of a placeholder row. */
    private val placeholderBar: @Composable () -> Unit = { skeletonLine(Modifier.fillMaxWidth().height(4.dp), MaterialTheme.typography.bodySmall) }
    /**
     * The fixed key identifies this lambda to the runtime; tracking is off, so one instance is
     * shared by all placeholder rows.
     */
    @JvmField val progressPlaceholder: ComposableLambda = composableLambdaInstance(1385638842, false, placeholderBar)

    @JvmStatic @Composable fun skeletonBox(modifier: Modifier, shape: Shape) {
        // Filled with surfaceVariant, as skeletonLine is, so skeleton parts match.
        Box(modifier.clip(shape).background(Color(LOCAL_COLORS.current.surfaceVariant.toULong())))
    }

    @JvmStatic @Composable fun skeletonLine(modifier: Modifier, style: TextStyle) {
        // The height matches the style's font size; for example, 14 sp at font scale 1 gives 14
        // dp, plus 2 dp above and below for 18 dp.
        Box(modifier.padding(vertical = 2.dp).height(with(androidx.compose.ui.platform.LocalDensity.current) { style.fontSize.toDp() })
            .clip(MaterialTheme.shapes.small).background(Color(LOCAL_COLORS.current.surfaceVariant.toULong())))
    }

    /** A row's watched episodes as chips; a chip plays its episode. */
    @OptIn(ExperimentalLayoutApi::class)
    @JvmStatic @Composable fun entryChips(entries: Collection<*>, handler: Function2<Any?, Any?, *>) {
        // Chips wrap to further lines, with 6 dp gaps in both directions.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // Entries of any other type are skipped silently.
            for (entry in entries.filterIsInstance<WatchHistoryEntry>()) {
                // A chip calls handler(entry, null), which itemHandler turns into a check and then
                // playback of that episode.
                AppUiUtils.renderEpisodeIndex(entry.episode, 0, { handler(entry, null) }, currentComposer, false)
            }
        }
    }

    /**
     * Adds no semantics properties.
     */
    @JvmField val noSemantics: (SemanticsPropertyReceiver) -> Unit = {}

    /**
     * Whatever modelClass is asked for, the result is always a WatchHistoryViewModel on store, so
     * this factory suits only that class.
     */
    @JvmStatic fun viewModelFactory(store: ContentCacheStore): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = WatchHistoryViewModel(store) as T
    }

    /**
     * loadHistory cancels any running load and starts again from page 1, so each run of the effect
     * reloads the list.
     */
    @JvmStatic fun loadEffect(viewModel: WatchHistoryViewModel): suspend CoroutineScope.() -> Unit = { viewModel.loadHistory() }

    /** Loads the next page when the list nears its end. */
    @JvmStatic fun loadMoreEffect(listState: LazyListState, viewModel: WatchHistoryViewModel, uiState: State<*>): suspend CoroutineScope.() -> Unit = {
        snapshotFlow { listState.layoutInfo.let { (it.visibleItemsInfo.lastOrNull()?.index ?: 0) >= it.totalItemsCount - 3 } }
            .collect { if (it) viewModel.loadMore() }
    }

    /**
     * This reloads from the first page instead of repeating the failed one, since loadMore returns
     * early while errorMessage is set.
     */
    @JvmStatic fun retry(viewModel: WatchHistoryViewModel): () -> Unit = { viewModel.loadHistory() }

    /** The list: a row per drama (a row's play event opens its episode), placeholders while the first page loads. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun items(uiState: State<*>, store: ContentCacheStore, onPlay: Function4<*, *, *, *, *>, navigate: Function3<*, *, *, *>, viewModel: WatchHistoryViewModel): LazyListScope.() -> Unit = {
        val state = uiState.value as WatchHistoryUiState
        val play = onPlay as (Any?, Any?, Any?, Any?) -> Unit
        val onEvent: (Any?, Any?) -> Unit = { row, entry ->
            row as WatchHistoryItem
            if (entry is WatchHistoryEntry) play(entry.episodeId, row.dramaId, entry.episode, entry.position)
            else play(row.episodeId, row.dramaId, row.episode, row.position)
        }
        items(state.items.size, key = { state.items[it].dramaId }) { index ->
            AppUiUtils.renderWatchHistoryItem(state.items[index], store, navigate, onEvent, currentComposer, 0)
        }
        if (state.isLoading) items(if (state.items.isEmpty()) 4 else 1) { AppUiUtils.renderHistoryPlaceholder(0, currentComposer) }
    }

    @JvmStatic @Composable fun lazyColumn(modifier: Modifier, state: LazyListState, contentPadding: PaddingValues, arrangement: Arrangement.Vertical, content: Any) {
        // Content is expected to be a block such as the one items builds; any other type fails the
        // cast here.
        @Suppress("UNCHECKED_CAST")
        LazyColumn(modifier, state, contentPadding, verticalArrangement = arrangement, content = content as LazyListScope.() -> Unit)
    }

    /**
     * The arguments are read as dp in start, top, end, bottom order; layout direction decides
     * which side start is.
     */
    @JvmStatic fun paddingValues(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
}
