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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.velsaren.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

// The profile's favorites and purchased pages (routes "favorites", "purchased"): a list of the user's
// dramas whose rows are ItemContentLambda's cards (kind 2 favorites, 3 purchases); and the followed
// dramas page (route "drama_follows") by section.

object ItemCard {
    /** A drama row's title: its title, or "" when it has none. */
    @JvmStatic fun titleOf(drama: CollectionItem): String = drama.title ?: ""

    /** What a drama card shows as its poster (InfoCard takes the cover URL first, then the title it shows). */
    @JvmStatic fun coverOf(drama: CollectionItem): String? = drama.coverUrl

    /** The alternative title when it is set, otherwise the title. */
    @JvmStatic fun preferredTitle(altTitle: String?, title: String?): String = altTitle?.takeIf { it.isNotBlank() } ?: title ?: ""

    /** A collection row: poster, title, subtitle and a caption (date, price); a tap opens the drama. */
    @JvmStatic @Composable fun render(title: String, subtitle: String?, posterPath: String?, caption: String, onClick: () -> Unit) {
        val colors = LOCAL_COLORS.current
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp, 8.dp),
            Arrangement.spacedBy(12.dp), Alignment.CenterVertically,
        ) {
            AsyncImage(posterPath, title, Modifier.size(64.dp, 88.dp).clip(RoundedCornerShape(8.dp)), contentScale = ContentScale.Crop)
            Column(Modifier.weight(1f), Arrangement.spacedBy(4.dp)) {
                Text(title, color = Color(colors.onBackground.toULong()), style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (!subtitle.isNullOrBlank()) Text(subtitle, color = Color(colors.textSecondary.toULong()), maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(caption, color = Color(colors.textSecondary.toULong()), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** A drama card's click: opens the drama (id, title, cover). */
class ItemClickLambda(
    private val open: (Int, String?, String?) -> Unit, private val drama: CollectionItem, private val title: String, private val kind: Int,
) : () -> Unit {
    override fun invoke() = open(drama.id, title, drama.coverUrl)
}

/** A favorite's (kind 1) or purchase's (kind 4) click: opens its drama. */
class ItemActionLambda(
    private val open: (Int, String?, String?) -> Unit, private val item: Any, private val title: String, private val kind: Int,
) : () -> Unit {
    override fun invoke() = when (val it = item) {
        is FavoriteItem -> open(it.dramaId ?: it.id, title, it.posterPath)
        is PurchasedItem -> open(it.dramaId ?: it.id, title, it.posterPath)
        else -> Unit
    }
}

data class CollectionState<T>(val items: List<T> = emptyList(), val loading: Boolean = false, val error: String? = null)

/** Loads every page of one of the user's lists (pages of 20 until the last page or a short one). */
class CollectionViewModel<T>(private val fetch: suspend (page: Int, pageSize: Int) -> ApiResponse<CacheEntry2<T>>) : ViewModel() {
    val state = MutableStateFlow(CollectionState<T>())

    fun load() {
        if (state.value.loading) return
        state.value = state.value.copy(loading = true, error = null)
        viewModelScope.launch {
            try {
                val collected = ArrayList<T>()
                var page = 1
                while (true) {
                    val response = fetch(page, 20)
                    val body = response.data
                    if (response.code != 0 || body == null) {
                        state.value = state.value.copy(loading = false, error = messageFor(response.code, response.message ?: ""))
                        return@launch
                    }
                    collected.addAll(body.items)
                    val last = body.totalPages?.let { page >= it } ?: (body.items.size < 20)
                    if (last || body.items.isEmpty()) break
                    page++
                }
                state.value = CollectionState(collected)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                state.value = state.value.copy(loading = false, error = errorMessage(e))
            }
        }
    }
}

@Composable
private fun <T> CollectionScreen(title: String, kind: Int, model: CollectionViewModel<T>, empty: String, onBack: () -> Unit, openDrama: (Int, String?, String?) -> Unit) {
    val state by model.state.collectAsState()
    val colors = LOCAL_COLORS.current
    LaunchedEffect(model) { model.load() }
    Column(Modifier.fillMaxSize().background(Color(colors.background.toULong()))) {
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.common_back), tint = Color(colors.onBackground.toULong())) }
            Text(title, Modifier.weight(1f), color = Color(colors.onBackground.toULong()), style = MaterialTheme.typography.titleLarge)
        }
        val error = state.error
        when {
            state.loading && state.items.isEmpty() -> Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
            error != null && state.items.isEmpty() -> Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
                Text(error, color = Color(colors.textSecondary.toULong()))
                TextButton(model::load) { Text(stringResource(R.string.common_retry)) }
            }
            state.items.isEmpty() -> Box(Modifier.fillMaxSize(), Alignment.Center) { Text(empty, color = Color(colors.textSecondary.toULong())) }
            else -> {
                val rows = ItemContentLambda(state.items, openDrama as Function3<*, *, *, *>, kind)
                LazyColumn(Modifier.fillMaxSize()) {
                    items(state.items.size) { index -> rows.invoke(this, index, currentComposer, 0) }
                }
            }
        }
    }
}

