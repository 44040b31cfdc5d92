/*
 * Builds three Compose screens: a paged list of followed creators, a search-history list and the
 * feed's vertical pager. FollowedCreatorsViewModel fetches pages of 20 into a MutableStateFlow,
 * which searchToolbarActions collects; a Load more button asks for the next page and the error row
 * starts again from page one. forEachItems and collectValues drive the Composer by hand: each
 * opens a restart group, composes its body, then registers a restart block built from its own
 * arguments so the runtime can recompose it alone. collectValues keeps pager, lifecycle,
 * pending-login and comment-sheet state in remembered holders that the page content and
 * LikeCommentContinuation read and write.
 */
@file:JvmName("SearchScreenKt")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.velsaren.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The followed creators so far (GET creators/following, 20 a page) and the load state. */
data class FollowedCreatorsState(
    val creators: List<Episode> = emptyList(),
    val page: Int = 0,
    val totalPages: Int = 1,
    val loading: Boolean = false,
    val error: String? = null,
)

/**
 * Loading starts in init, so the first page is requested as soon as a screen obtains the view
 * model.
 */
class FollowedCreatorsViewModel : ViewModel() {
    private val api = ServiceLocator.api
    /**
     * Starts at page 0 of 1, so the guard in loadMore lets the first request through.
     */
    val state = MutableStateFlow(FollowedCreatorsState())

    init {
        loadMore()
    }

    fun refresh() {
        // Resetting to the defaults (page 0, totalPages 1, loading false) clears the guard, so the
        // loadMore that follows fetches page 1 again even while an earlier load is running.
        state.value = FollowedCreatorsState()
        loadMore()
    }

