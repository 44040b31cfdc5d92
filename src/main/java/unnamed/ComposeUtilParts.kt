@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(InternalComposeApi::class, ExperimentalMaterial3Api::class)

package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Typography
import coil.compose.AsyncImage
import com.velsaren.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter

// ComposeUtil's missing pieces: the R8 lambda classes it builds (restart blocks, effect bodies, slot contents)
// and the few types its home screen, recovery parts and library copies name, which no file holds. Each is named
// as ComposeUtil's line calls it; where a line passes a kind or a default mask, the function takes it.

/** Index navigation that ComposeUtil builds on following/preceding (-1: no neighbour). */
interface TreeNavigator {
    fun nextWithFollower(index: Int): Int
    fun previousWithPredecessor(index: Int): Int
    fun previous(index: Int): Int
    fun next(index: Int): Int
}

/** The uses of a remote image whose memory-cache key tells them apart. */
enum class CacheKind { HERO }

object CacheKeys {
    @JvmStatic
    fun of(url: String, kind: CacheKind): String = kind.name.lowercase() + ":" + url
}

/** One page of the home carousel: a banner's title and image, the banner's id, and the image's cache key. */
class CarouselItem(
    @JvmField val title: String?,
    @JvmField val imageUrl: String,
    @JvmField val subtitle: String?,
    @JvmField val id: Int,
    @JvmField val link: Uri?,
    @JvmField val cacheKey: String,
    defaults: Int,
)

/** The stored counters of ComposeUtil.incrementCounter (one preferences file). */
object CounterStore {
    @JvmStatic
    fun readValue(tag: String?, context: Context, key: String, fallback: String?): String? =
        context.getSharedPreferences("counters", Context.MODE_PRIVATE).getString(key, fallback)

