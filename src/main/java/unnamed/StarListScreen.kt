/*
 * Shows a paged list of stars, or the followed stars when following is true. Each mode gets its
 * own ListViewModel. A snapshotFlow of the last visible index feeds ScrollLoadTrigger, which
 * decides when to load more. A nonzero returnValue change refreshes the list. The LazyColumn reads
 * a single state snapshot per composition.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.velsaren.R

/**
 * The star list (route star) or, with [following], the followed stars (route star_following, ComposeLambda2 kind 3):
 * 20 a page, the next page loading as the list nears its end (ScrollLoadTrigger). A star opens with [openStar]; a
 * change of [returnValue] (set when a star detail returns) reloads the list. [showBack] shows the back button.
 */
@Composable
fun StarListScreen(
    store: ContentCacheStore,
    showBack: Boolean,
    openStar: (Int) -> Unit,
    onSearch: () -> Unit,
    onBack: () -> Unit,
    following: Boolean,
    returnValue: Int,
    insets: WindowInsets = WindowInsets(0, 0, 0, 0),
) {
    // The key "stars_$following" keeps the two modes in separate ViewModels; the lambda builds one
    // only when none exists for that key.
    val vm: ListViewModel = viewModel(key = "stars_$following") { ListViewModel(following) }
    val state = vm.uiState.collectAsState()
    val listState = rememberLazyListState()
    // The effect reruns on each change of returnValue; 0 does nothing, so a first composition with
    // 0 triggers no refresh.
    LaunchedEffect(returnValue) { if (returnValue != 0) vm.refresh() }
    LaunchedEffect(vm) {
        // snapshotFlow emits only when the last visible index changes (null with no items shown),
        // so ScrollLoadTrigger is not called on every scroll frame.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }.collect(ScrollLoadTrigger(false, vm, state))
    }
    val s = state.value
    LazyColumn(Modifier.fillMaxSize().windowInsetsPadding(insets).testTag(if (following) "star_following" else "star_list"), listState,
        PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (showBack) item { TextButton(onClick = onBack) { Text(stringResource(R.string.common_back)) } }
        // The error row's retry calls loadMore, not refresh.
        s.errorMessage?.let { item { ErrorContent(it, vm::loadMore) } }
        // The empty content needs all three conditions: not loading, no error and no stars.
        if (!s.isLoading && s.errorMessage == null && s.items.isEmpty()) {
            item { Column(Modifier.fillMaxWidth()) { ComposeSwitchLambda(2, following).invoke(this, currentComposer, 0) } }
        }
        // Items are keyed by star id, so ids must be unique within the list.
        items(s.items, key = { it.id }) { star ->
            Row(Modifier.fillMaxWidth().clickable { openStar(star.id) }.testTag("star_item_${star.id}"),
                verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                AsyncImage(star.avatarUrl, star.name, Modifier.size(48.dp).clip(CircleShape), contentScale = ContentScale.Crop)
                Column {
                    Text(star.name ?: "", style = MaterialTheme.typography.bodyLarge)
                    star.bio?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
            }
        }
    }
}
