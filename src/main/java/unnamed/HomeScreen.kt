package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.coroutines.flow.distinctUntilChanged
import com.velsaren.R

/** The home screen (route home, DramaRouteLambda kind 1) on the home view model [Listener]. */
object ComposeSearchResults {
    /**
     * Tabs from home-page-tabs with their paged drama grids (page 1 from the content cache), banners (a banner with a
     * drama opens it, one with a link opens the browser) and the home-first shelf. [selected] and [isHome] tell the
     * view model which bottom tab shows and whether it is home; a change of account starts over.
     */
    @JvmStatic
    @Composable
    fun show(
        vm: Listener,
        store: ContentCacheStore,
        openDrama: (Int, String?, String?) -> Unit,
        onSearch: () -> Unit,
        onProfile: () -> Unit,
        selected: Int?,
        isHome: Boolean,
        initialSelectedIndex: Int,
        tabInvalidation: Any?,
    ) {
        val state by vm.stateFlow.collectAsState()
        val context = LocalContext.current
        LaunchedEffect(selected, isHome, tabInvalidation) {
            store.userId.distinctUntilChanged().collect { account -> vm.refresh(selected ?: initialSelectedIndex, account ?: "guest", isHome) }
        }
        val secondary = Color(LOCAL_COLORS.current.textSecondary.toULong())
        val openBanner = { banner: LinkItem ->
            val id = banner.itemId
            val uri = banner.uri
            if (id != null) openDrama(id, banner.title, banner.imageUrl)
            else if (uri != null) try { context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) } catch (_: ActivityNotFoundException) {}
        }
        val tab = state.currentTab()
        val items = tab.content?.items.orEmpty()
        Column(Modifier.fillMaxSize().testTag("home")) {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                androidx.compose.foundation.layout.Spacer(Modifier.weight(1f))
                IconButton(onClick = onSearch, modifier = Modifier.testTag("home_search")) { Icon(Icons.Filled.Search, null) }
                IconButton(onClick = onProfile) { Icon(Icons.Filled.Person, null) }
            }
            if (state.dashboardItems.isNotEmpty()) {
                ScrollableTabRow(state.currentTabIndex.coerceIn(0, state.dashboardItems.size - 1), edgePadding = 8.dp) {
                    state.dashboardItems.forEachIndexed { index, info ->
                        Tab(index == state.currentTabIndex, { vm.selectTab(index) }, Modifier.testTag("home_tab_${info.key}"),
                            text = { Text(info.title ?: info.key) })
                    }
                }
            }
            LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxSize().testTag("home_list"), contentPadding = PaddingValues(12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                if (state.banners.isNotEmpty()) item(span = { GridItemSpan(maxLineSpan) }) {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(state.banners, key = { it.id }) { banner ->
                            AsyncImage(banner.imageUrl, banner.title, Modifier.width(280.dp).height(140.dp).clip(RoundedCornerShape(12.dp))
                                .clickable { openBanner(banner) }.testTag("home_banner_${banner.id}"), contentScale = ContentScale.Crop)
                        }
                    }
                }
                if (state.extraItems.isNotEmpty()) item(span = { GridItemSpan(maxLineSpan) }) {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(state.extraItems, key = { it.id }) { drama -> DramaCard(drama, Modifier.width(100.dp), openDrama) }
                    }
                }
                val error = state.errorMessage()
                if (error != null) item(span = { GridItemSpan(maxLineSpan) }) { ErrorContent(error, vm::retryCurrentTab) }
                if (state.isLoading()) item(span = { GridItemSpan(maxLineSpan) }) {
                    Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                } else if (error == null && tab.content != null && items.isEmpty()) item(span = { GridItemSpan(maxLineSpan) }) {
                    Text(stringResource(R.string.home_empty), color = secondary)
                }
                items(items, key = { "${state.currentKey()}_${it.id}" }) { drama -> DramaCard(drama, Modifier, openDrama) }
                val key = state.currentKey()
                if (key != null && tab.content?.hasMore == true) item(span = { GridItemSpan(maxLineSpan) }) {
                    // Reaching the end asks for the next page of the shown tab.
                    LaunchedEffect(key, items.size) { vm.onTabClicked(state.rev, key) }
                    if (state.isPaging()) Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator(Modifier.size(24.dp)) }
                }
            }
        }
    }

    @Composable
    private fun DramaCard(drama: CollectionItem, modifier: Modifier, openDrama: (Int, String?, String?) -> Unit) {
        Column(modifier.clickable { openDrama(drama.id, drama.title, drama.coverUrl) }.testTag("home_drama_${drama.id}")) {
            AsyncImage(drama.coverUrl, drama.title, Modifier.fillMaxWidth().height(140.dp).clip(RoundedCornerShape(8.dp)), contentScale = ContentScale.Crop)
            Text(drama.title ?: "", style = MaterialTheme.typography.bodySmall, maxLines = 2)
        }
    }
}