    @JvmStatic
    fun writeValue(tag: String?, context: Context, key: String, value: String) {
        context.getSharedPreferences("counters", Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}

// Restart blocks: each replays its composable with the caller's flags.
fun ImageCarouselRestart(items: List<*>, height: Float, pagerState: PagerState, autoScroll: Boolean, pageContent: Function3<*, *, *, *>?, changed: Int): (Composer, Int) -> Unit =
    { c, _ -> ComposeUtil.ImageCarousel(items, height, pagerState, autoScroll, pageContent, c, updateChangedFlags(changed or 1)) }
/** CarouselPlaceholder's restart block is the first commit's DividerContent. */
fun PlaceholderRestart(height: Float, changed: Int) = DividerContent(height, changed) as (Composer, Int) -> Unit
fun HomeContentRestart(message: String?, topPadding: Float, onRetry: Function0<*>?, changed: Int, kind: Int): (Composer, Int) -> Unit =
    { c, _ -> ComposeUtil.HomeContent(message, topPadding, onRetry, c, updateChangedFlags(changed or 1)) }
fun TabSelectorRestart(tabs: ArrayList<*>, selected: Int, listState: LazyListState, enabled: Boolean, modifier: Modifier, onSelect: Function1<*, *>, changed: Int): (Composer, Int) -> Unit =
    { c, _ -> ComposeUtil.TabSelector(tabs, selected, listState, enabled, modifier, onSelect, c, updateChangedFlags(changed or 1)) }
fun GridRestart(modifier: Modifier, changed: Int, kind: Int): (Composer, Int) -> Unit = { c, _ -> ComposeUtil.EmptyGrid(modifier, c, updateChangedFlags(changed or 1)) }
fun SectionRestart(section: SectionData?, topPadding: Float, changed: Int): (Composer, Int) -> Unit = { c, _ -> ComposeUtil.CategorySection(section, topPadding, c, updateChangedFlags(changed or 1)) }
fun HomeScreenRestart(viewModel: Listener, router: ContentCacheStore?, pageContent: Function3<*, *, *, *>, onSearch: Function0<*>, onProfile: Function0<*>, badge: Int?, active: Boolean,
                      tab: Int, events: kotlinx.coroutines.flow.Flow<Unit>, changed: Int): (Composer, Int) -> Unit =
    { c, _ -> ComposeUtil.HomeScreen(viewModel, router, pageContent, onSearch, onProfile, badge, active, tab, events, c, updateChangedFlags(changed or 1)) }
fun ErrorRestart(message: String, changed: Int, kind: Int): (Composer, Int) -> Unit = { c, _ -> ComposeUtil.errorMessage(message, c, updateChangedFlags(changed or 1)) }
fun TextFieldRestart(value: String, onValueChange: Function1<*, *>, label: String, tag: String?, highlighted: Boolean, supporting: String?, keyboardType: Int, imeAction: Int,
                     onDone: Function0<*>?, placeholder: String?, trailing: Function2<*, *, *>?, changed: Int, changed1: Int, defaults: Int): (Composer, Int) -> Unit =
    { c, _ ->
        ComposeUtil.textField(value, onValueChange, label, tag, highlighted, supporting, keyboardType, imeAction, onDone, placeholder, trailing, c,
            updateChangedFlags(changed or 1), updateChangedFlags(changed1), defaults)
    }
fun HeaderRestart(changed: Int, defaults: Int, title: String, subtitle: String, centered: Boolean): (Composer, Int) -> Unit =
    { c, _ -> ComposeUtil.header(title, subtitle, centered, c, updateChangedFlags(changed or 1), defaults) }
fun StepsRestart(changed: Int, kind: Int): (Composer, Int) -> Unit = { c, _ -> ComposeUtil.AlipayRecoverySteps(updateChangedFlags(changed or 1), c) }
fun ThemeRestart(changed: Int, defaults: Int, kind: Int, content: Function3<*, *, *, *>?, body: ComposableLambda): (Composer, Int) -> Unit =
    { c, _ -> ComposeUtil.AppTheme(content, body, c, updateChangedFlags(changed or 1), defaults) }

/** Remembered factories: 0 the recovery dialog's dismiss request (it stays), 1 the text field's default done action, 6 a new scroll state. */
fun DefaultFactory(kind: Int): Function0<Any?> = when (kind) {
    6 -> { -> ScrollState(0) }
    else -> { -> Unit }
}

/** Semantics blocks: 17 a heading, 18 a polite live region (an error shown), 19 and 20 nothing (the label and the overlay text are cleared). */
fun SemanticsBlock(kind: Int): (SemanticsPropertyReceiver) -> Unit = { receiver ->
    when (kind) {
        17 -> receiver.heading()
        18 -> receiver.liveRegion = LiveRegionMode.Polite
    }
}

fun DescriptionSemantics(label: String, kind: Int): (SemanticsPropertyReceiver) -> Unit = { it.contentDescription = label }

/** A text field's placeholder text, in the secondary colour. */
fun PlaceholderText(type: Typography, palette: ColorPalette, placeholder: String, kind: Int): @Composable () -> Unit =
    { Text(placeholder, color = Color(palette.textSecondary.toULong()), style = type.bodyMedium) }

/** A text field's supporting text (an error under the field). */
fun LabelText(text: String, kind: Int, type: Typography): @Composable () -> Unit = { Text(text, style = type.bodySmall) }

/** The keyboard's done action of a text field. */
fun ImeDoneAction(kind: Int, done: Function0<*>?): KeyboardActionScope.() -> Unit = { done?.invoke() }

/** The recovery dialog's content (2): the reset is done, its button leaves the dialog. */
fun DialogContent(kind: Int, onDismiss: Function0<*>): @Composable () -> Unit = {
    Surface(shape = RoundedCornerShape(24.dp)) {
        Column(Modifier.padding(24.dp), Arrangement.spacedBy(16.dp), Alignment.CenterHorizontally) {
            ComposeUtil.header(stringResource(R.string.recovery_complete_title), stringResource(R.string.recovery_complete_intro), true, currentComposer, 0, 0)
            Button({ onDismiss.invoke() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.recovery_enter)) }
        }
    }
}

/** The recovery dialog's restart block (3). */
fun DialogContent(onDismiss: Function0<*>, changed: Int, kind: Int): (Composer, Int) -> Unit = { c, _ -> ComposeUtil.RecoveryDialog(onDismiss, c, updateChangedFlags(changed or 1)) }

/** A composable lambda of any arity (a ComposableLambda passes Kotlin's checked cast to its lowest arity only). */
private fun <T> erasedLambda(value: Any?): T = value as T

/** AppTheme's content: the wrapper (content) given the body; DEFAULT_CONTENT just draws the body. */
object ThemedContent {
    @JvmField
    val DEFAULT_CONTENT: Function3<*, *, *, *> = { body: Any?, c: Composer, _: Int -> (body as (Composer, Int) -> Unit)(c, 0) }

