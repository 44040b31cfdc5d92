package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.velsaren.R
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
private fun feedViewModel(store: ContentCacheStore): FeedViewModel {
    val context = LocalContext.current.applicationContext
    return androidx.lifecycle.viewmodel.compose.viewModel { FeedViewModel(context, store) }
}

/**
 * The feed tab (route feed): the body of FeedRoute, which no file holds. A vertical pager over the first-commit
 * FeedViewModel whose pages are the first-commit PlayerFeedItemContent (the item: its video, titles, controls and
 * actions through FeedItemContent). The route keeps the session (resumed or not), the settle of a swiped page
 * (SettleFunction), the progress reports, the actions of the items (a guest logs in first, then the action is
 * done: LikeCommentContinuation, once back from the login page) and the comment sheet.
 */
@Composable
fun FeedScreen(
    store: ContentCacheStore, openDrama: (Int) -> Unit, openCreator: (Int) -> Unit, onLogin: () -> Unit, vm: FeedViewModel = feedViewModel(store),
) {
    val state by vm.state.collectAsState()
    val pager = rememberPagerState { state.items.size }
    val feedPager = remember(pager) { FeedPagerState(pager) }
    val pages = remember { mutableStateOf(state) }
    pages.value = state
    val screenActive = remember { mutableStateOf(true) }
    // The feed plays while the tab is shown and resumed; leaving it ends the session (its progress is saved).
    val owner = LocalLifecycleOwner.current
    DisposableEffect(vm, owner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) { vm.setSessionActive(true); vm.setActive(true); screenActive.value = true }
            if (event == Lifecycle.Event.ON_PAUSE) { vm.setActive(false); screenActive.value = false }
        }
        owner.lifecycle.addObserver(observer)
        // The first-commit teardown (CleanupTask kind 3): the observer goes, the feed stops and its session ends.
        CleanupTask(owner, observer, vm, 3)
    }
    val settle = remember(vm) { SettleFunction(vm) }
    // While the pager scrolls the feed holds its loads and playback (FeedViewModel.setScrolling, ScreenCallback id 2).
    val setScrolling = remember(vm) { ScreenCallback(vm, 2) }
    LaunchedEffect(pager, vm) { withContext(Dispatchers.Main.immediate) {
        snapshotFlow { pager.isScrollInProgress }.collect { setScrolling.invoke(it) }
    } }
    // The players are used on the main thread only (the effects may run elsewhere under a test's clock).
    LaunchedEffect(pager, vm) { withContext(Dispatchers.Main.immediate) {
        snapshotFlow { pager.settledPage }.collect { page ->
            if (page != vm.state.value.index) vm.getOrCreateSlot(page)?.let { settle.invoke(page, it) }
        }
    } }

    // The items' actions: like and favorite through the view model, the comments in the sheet; a guest logs in
    // first, and the action is done once the token is there.
    val token = remember { mutableStateOf<String?>(null) }
    token.value = store.accessToken.collectAsState(null).value
    val account = remember { mutableStateOf<String?>(null) }
    account.value = store.loggedInUserId.collectAsState(null).value
    // What a guest asked for outlives the login page (kept with the route's saved state).
    val pending = rememberSaveable { mutableStateOf<String?>(null) }
    val pendingItem = rememberSaveable { mutableIntStateOf(-1) }
    val pendingEpisode = rememberSaveable { mutableIntStateOf(-1) }
    val sheetOpen = remember { mutableStateOf(false) }
    val focusInput = remember { mutableStateOf(false) }
    val selectedId = remember { mutableIntStateOf(-1) }
    val selectedEpisode = remember { mutableIntStateOf(-1) }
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
    LaunchedEffect(token.value) {
        val action = pending.value ?: return@LaunchedEffect
        val current = vm.state.value.getItem(vm.state.value.index)
        LikeCommentContinuation(action, current, pendingItem.intValue, pendingEpisode.intValue, { pending.value = null }, vm, token, sheetOpen,
            focusInput, selectedId, selectedEpisode).invoke()
    }

    val gestures = remember { mutableStateOf(true) }
    val playing = remember { mutableStateOf(false) }
    val overlayOpen = remember { mutableStateOf(false) }
    val audio = remember { mutableStateOf(false) }
    val counts = remember { mutableStateMapOf<Int, Int>() }
    val favorites = remember { mutableStateMapOf<Int, Boolean>() }
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val caption = MaterialTheme.typography.bodySmall
    val insets = remember { WindowInsets(0, 0, 0, 0) }
    val onItemClick = { item: Any? -> openDrama((item as FeedItem).dramaId) }
    val language = Locale.getDefault().toLanguageTag()

    Box(Modifier.fillMaxSize().background(Color.Black)) {
        VerticalPager(pager, Modifier.fillMaxSize(), key = { state.items[it].id }) { page ->
            val item = state.items[page]
            val slot = remember(vm, page, item.version) { vm.getOrCreateSlot(page) } ?: return@VerticalPager
            PlayerFeedItemContent(
                vm, feedPager, 300, true, gestures, onItemClick, pages, playing, screenActive, overlayOpen, sheetOpen, focusInput, language,
                audio, insets, 0f, density, caption, onItemClick, onAction, scope, token, counts, favorites, pending, account, selectedId,
            ).invoke(this, page, slot, currentComposer, 0)
        }
        if (sheetOpen.value) {
            EpisodeCommentSheet(selectedEpisode.intValue, store, onLogin, openCreator, { sheetOpen.value = false },
                Modifier.align(Alignment.BottomCenter).fillMaxWidth().fillMaxHeight(0.6f))
        }
        val message = state.error ?: state.actionError
        if (message != null && state.items.isEmpty()) Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(message, color = Color.White)
            TextButton(vm::loadNextPage) {
                Text(stringResource(R.string.common_retry), color = Color.White)
            }
        } else if (state.items.isEmpty()) CircularProgressIndicator(Modifier.align(Alignment.Center))
    }
}