/** The favorites page (route "favorites"). */
@Composable
fun FavoritesScreen(onBack: () -> Unit, openDrama: (Int, String?, String?) -> Unit) {
    val model: CollectionViewModel<FavoriteItem> = viewModel { CollectionViewModel { page, size -> ServiceLocator.api.getFavorites(page, size) } }
    CollectionScreen(stringResource(R.string.player_favorite), 2, model, stringResource(R.string.favorites_empty_action), onBack, openDrama)
}

/** The purchased dramas page (route "purchased"). */
@Composable
fun PurchasedScreen(onBack: () -> Unit, openDrama: (Int, String?, String?) -> Unit) {
    val model: CollectionViewModel<PurchasedItem> = viewModel { CollectionViewModel { page, size -> ServiceLocator.api.getPurchasedDramas(page, size) } }
    CollectionScreen(stringResource(R.string.episode_status_purchased), 3, model, stringResource(R.string.favorites_empty_action), onBack, openDrama)
}

/** One section of the followed dramas (status UPDATED, WAITING or COMPLETED), loaded by skip and limit. */
data class DramaFollowsSection(@JvmField val items: List<FollowedDramaItem> = emptyList(), @JvmField val loading: Boolean = false, @JvmField val loaded: Boolean = false, @JvmField val error: String? = null, @JvmField val hasMore: Boolean = false) {
    companion object {
        /** CoroutineTask2 case 2's copy: a loaded page (no error) or a failure; null items, or bit 32 of [defaults], keep the section's own. */
        @JvmStatic fun copy(cur: DramaFollowsSection, items: List<*>?, refreshed: Boolean?, loading: Boolean, error: String?, offset: Int, hasMore: Boolean, defaults: Int) =
            DramaFollowsSection((items ?: cur.items) as List<FollowedDramaItem>, loading, cur.loaded || error == null, error, if (defaults and 32 != 0) cur.hasMore else hasMore)
    }
}

/** The followed dramas by section (the first commit's CoroutineTask2 case 2 loads a page); opening a drama with new episodes marks them seen. */
class DramaFollowsModel(@JvmField val store: ContentCacheStore) : ViewModel() {
    val state = MutableStateFlow(FollowsState(SECTIONS.associateWith { DramaFollowsSection() }))

    fun loadAll() = SECTIONS.forEach { load(it, true) }

    /** Loads a section's first page ([reset]) or its next one. */
    fun load(status: String, reset: Boolean) {
        val current = state.value.sections.getValue(status)
        if (current.loading) return
        update(status) { it.copy(loading = true, error = null) }
        viewModelScope.launch(block = CoroutineTask2(this, status, if (reset) 0 else current.items.size, reset, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Marks a drama's new episodes seen (POST dramas/{id}/follow/seen), then reloads the sections. */
    fun markSeen(item: FollowedDramaItem) {
        viewModelScope.launch {
            try {
                val token = store.accessToken.first()
                if (ServiceLocator.api.markDramaSeen(item.dramaId ?: item.id, "Bearer $token", NoRetryTag).code == 0) loadAll()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                update("UPDATED") { it.copy(error = errorMessage(e)) }
            }
        }
    }

    private fun update(status: String, change: (DramaFollowsSection) -> DramaFollowsSection) {
        state.value = FollowsState(state.value.sections + (status to change(state.value.sections.getValue(status))))
    }

    companion object {
        val SECTIONS = listOf("UPDATED", "WAITING", "COMPLETED")
        const val PAGE_SIZE = 20
    }
}

/** The followed dramas page (route "drama_follows"): new episodes, waiting for updates, completed. */
@Composable
fun DramaFollowsScreen(store: ContentCacheStore, onBack: () -> Unit, onBrowse: () -> Unit, openDrama: (Int, String?, String?) -> Unit) {
    val model: DramaFollowsModel = viewModel { DramaFollowsModel(store) }
    val follows = model.state.collectAsState()
    val colors = LOCAL_COLORS.current
    LaunchedEffect(model) { model.loadAll() }
    Column(Modifier.fillMaxSize().background(Color(colors.background.toULong()))) {
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.common_back), tint = Color(colors.onBackground.toULong())) }
            Text(stringResource(R.string.drama_followed), Modifier.weight(1f), color = Color(colors.onBackground.toULong()), style = MaterialTheme.typography.titleLarge)
        }
        // The sections, their rows and the all-empty placeholder are the first commit's SwitchingFunction kind 1.
        val row: @Composable (Any?) -> Unit = { any ->
            val item = any as FollowedDramaItem
            val caption = if (item.hasUpdate) "+${item.unseenCount} · ${stringResource(R.string.drama_follows_updated)}" else stringResource(R.string.common_episode_index, item.latestEpisodeNumber)
            ItemCard.render(item.title ?: "", null, item.coverUrl, caption) {
                if (item.hasUpdate) model.markSeen(item)
                openDrama(item.dramaId ?: item.id, item.title, item.coverUrl)
            }
        }
        LazyColumn(Modifier.fillMaxSize(), content = SwitchingFunction(follows, onBrowse, model, row, 1) as LazyListScope.() -> Unit)
    }
}