    operator fun invoke(body: ComposableLambda, content: Function3<*, *, *, *>?, kind: Int): (Composer, Int) -> Unit =
        { c, _ -> erasedLambda<Function3<Any?, Composer, Int, Any?>>(content).invoke(body, c, 0) }
}

/** The accent bar AlipayRecoverySteps draws along its left edge (17). */
fun IndexedCallback(kind: Int, palette: ColorPalette): (DrawScope) -> Unit = { scope ->
    scope.drawLine(Color(palette.accent.toULong()), Offset(0f, 0f), Offset(0f, scope.size.height), 3.dp.value * scope.density)
}

/** The line of a selectable's text that an offset falls on (3). */
fun LineLookup(info: SelectableInfo, offset: Int, kind: Int): () -> Int = { info.textLayoutResult.getLineForOffset(offset) }

/**
 * A moving handle's anchor snapped to the word around [offset]: the word's edges, clipped to the current line;
 * an edge the other handle holds gives the opposite edge, so the selection keeps at least one character.
 */
fun AnchorLookup(info: SelectableInfo, offset: Int, otherOffset: Int, layout: androidx.compose.foundation.text.selection.SelectionLayout, currentLine: Lazy<Int>): () -> Selection.AnchorInfo = {
    val text = info.textLayoutResult
    val line = currentLine.value
    val word = text.getWordBoundary(offset)
    val start = if (text.getLineForOffset(word.start) == line) word.start else text.getLineStart(line.coerceAtMost(text.lineCount - 1))
    val end = if (text.getLineForOffset(word.end) == line) word.end else text.getLineEnd(line.coerceAtMost(text.lineCount - 1))
    when {
        start == otherOffset -> info.anchorForOffset(end)
        end == otherOffset -> info.anchorForOffset(start)
        else -> info.anchorForOffset(if (layout.isStartHandle xor (info.rawCrossStatus == androidx.compose.foundation.text.selection.CrossStatus.CROSSED)) start else end)
    }
}

// ---- The home screen (ComposeUtil.HomeScreen) ----

/** Moves the carousel on to the next banner every 4 s while it auto-scrolls and has more than one banner. */
fun PagerAutoScroll(autoScroll: Boolean, size: Int, pagerState: PagerState, completion: Any?): suspend CoroutineScope.() -> Unit = {
    if (autoScroll && size > 1) {
        while (true) {
            kotlinx.coroutines.delay(4000)
            pagerState.animateScrollToPage((pagerState.currentPage + 1) % size)
        }
    }
}

/** A carousel page (2): the banner's image, filling the page; a tap hands its id, title and image to [pageContent]. */
fun CarouselPageContent(items: List<*>, pageContent: Function3<*, *, *, *>?, context: Context, kind: Int): @Composable androidx.compose.foundation.pager.PagerScope.(Int) -> Unit = { page ->
    val item = items[page] as CarouselItem
    AsyncImage(item.imageUrl, item.title, Modifier.fillMaxSize().clip(RoundedCornerShape(16.dp))
        .clickable { (pageContent as ((Any?, Any?, Any?) -> Any?)?)?.invoke(item.id, item.title, item.imageUrl) }, contentScale = ContentScale.Crop)
}

/** The tabs inside TabSelector's pill: one chip a tab, the selected one in the accent colour. */
fun TabRowContent(tabs: ArrayList<*>, listState: LazyListState, selected: Int, enabled: Boolean, onSelect: Function1<*, *>, shape: androidx.compose.ui.graphics.Shape): @Composable BoxScope.() -> Unit = {
    val colors = LOCAL_COLORS.current
    LazyRow(Modifier.fillMaxWidth(), listState, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
        itemsIndexed(tabs) { index, title ->
            val chosen = index == selected
            Text(title.toString(), Modifier.clip(shape).clickable(enabled) { (onSelect as (Int) -> Any?)(index) }
                .padding(horizontal = 14.dp, vertical = 8.dp), color = Color((if (chosen) colors.accent else colors.textSecondary).toULong()))
        }
    }
}

/** The loading grid of EmptyGrid (1): nine card placeholders. */
fun GridContent(kind: Int): LazyGridScope.() -> Unit = {
    items(9) { HomeUi.shimmer(Modifier.fillMaxWidth().aspectRatio(0.75f), RoundedCornerShape(8.dp), currentComposer, 0, 0) }
}

/** A shelf of dramas: its dramas and what a tap on one does. */
class SectionData(@JvmField val items: List<CollectionItem>, @JvmField val open: Function3<*, *, *, *>?)

/** A shelf (4): its dramas in a row of cards. */
fun SectionContent(kind: Int, section: SectionData?): @Composable BoxScope.() -> Unit = {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(section?.items.orEmpty(), key = { it.id }) { drama -> HomeUi.DramaCard(drama, Modifier.width(100.dp), section?.open) }
    }
}

