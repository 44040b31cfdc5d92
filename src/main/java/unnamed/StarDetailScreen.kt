/*
 * Renders one star's page as a single LazyColumn driven by the ReaderViewModel's state. The rows
 * run in a fixed order: back, profile header, posts, dramas, load-more, messages and the message
 * input. A guest's follow or post tap is not dropped. The command and post id go into saveable
 * state, login opens, and a LaunchedEffect keyed on login and the pending command hands them to
 * CoroutineAction. Sending a message goes through withLogin instead, so it is never queued.
 * StarPostCard and listKey feed post bodies and item keys into that list.
 */
@file:JvmName("StarDetailScreenKt")
@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.velsaren.R
import kotlinx.coroutines.CoroutineScope

/**
 * The star detail screen (route star/{starId}): profile with follow, posts (paid ones unlock with coins; like,
 * favorite), appearances (dramas, opened with [openDrama]) and messages. Actions that need an account call
 * [onLogin] when nobody is logged in.
 */
@Composable
fun StarDetailScreen(
    starId: Int,
    loginCancelled: Int,
    store: ContentCacheStore,
    onBack: () -> Unit,
    onLogin: () -> Unit,
    openDrama: (Int, String?, String?) -> Unit,
) {
    // The key "star_$starId" gives each star its own ViewModel in the store owner, so a different
    // starId never reuses another star's state; the same starId gets the same instance back.
    val vm: ReaderViewModel = viewModel(key = "star_$starId", factory = EpisodeViewModelFactory(store, starId))
    val state by vm.state.collectAsState()
    // Until the login flow emits, loggedIn reads false, so withLogin and later treat the user as a
    // guest during that first frame.
    val loggedIn by store.isLoggedIn.collectAsState(false)
    val colors = LOCAL_COLORS.current
    // colors.textSecondary holds packed colour bits; toULong feeds them to Color's packed-value
    // constructor unchanged.
    val secondary = Color(colors.textSecondary.toULong())
    // Runs the action only when logged in; otherwise it just opens login and the action is
    // forgotten, unlike later, which stashes it.
    val withLogin = { action: () -> Unit -> if (loggedIn) action() else onLogin() }
    // A guest's follow or post action waits for the login: the first commit's CoroutineAction label 8 runs it once
    // logged in ("follow" through RippleFadeAction kind 8, a post's action through the view model).
    val pending = rememberSaveable { mutableStateOf("") }
    // The post id of the stashed command, 0 for "follow"; both values are saveable so they survive
    // while the login screen is up.
    val pendingPost = rememberSaveable { mutableIntStateOf(0) }
    // The updated state is refreshed on every recomposition, so CoroutineAction reads the current
    // login value rather than the one at creation.
    val signedIn = rememberUpdatedState(loggedIn) as MutableState<Boolean>
    // Rebuilt only when vm changes, so a recomposition does not replace the block the
    // LaunchedEffect below runs.
    val resume = remember(vm) { CoroutineAction(vm, { action: String, postId: Int -> vm.postAction(action, postId) }, signedIn, pending, pendingPost, null, 8) }
    // The effect restarts whenever loggedIn flips or a new command is stashed, cancelling the
    // previous run.
    LaunchedEffect(loggedIn, pending.value, block = resume as suspend CoroutineScope.() -> Unit)
    // Returns true when it took the action for later: guest taps follow, pending becomes "follow",
    // pendingPost 0, login opens, and the caller skips toggleFollow; for a logged-in user it
    // changes nothing and returns false.
    val later = { command: String, postId: Int -> if (loggedIn) false else { pending.value = command; pendingPost.intValue = postId; onLogin(); true } }
    // A post's action by name and post id, as ActionHandler kinds 1-3 send it.
    val postAction: (String, Int) -> Unit = { action, postId -> if (!later(action, postId)) vm.postAction(action, postId) }
    // The list is padded 16 dp with 12 dp between items; every section below is an item or items
    // call inside it, so order here is screen order.
    LazyColumn(Modifier.fillMaxSize().testTag("star_detail"), contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBack) { Text(stringResource(R.string.common_back)) }
            }
        }
        item {
            val star = state.detail
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                AsyncImage(star?.avatarUrl, star?.name, Modifier.size(64.dp).clip(CircleShape), contentScale = ContentScale.Crop)
                Column(Modifier.weight(1f)) {
                    Text(star?.name ?: "", style = MaterialTheme.typography.titleLarge, modifier = Modifier.testTag("star_name"))
                    star?.bio?.let { Text(it, color = secondary, style = MaterialTheme.typography.bodySmall) }
                }
                // The button stays disabled until the profile is loaded and while a follow request
                // is pending, so taps cannot stack up.
                Button(onClick = { if (!later("follow", 0)) vm.toggleFollow() }, enabled = star != null && !state.followPending,
                    modifier = Modifier.testTag("star_follow")) {
                    Text(stringResource(if (state.isMarked) R.string.drama_followed else R.string.drama_follow))
                }
            }
            // A profile load error offers reload; a general error message is cleared by tapping
            // it.
            state.detailError?.let { ErrorContent(it, vm::reload) }
            state.errorMessage?.let { Text(it, color = secondary, modifier = Modifier.clickable(onClick = vm::clearError)) }
        }
        // With no posts (or dramas) the first commit's ScreenRenderer shows its empty line (variant 6, or 11), else the error.
        // While the posts load, the first commit's post placeholder (ScreenRenderer variant 7: text, picture, like and favorite).
        if (state.isLoadingMeta && state.pages.isEmpty()) item { Column { ScreenRenderer(7).invoke(this, currentComposer, 0) } }
        // This runs only once posts are not loading and none came back: the page error if there is
        // one, otherwise the empty line. While posts load, neither branch shows.
        if (!state.isLoadingMeta && state.pages.isEmpty()) {
            val error = state.pageError
            if (error != null) item { Text(error, color = secondary) } else item { ScreenRenderer(6).invoke(this, currentComposer, 0) }
        }
        // Each button goes through ActionHandler with a kind (1 unlock, 2 like, 3 favorite) and
        // the post id, then through postAction, so guests are sent to login.
        items(state.pages, key = listKey(27)) { post ->
            StarPostCard(post, secondary, onUnlock = { ActionHandler(1, postAction).invoke(post.id) },
                onLike = { ActionHandler(2, postAction).invoke(post.id) }, onFavorite = { ActionHandler(3, postAction).invoke(post.id) })
        }
        // Appearances get their own empty or error line, gated on isLoadingMore rather than the
        // posts' loading flag.
        if (!state.isLoadingMore && state.items.isEmpty()) {
            val error = state.loadMoreError
            if (error != null) item { Text(error, color = secondary) } else item { ScreenRenderer(11).invoke(this, currentComposer, 0) }
        }
        items(state.items, key = listKey(5)) { drama ->
            Row(Modifier.fillMaxWidth().clickable { openDrama(drama.id, drama.title, drama.coverUrl) }.testTag("star_drama_${drama.id}"),
                verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                AsyncImage(drama.coverUrl, drama.title, Modifier.size(60.dp, 80.dp), contentScale = ContentScale.Crop)
                Text(drama.title ?: "", style = MaterialTheme.typography.bodyLarge)
            }
        }
        // Load more appears only if more exist and at least one drama is listed, and is disabled
        // while a page is loading.
        if (state.hasMore && state.items.isNotEmpty()) {
            item { TextButton(onClick = vm::loadMore, enabled = !state.isLoadingMore) { Text(stringResource(R.string.common_load_more)) } }
        }
        // A messages error retries with loadMessages, independent of the posts and profile
        // reloads.
        state.messagesError?.let { item { ErrorContent(it, vm::loadMessages) } }
        // Own messages use the onBackground colour, others the secondary one.
        items(state.messages, key = listKey(20)) { message ->
            Text(message.content ?: "", style = MaterialTheme.typography.bodyMedium,
                color = if (message.isMine) Color(colors.onBackground.toULong()) else secondary)
        }
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The message field is the first commit's ComposeLambda4 variant 3 (its hint while empty; the IME's done sends).
                Column(Modifier.weight(1f).testTag("star_message_input")) {
                    // The first argument enables sending only for non-blank text; IME send and the
                    // button both use withLogin, so a guest's message is not kept.
                    ComposeLambda4(state.text.isNotBlank(), { withLogin(vm::sendMessage) }, state.text, { text: String -> vm.updateText(text) })
                        .invoke(this, currentComposer, 0)
                }
                TextButton(onClick = { withLogin(vm::sendMessage) }, modifier = Modifier.testTag("star_message_send")) {
                    Text(stringResource(R.string.drama_detail_comment_send))
                }
            }
        }
    }
}

/** One star post: the first commit's post body (StarDetailLambda kind 11: price and unlock, text, media, like, favorite). */
@Composable
private fun StarPostCard(post: StarDetailState, secondary: Color, onUnlock: () -> Unit, onLike: () -> Unit, onFavorite: () -> Unit) {
    Column(Modifier.fillMaxWidth().testTag("star_post_${post.id}")) {
        // The Column supplies the ColumnScope receiver that StarDetailLambda is invoked with.
        StarDetailLambda(post, onUnlock, onLike, onFavorite, 11).invoke(this, currentComposer, 0)
    }
}

/** The LazyColumn item keys of SwitchFunction: kinds 4 ("creator_" id), 5 ("drama_" id), 20 ("message." id), 27 ("post." id). */
@Suppress("UNCHECKED_CAST")
internal fun <T> listKey(kind: Int): (T) -> Any = SwitchFunction(kind) as (T) -> Any
