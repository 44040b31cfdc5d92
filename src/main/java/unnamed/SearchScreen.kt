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

/** The followed creators so far (GET creators/following, 20 a page) and the load state. */
data class FollowedCreatorsState(
    val creators: List<Episode> = emptyList(),
    val page: Int = 0,
    val totalPages: Int = 1,
    val loading: Boolean = false,
    val error: String? = null,
)

class FollowedCreatorsViewModel : ViewModel() {
    private val api = ServiceLocator.api
    val state = MutableStateFlow(FollowedCreatorsState())

    init {
        loadMore()
    }

    fun refresh() {
        state.value = FollowedCreatorsState()
        loadMore()
    }

    fun loadMore() {
        val s = state.value
        if (s.loading || s.page >= s.totalPages) return
        state.value = s.copy(loading = true, error = null)
        viewModelScope.launch {
            try {
                val res = api.getFollowingCreators(s.page + 1, 20)
                val data = res.data
                state.update {
                    if (res.code == 0 && data != null) {
                        it.copy(creators = it.creators + data.items, page = s.page + 1, totalPages = data.totalPages ?: (s.page + 1), loading = false)
                    } else {
                        it.copy(loading = false, error = messageFor(res.code, res.message ?: ""))
                    }
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                state.update { it.copy(loading = false, error = errorMessage(e)) }
            }
        }
    }
}

/** The followed creators screen (route creator_following); a row opens that creator through [openCreator]. */
@Composable
fun searchToolbarActions(onBack: () -> Unit, openCreator: (Int) -> Unit) {
    val vm: FollowedCreatorsViewModel = viewModel()
    val state by vm.state.collectAsState()
    val secondary = Color(LOCAL_COLORS.current.textSecondary.toULong())
    LazyColumn(Modifier.fillMaxSize().testTag("creator_following"), contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item { TextButton(onClick = onBack) { Text(stringResource(R.string.common_back)) } }
        state.error?.let { item { ErrorContent(it, vm::refresh) } }
        if (!state.loading && state.error == null && state.creators.isEmpty()) item { Text(stringResource(R.string.home_empty), color = secondary) }
        items(state.creators, key = listKey(4)) { creator ->
            Row(Modifier.fillMaxWidth().clickable { openCreator(creator.id) }.testTag("followed_creator_${creator.id}"),
                verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                CreatorComposables.showCreatorAvatar(creator, 48f, null, currentComposer, 0)
                Text(creator.creatorName ?: creator.nickname ?: "", style = MaterialTheme.typography.bodyLarge)
            }
        }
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
    composer.startRestartGroup(-1386436475)
    composer.compose {
        Column(Modifier.fillMaxWidth()) {
            for (term in items) {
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