/** The page count of a pager: the carousel's items (1) or the tabs (2). */
fun PageCount(kind: Int, list: List<*>): () -> Int = { list.size }

/** Per tab: where its grid stood, kept while the tab is left. */
class PageState {
    @JvmField var index = 0
    @JvmField var offset = 0
}

/** Asks the grid to go back to its top (a reselected tab). */
class ScrollSignal {
    @JvmField val requests = mutableIntStateOf(0)
}

/** The dramas of a tab shown so far (their ids). */
class ItemTracker {
    @JvmField val seen = HashSet<Int>()
}

/** Tab sync (9): the tab the tab pager settles on becomes the current title; the move is pending until then. */
fun EffectTask(tabState: PagerState, titles: List<*>, pageStates: MutableMap<Any?, Any?>, pending: State<*>, currentTitle: State<*>, completion: Any?, kind: Int): suspend CoroutineScope.() -> Unit = {
    snapshotFlow { tabState.currentPage }.collect { page ->
        (pending as MutableState<Any?>).value = null
        (currentTitle as MutableState<Any?>).value = titles.getOrNull(page)
    }
}

/** Banners (10): once they have loaded, their hero images are fetched and the items kept for the next reload. */
fun EffectTask(viewModel: Listener, uiState: State<*>, lastItems: State<*>, context: Context, completion: Any?, kind: Int): suspend CoroutineScope.() -> Unit = {
    val state = uiState.value as TabState
    if (state.pendingQuery == null && state.banners.isNotEmpty()) {
        val items = state.banners.map { val url = it.imageUrl.orEmpty(); CarouselItem(it.title, url, null, it.id, null, CacheKeys.of(url, CacheKind.HERO), 16) }
        items.forEach { ComposeUtil.loadHeroBitmap(context, it.imageUrl) }
        (lastItems as MutableState<Any?>).value = items
    }
}

/** Selection: the current title's tab is shown by the view model (its page 1 from the cache or the API). */
fun SelectionEffect(active: Boolean, title: String?, viewModel: Listener, generation: Int, uiState: State<*>, completion: Any?): suspend CoroutineScope.() -> Unit = {
    val state = viewModel.stateFlow.value
    val index = state.dashboardItems.indexOfFirst { it.key == title }
    if (index >= 0 && (index != state.currentTabIndex || state.entries[title] == null)) viewModel.selectTab(index)
}

/** The derived state of the grid (20): true while a tab move is pending. */
fun ComputeTask(pageState: PageState, kind: Int, pending: State<*>): () -> Any? = { pending.value != null }

/** Scroll to top (1): a reselected tab brings its grid back to the top. */
fun ScrollToTopTask(signal: ScrollSignal, pageState: PageState, viewModel: Listener, completion: Any?, kind: Int): suspend () -> Unit = {
    pageState.index = 0
    pageState.offset = 0
    signal.requests.intValue++
}

/** Page load: a shown tab without an entry is fetched; a new tab starts at its top. */
fun PageLoadTask(active: Boolean, pageStates: MutableMap<Any?, Any?>, uiState: State<*>, signal: ScrollSignal, viewModel: Listener, completion: Any?): suspend CoroutineScope.() -> Unit = {
    val state = uiState.value as TabState
    val key = state.currentKey()
    if (key != null && state.entries[key] == null) viewModel.selectTab(state.currentTabIndex)
}