    fun loadMore() {
        val s = state.value
        // Returns while a load is in flight or once the last page is in; for example, after page 3
        // of 3, 3 >= 3 returns at once.
        if (s.loading || s.page >= s.totalPages) return
        // Setting loading before the coroutine starts means a second tap cannot launch a duplicate
        // request for the same page.
        state.value = s.copy(loading = true, error = null)
        viewModelScope.launch {
            try {
                // Asks for the page after the snapshot's page, 20 creators per page.
                val res = api.getFollowingCreators(s.page + 1, 20)
                val data = res.data
                // update works on the value current when the response arrives, so items are
                // appended to whatever list is there then, while the new page number comes from
                // the snapshot s.
                state.update {
                    if (res.code == 0 && data != null) {
                        // When the server sends no page count, totalPages becomes the page just
                        // loaded, so page >= totalPages and no more pages are requested; for
                        // example, page 1 with a null count stops after one page.
                        it.copy(creators = it.creators + data.items, page = s.page + 1, totalPages = data.totalPages ?: (s.page + 1), loading = false)
                    } else {
                        // A non-zero code or missing data keeps the list and page and sets
                        // messageFor's text; a null message is passed as an empty string.
                        it.copy(loading = false, error = messageFor(res.code, res.message ?: ""))
                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine ends with viewModelScope instead of
                // showing up as an error.
                if (e is CancellationException) throw e
                // Any other failure leaves page unchanged, so Load more asks for the same page
                // again.
                state.update { it.copy(loading = false, error = errorMessage(e)) }
            }
        }
    }
}

/** The followed creators screen (route creator_following); a row opens that creator through [openCreator]. */
@Composable
fun searchToolbarActions(onBack: () -> Unit, openCreator: (Int) -> Unit) {
    // viewModel() returns the instance held by the current ViewModelStoreOwner, so the list and
    // page survive recomposition.
    val vm: FollowedCreatorsViewModel = viewModel()
    val state by vm.state.collectAsState()
    val secondary = Color(LOCAL_COLORS.current.textSecondary.toULong())
    LazyColumn(Modifier.fillMaxSize().testTag("creator_following"), contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item { TextButton(onClick = onBack) { Text(stringResource(R.string.common_back)) } }
        // The retry on the error row calls refresh, which reloads from page 1 rather than retrying
        // only the failed page.
        state.error?.let { item { ErrorContent(it, vm::refresh) } }
        // The empty text needs no load running, no error and no creators, so it does not flash
        // during the first load.
        if (!state.loading && state.error == null && state.creators.isEmpty()) item { Text(stringResource(R.string.home_empty), color = secondary) }
        items(state.creators, key = listKey(4)) { creator ->
            Row(Modifier.fillMaxWidth().clickable { openCreator(creator.id) }.testTag("followed_creator_${creator.id}"),
                verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                CreatorComposables.showCreatorAvatar(creator, 48f, null, currentComposer, 0)
                // The label falls back from creatorName to nickname, then to an empty string.
                Text(creator.creatorName ?: creator.nickname ?: "", style = MaterialTheme.typography.bodyLarge)
            }
        }
        // The button appears only when pages remain and at least one creator is loaded; during a
        // load it is disabled rather than hidden.
        if (state.page < state.totalPages && state.creators.isNotEmpty()) {
            item { TextButton(onClick = vm::loadMore, enabled = !state.loading) { Text(stringResource(R.string.common_load_more)) } }
        }
    }
}

/**
 * The search history (ForEachCollector is its restart block): each term in a row; a tap searches it again through
 * [onSelect], its close button removes it through [onRemove].
 */
fun forEachItems(items: List<*>, onSelect: Function1<Any?, Any?>, onRemove: Function1<Any?, Any?>, composer: Composer, changed: Int) {
    // Opens the restart group that endRestartGroup closes below; the two calls must stay paired.
    composer.startRestartGroup(-1386436475)
    composer.compose {
        Column(Modifier.fillMaxWidth()) {
            // Rows carry no keys, so Compose matches them to terms by position.
            for (term in items) {
                // The tapped term goes to onSelect unchanged; its text is term.toString().
                Row(Modifier.fillMaxWidth().clickable { onSelect.invoke(term) }.testTag("search_history_item"), verticalAlignment = Alignment.CenterVertically) {
                    Text(term.toString(), Modifier.weight(1f))
                    IconButton(onClick = { onRemove.invoke(term) }) { Icon(Icons.Filled.Close, null) }
                }
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    composer.endRestartGroup()?.updateScope(ForEachCollector(items, onSelect, onRemove, 0, 0) as (Composer, Int) -> Unit)
}

/**
 * The feed screen (FeedRoute's content; CollectAdapter is its restart block): a vertical pager over the
 * FeedViewModel whose pages are the first-commit PlayerFeedItemContent (the item: its video, titles, controls and
 * actions through FeedItemContent). A swiped page settles through [settle]; the items' actions: like and favorite
 * through the view model, the comments in the sheet; a guest logs in first ([onLogin]), then the action is done
 * (LikeCommentContinuation, once back from the login page). [isLoggedIn] is not read here (a guest is told by the
 * store's token).
 */
fun collectValues(
    vm: FeedViewModel, store: ContentCacheStore, isLoggedIn: Boolean, progressDuration: Int, openCreator: (Int) -> Unit,
    setScrolling: (Boolean) -> Any?, openDrama: (Int, String?, String?) -> Unit, onLogin: () -> Unit, settle: (Int, Any?) -> Any?,
    language: String, initialPage: Int, beyondViewportPageCount: Int, onRetry: () -> Unit, composer: Composer, changed: Int,
) {
    // Opens the screen's restart group; it is closed after the body, with CollectAdapter as the
    // restart block.
    composer.startRestartGroup(-1358097624)
    // The feed's state is read in the screen's own group: a change recomposes the screen through its restart block.
    val feed = composer.compose { vm.state.collectAsState() }
    // This snapshot is captured by the pager's page-count lambda, its key function and the page
    // content; a new value recomposes the whole group.
    val state = feed.value
    composer.compose {
        // The page count is read from state.items each time it is needed, so the pager follows the
        // list's size; initialPage applies only when the pager state is first created.
        val pager = rememberPagerState(initialPage) { state.items.size }
        val feedPager = remember(pager) { FeedPagerState(pager) }
        // One holder is kept and its value overwritten on every recomposition, so page content
        // that reads pages.value sees the latest feed state.
        val pages = remember { mutableStateOf(state) }
        pages.value = state
        // The feed plays while the tab is shown and resumed (beside FeedRoute's listener, the entry's lifecycle events).
        val owner = LocalLifecycleOwner.current
        // Starts true, so playback can start before the first ON_RESUME arrives.
        val screenActive = remember { mutableStateOf(true) }
        // Keyed on vm and owner: when either changes, onDispose removes the old observer before a
        // new one is added.
        DisposableEffect(vm, owner) {
            val shown = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) screenActive.value = true
                if (event == Lifecycle.Event.ON_PAUSE) screenActive.value = false
            }
            // addObserver replays events up to the owner's current state, so an already-resumed
            // owner sets screenActive to true at once.
            owner.lifecycle.addObserver(shown)
            onDispose { owner.lifecycle.removeObserver(shown) }
        }
        // While the pager scrolls the feed holds its loads and playback ([setScrolling]).
        LaunchedEffect(pager, vm) { withContext(Dispatchers.Main.immediate) {
            // snapshotFlow emits only when the value changes, so setScrolling hears each start and
            // each stop once.
            snapshotFlow { pager.isScrollInProgress }.collect { setScrolling.invoke(it) }
        } }
        // The players are used on the main thread only (the effects may run elsewhere under a test's clock).
        LaunchedEffect(pager, vm) { withContext(Dispatchers.Main.immediate) {
            // A settled page is passed on only if it differs from the view model's index and has a
            // slot; for example, with index 3, settling on 3 does nothing and settling on 4 calls
            // settle(4, slot).
            snapshotFlow { pager.settledPage }.collect { page ->
                if (page != vm.state.value.index) vm.getOrCreateSlot(page)?.let { settle.invoke(page, it) }
            }
        } }

        // The items' actions: like and favorite through the view model, the comments in the sheet; a guest logs in
        // first, and the action is done once the token is there.
        val token = remember { mutableStateOf<String?>(null) }
        // The token and user id are copied into holders on every recomposition, so code given the
        // holders reads the latest values.
        token.value = store.accessToken.collectAsState(null).value
        val account = remember { mutableStateOf<String?>(null) }
        account.value = store.loggedInUserId.collectAsState(null).value
        // What a guest asked for outlives the login page (kept with the route's saved state).
        val pending = rememberSaveable { mutableStateOf<String?>(null) }
        // A value of -1 means no item or episode is waiting for login.
        val pendingItem = rememberSaveable { mutableIntStateOf(-1) }
        val pendingEpisode = rememberSaveable { mutableIntStateOf(-1) }
        // The sheet's state uses remember, not rememberSaveable, so unlike the pending action it
        // is lost if the screen's saved state is restored.
        val sheetOpen = remember { mutableStateOf(false) }
        val focusInput = remember { mutableStateOf(false) }
        val selectedId = remember { mutableIntStateOf(-1) }
        val selectedEpisode = remember { mutableIntStateOf(-1) }
        // A blank or missing token stores the action with the item's id and version, then opens
        // login; with a token, "comment" opens the sheet for that item's version, and any other
        // action goes to submitLike.
        val onAction = { item: Any?, action: Any? ->
            item as FeedItem
            action as String
            val t = token.value
            if (t.isNullOrBlank()) {
                pending.value = action
                pendingItem.intValue = item.id
                pendingEpisode.intValue = item.version
                onLogin()
            } else if (action == "comment") {
                selectedId.intValue = item.id
                selectedEpisode.intValue = item.version
                sheetOpen.value = true
            } else {
                vm.submitLike(action, t, true)
            }
        }
        // Runs again whenever the token changes and does nothing unless an action is pending;
        // after login the new token restarts it, and the continuation gets a callback that clears
        // pending.
        LaunchedEffect(token.value) {
            val action = pending.value ?: return@LaunchedEffect
            // The current item is taken from the view model's index when the effect runs, which
            // may not be the item saved in pendingItem.
            val current = vm.state.value.getItem(vm.state.value.index)
            LikeCommentContinuation(action, current, pendingItem.intValue, pendingEpisode.intValue, { pending.value = null }, vm, token, sheetOpen,
                focusInput, selectedId, selectedEpisode).invoke()
        }

        // These holders are created once and passed to every page's content, so a change made on
        // one page is seen by all of them.
        val gestures = remember { mutableStateOf(true) }
        val playing = remember { mutableStateOf(false) }
        val overlayOpen = remember { mutableStateOf(false) }
        val audio = remember { mutableStateOf(false) }
        // Snapshot maps, so a write recomposes whatever reads the changed key.
        val counts = remember { mutableStateMapOf<Int, Int>() }
        val favorites = remember { mutableStateMapOf<Int, Boolean>() }
        val scope = rememberCoroutineScope()
        val density = LocalDensity.current
        val caption = MaterialTheme.typography.bodySmall
        val insets = remember { WindowInsets(0, 0, 0, 0) }
        val onItemClick = { item: Any? -> openDrama((item as FeedItem).dramaId, null, null) }

        Box(Modifier.fillMaxSize().background(Color.Black)) {
            // Keying pages by item id keeps each page's remembered state with its item when the
            // list shifts; beyondViewportPageCount sets how many off-screen pages stay composed.
            VerticalPager(pager, Modifier.fillMaxSize(), beyondViewportPageCount = beyondViewportPageCount, key = { state.items[it].id }) { page ->
                val item = state.items[page]
                // The slot is fetched again when the page index or the item's version changes; a
                // null slot leaves the page empty.
                val slot = remember(vm, page, item.version) { vm.getOrCreateSlot(page) } ?: return@VerticalPager
                PlayerFeedItemContent(
                    vm, feedPager, progressDuration, true, gestures, onItemClick, pages, playing, screenActive, overlayOpen, sheetOpen, focusInput, language,
                    audio, insets, 0f, density, caption, onItemClick, onAction, scope, token, counts, favorites, pending, account, selectedId,
                ).invoke(this, page, slot, currentComposer, 0)
            }
            // The comment sheet is drawn above the pager, aligned to the bottom at 60% of the
            // height, and closes by clearing sheetOpen.
            if (sheetOpen.value) {
                EpisodeCommentSheet(selectedEpisode.intValue, store, onLogin, openCreator, { sheetOpen.value = false },
                    Modifier.align(Alignment.BottomCenter).fillMaxWidth().fillMaxHeight(0.6f))
            }
            // A load error takes precedence over an action error.
            val message = state.error ?: state.actionError
            // The message and retry show only while there are no items, so errors leave a filled
            // pager as it is; with no items and no message, a spinner shows instead.
            if (message != null && state.items.isEmpty()) Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(message, color = Color.White)
                TextButton(onRetry) {
                    Text(stringResource(R.string.common_retry), color = Color.White)
                }
            } else if (state.items.isEmpty()) CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
    // Registers CollectAdapter, with every argument and the incoming changed mask, as the restart
    // block; nothing is registered when endRestartGroup returns null.
    @Suppress("UNCHECKED_CAST")
    composer.endRestartGroup()?.updateScope(CollectAdapter(vm, store, isLoggedIn, progressDuration, openCreator, setScrolling, openDrama, onLogin,
        settle, language, initialPage, beyondViewportPageCount, onRetry, changed) as (Composer, Int) -> Unit)
}