/** Load more: whether the grid shows its last rows, so the current tab's next page is due. */
class GridLoadMore(@JvmField val gridState: LazyGridState, @JvmField val tabState: PagerState, @JvmField val gridProgress: State<*>, @JvmField val pageState: PageState) {
    fun due(): Boolean {
        val info = gridState.layoutInfo
        val last = info.visibleItemsInfo.lastOrNull()?.index ?: return false
        return gridProgress.value != true && last >= info.totalItemsCount - 1
    }
}

/** Pull to refresh (3): reloads what the current tab shows. */
fun RefreshAction(viewModel: Listener, kind: Int): () -> Unit = { viewModel.retryCurrentTab() }

/** The pull-to-refresh indicator. */
fun RefreshIndicator(refreshState: PullToRefreshState, uiState: State<*>, kind: Int): @Composable BoxScope.() -> Unit = {
    PullToRefreshDefaults.Indicator(refreshState, (uiState.value as TabState).currentTab().isRefreshing, Modifier.align(Alignment.TopCenter))
}

/**
 * The home body under the pull-to-refresh: the tabs, then in the grid the banner carousel (or its placeholder while it
 * loads), the home-first shelf and the current tab's dramas, with its error, empty state and next pages.
 */
fun HomeBody(
    loadMore: GridLoadMore, showContent: Boolean, pageExhausted: Boolean, pageState: PageState, gridProgress: State<*>, gridState: LazyGridState,
    titleIndex: Int, listState: LazyListState, tabState: PagerState, tracker: ItemTracker, active: Boolean, scope: CoroutineScope, signal: ScrollSignal,
    viewModel: Listener, title: String?, generation: Int, uiState: State<*>, items: List<*>, carouselState: PagerState, pageContent: Function3<*, *, *, *>,
    barOffset: Float, defaultPage: PageState, gridPadding: Float, cells: GridCells, pageStates: MutableMap<Any?, Any?>,
): @Composable BoxScope.() -> Unit = {
    val state = uiState.value as TabState
    val context = LocalContext.current
    val open = pageContent as (Any?, Any?, Any?) -> Any?
    // A banner of a drama opens the drama; one with a link opens the link in the browser.
    val openBanner: (Any?, Any?, Any?) -> Unit = { id, _, _ ->
        val banner = state.banners.firstOrNull { it.id == id }
        val drama = banner?.itemId
        if (drama != null) open(drama, banner.title, banner.imageUrl)
        else if (banner?.uri != null) try { context.startActivity(Intent(Intent.ACTION_VIEW, banner.uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) } catch (_: ActivityNotFoundException) {}
    }
    val key = state.currentKey()
    val entry = state.currentTab()
    val dramas = entry.content?.items.orEmpty()
    LaunchedEffect(signal.requests.intValue) { if (signal.requests.intValue > 0) gridState.scrollToItem(0) }
    LaunchedEffect(loadMore, key, dramas.size) {
        snapshotFlow { loadMore.due() }.filter { it }.collect { if (!pageExhausted && key != null) viewModel.onTabClicked(state.rev, key) }
    }
    val full: androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(maxLineSpan) }
    Column(Modifier.fillMaxSize()) {
        if (state.dashboardItems.isNotEmpty()) {
            ComposeUtil.TabSelector(ArrayList(state.dashboardItems.map { it.title ?: it.key }), titleIndex, listState, true,
                Modifier.fillMaxWidth().padding(horizontal = gridPadding.dp, vertical = 4.dp), { index: Int -> tabState.requestScrollToPage(index) }, currentComposer, 0)
        }
        LazyVerticalGrid(cells, Modifier.fillMaxWidth().weight(1f), gridState, PaddingValues(gridPadding.dp, 8.dp),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall.dp), verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium.dp)) {
            if (!showContent) {
                if (active) item(span = full) { ComposeUtil.CarouselPlaceholder(160f, currentComposer, 0) }
            } else if (items.isNotEmpty()) {
                item(span = full) { ComposeUtil.ImageCarousel(items, 160f, carouselState, active, openBanner, currentComposer, 0) }
            }
            if (state.extraItems.isNotEmpty()) item(span = full) { ComposeUtil.CategorySection(SectionData(state.extraItems, pageContent), 0f, currentComposer, 0) }
            val error = state.errorMessage()
            when {
                error != null && dramas.isEmpty() -> item(span = full) { ComposeUtil.HomeContent(error, 160f, { viewModel.retryCurrentTab() }, currentComposer, 0) }
                state.isLoading() -> item(span = full) { ComposeUtil.EmptyGrid(Modifier.height(480.dp), currentComposer, 0) }
                entry.content != null && dramas.isEmpty() -> item(span = full) { ComposeUtil.HomeContent(null, 160f, null, currentComposer, 0) }
            }
            items(dramas, key = { "${key}_${it.id}" }) { drama ->
                tracker.seen.add(drama.id)
                HomeUi.DramaCard(drama, Modifier, pageContent)
            }
            // The next page's footer (the first-commit LoadingOrRetryContent): a spinner while it loads, a retry once it failed.
            if (state.isPaging() || error != null && dramas.isNotEmpty()) item(span = full) {
                Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
                    LoadingOrRetryContent(LOCAL_COLORS.current.accent, viewModel).invoke(state.isPaging(), currentComposer, 0)
                }
            }
        }
    }
}

/** The home screen's own composables that ComposeUtil calls with its composer. */
object HomeUi {
    /** A message (an error) with a retry button. */
    @JvmStatic
    fun messagePanel(changed: Int, defaults: Int, onRetry: Function0<*>?, composer: Composer, modifier: Modifier?, message: String) = composer.compose {
        Column((modifier ?: Modifier).padding(Dimens.spacingLarge.dp), Arrangement.spacedBy(8.dp), Alignment.CenterHorizontally) {
            Text(message, color = Color(LOCAL_COLORS.current.textSecondary.toULong()))
            if (onRetry != null) TextButton({ onRetry.invoke() }) { Text(stringResource(R.string.common_retry)) }
        }
    }

    /** A retry button in [color] (LoadingOrRetryContent's: a tab page that failed to load). */
    @JvmStatic
    fun retryButton(onRetry: Function0<*>, color: Long, composer: Composer, changed: Int) = composer.compose {
        TextButton({ onRetry.invoke() }) { Text(stringResource(R.string.common_retry), color = Color(color.toULong())) }
    }

    /** The screen's background behind the bars and the body. */
    @JvmStatic
    fun statusContent(active: Boolean, modifier: Modifier, composer: Composer, changed: Int) = composer.compose {
        Box(modifier.then(ComposeBridge.background(Modifier, LOCAL_COLORS.current.background, androidx.compose.ui.graphics.RectangleShape)))
    }

    /** The top bar: search and the profile, the profile with the count [badge] when there is one. */
    @JvmStatic
    fun homeTopBar(title: String?, navigation: Any?, onSearch: Function0<*>, onProfile: Function0<*>, badge: Int?, elevation: Float, actions: Any?, composer: Composer, changed: Int, defaults: Int) = composer.compose {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.weight(1f))
            IconButton({ onSearch.invoke() }, Modifier.testTag("home_search")) { Icon(Icons.Filled.Search, null) }
            IconButton({ onProfile.invoke() }) {
                if (badge != null && badge > 0) BadgedBox({ Badge { Text(badge.toString()) } }) { Icon(Icons.Filled.Person, null) } else Icon(Icons.Filled.Person, null)
            }
        }
    }

    /** A placeholder box that pulses while its content loads. */
    @JvmStatic
    fun shimmer(modifier: Modifier, shape: androidx.compose.ui.graphics.Shape?, composer: Composer, changed: Int, defaults: Int) = composer.compose {
        Box(modifier.clip(shape ?: RoundedCornerShape(8.dp)).then(ComposeBridge.background(Modifier, LOCAL_COLORS.current.surfaceVariant, androidx.compose.ui.graphics.RectangleShape)).shimmer())
    }

    /** A drama's card: its poster (UiHelpers.PosterHeader) and title; a tap hands id, title and cover to [open]. */
    @Composable
    fun DramaCard(drama: CollectionItem, modifier: Modifier, open: Function3<*, *, *, *>?) {
        Column(modifier.clickable { (open as ((Any?, Any?, Any?) -> Any?)?)?.invoke(drama.id, drama.title, drama.coverUrl) }) {
            Box(Modifier.clip(RoundedCornerShape(8.dp))) { UiHelpers.PosterHeader(drama.coverUrl, drama.title, currentComposer, 0) }
            Text(drama.title ?: "", style = APP_TYPOGRAPHY.bodySmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}

/** The boundary a selection adjustment snaps handles to (ComposeUtil.anchorFor): 21 the paragraph, any other id the word. */
class IndexedLambda(@JvmField val id: Int)

/** Loading placeholders of the app's lists and pages: pulsing boxes in the shape of what loads. */
object Placeholders {
    /** A placeholder as tall as [lines] lines (at least one) of [style]. */
    @JvmStatic
    fun TextPlaceholder(modifier: Modifier, style: TextStyle, lines: Int, composer: Composer, changed: Int, defaults: Int) = composer.compose {
        val lineHeight = with(androidx.compose.ui.platform.LocalDensity.current) {
            (if (style.lineHeight.isSp) style.lineHeight.toDp() else if (style.fontSize.isSp) (style.fontSize * 1.3f).toDp() else 16.dp)
        }
        HomeUi.shimmer(modifier.height(lineHeight * lines.coerceAtLeast(1)), RoundedCornerShape(4.dp), composer, 0, 0)
    }

    @JvmStatic
    fun BoxPlaceholder(modifier: Modifier, shape: androidx.compose.ui.graphics.Shape?, composer: Composer, changed: Int, defaults: Int) = HomeUi.shimmer(modifier, shape, composer, 0, 0)

    /** A card's placeholder: a poster and its title. */
    @JvmStatic
    fun CardPlaceholder(modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) = composer.compose {
        Column(modifier ?: Modifier, Arrangement.spacedBy(6.dp)) {
            HomeUi.shimmer(Modifier.fillMaxWidth().aspectRatio(0.75f), RoundedCornerShape(8.dp), composer, 0, 0)
            HomeUi.shimmer(Modifier.fillMaxWidth(0.7f).height(14.dp), RoundedCornerShape(4.dp), composer, 0, 0)
        }
    }

    /** A list row's placeholder: a square and two lines. */
    @JvmStatic
    fun RowPlaceholder(changed: Int, composer: Composer) = composer.compose {
        Row(Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding.dp, vertical = 8.dp), Arrangement.spacedBy(12.dp), Alignment.CenterVertically) {
            HomeUi.shimmer(Modifier.size(56.dp), RoundedCornerShape(8.dp), composer, 0, 0)
            Column(Modifier.weight(1f), Arrangement.spacedBy(8.dp)) {
                HomeUi.shimmer(Modifier.fillMaxWidth(0.6f).height(14.dp), RoundedCornerShape(4.dp), composer, 0, 0)
                HomeUi.shimmer(Modifier.fillMaxWidth().height(12.dp), RoundedCornerShape(4.dp), composer, 0, 0)
            }
        }
    }

    /** A comment's placeholder: the avatar (when [avatar]) and two lines. */
    @JvmStatic
    fun CommentPlaceholder(modifier: Modifier?, avatar: Boolean, composer: Composer, changed: Int, defaults: Int) = composer.compose {
        Row(modifier ?: Modifier.fillMaxWidth(), Arrangement.spacedBy(10.dp)) {
            if (avatar) HomeUi.shimmer(Modifier.size(32.dp), androidx.compose.foundation.shape.CircleShape, composer, 0, 0)
            Column(Modifier.weight(1f), Arrangement.spacedBy(6.dp)) {
                HomeUi.shimmer(Modifier.fillMaxWidth(0.4f).height(12.dp), RoundedCornerShape(4.dp), composer, 0, 0)
                HomeUi.shimmer(Modifier.fillMaxWidth().height(12.dp), RoundedCornerShape(4.dp), composer, 0, 0)
            }
        }
    }

    /** The spinner at a list's end while its next page loads. */
    @JvmStatic
    fun Indicator(modifier: Modifier, composer: Composer, changed: Int) = composer.compose {
        Box(modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(Modifier.size(24.dp)) }
    }
}

/** LoadingOrRetryContent's retry: the current tab's page again. */
class ViewModelLambda(private val viewModel: Listener) : () -> Unit {
    override fun invoke() = viewModel.retryCurrentTab()
}
