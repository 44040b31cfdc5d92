package unnamed

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velsaren.R
import kotlinx.coroutines.CoroutineScope

// The actions and effects DramaRouteLambda builds (R8 lambda classes no file holds): kind 0 the player route, kind 1 home.

private fun NavHostController.openDrama(dramaId: Int, episodeId: Int, returnToFeed: Boolean) =
    navigate("drama/$dramaId?targetEpisodeId=$episodeId&returnToFeed=$returnToFeed") { launchSingleTop = true }

/** The player entry's request id (kind 16): the effect keys the entry's player session on it; nothing to undo on leave. */
class StringLambda(private val requestId: String, private val kind: Int) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = object : DisposableEffectResult {
        override fun dispose() = Unit
    }
}

/** While the player entry is shown its id is in [blockedIds], the entries the feed (its FeedConfig [host]) doesn't play under. */
class EntryEffectLambda(private val kind: Int, private val host: Any?, private val state: MutableState<*>, private val entry: NavBackStackEntry,
                        private val blockedIds: MutableSet<Any?>) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        blockedIds.add(entry.id)
        return object : DisposableEffectResult {
            override fun dispose() { blockedIds.remove(entry.id) }
        }
    }
}

/** A locked episode opened outside the feed shows its drama (at that episode) instead. */
class DramaNavigationAction(private val navHost: NavHostController, private val dramaId: Int, private val episodeId: Int) : () -> Unit {
    override fun invoke() {
        navHost.popBackStack()
        navHost.openDrama(dramaId, episodeId, false)
    }
}

/** The player route's check once the episode is known: locked ([loginResult] false), not from the feed, not unavailable: [openDrama]. */
class FeedCheckTask(private val fromFeed: Boolean, private val openDrama: Function0<*>, private val loginResult: MutableState<*>,
                    private val dialogVisible: MutableState<*>, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!fromFeed && loginResult.value == false && dialogVisible.value != true) openDrama.invoke()
    }
}

/** Route actions: 9 the recharge page (a guest logs in first), 10 back, 11 the search. */
class RouteAction(private val navHost: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            9 -> MainNavigation.openPayment(navHost, navHost.currentBackStackEntry)
            10 -> navHost.popBackStack()
            else -> navHost.navigate("search?scope=All")
        }
    }
}

/** The unavailable episode dialog's button (kind 16): back. */
class RouteDialogButton(private val kind: Int, private val navHost: NavHostController) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        TextButton({ navHost.popBackStack() }) { Text(stringResource(R.string.common_back)) }
    }
}

object UiConstants {
    /** The unavailable episode dialog's text. */
    @JvmField
    val dialogDefault: Function2<Composer, Int, Unit> = { composer, _ -> composer.compose { Text(messageForErrorType(ErrorType.VIDEO_UNAVAILABLE)) } }
}

/** The load's retry (kind 4): the counter the load effect is keyed on goes up. */
class CounterLambda(private val counter: MutableIntState, private val kind: Int) : () -> Unit {
    override fun invoke() { counter.intValue += 1 }
}

/** The player's login request (kind 1): the login page, back to this entry after it. */
class EntryLambda(private val entry: NavBackStackEntry, private val kind: Int, private val navHost: NavHostController) : (Any?) -> Unit {
    override fun invoke(args: Any?) {
        if (navHost.graph.findNode("login") != null) MainNavigation.requireLogin(navHost, entry)
    }
}

/** The player closed (kind 0): [state] keeps the drama it showed. */
class DramaLambda(private val dramaId: Int, private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() { state.value = dramaId }
}

/** The player's drama link (kind 0): the drama page. */
class DramaRouteAction(private val navHost: NavHostController, private val dramaId: Int, private val kind: Int) : () -> Unit {
    override fun invoke() = navHost.openDrama(dramaId, -1, false)
}

/** The player's creator link (kind 5): the creator page. */
class RouteCallback(private val navHost: NavHostController, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(id: Any?) { navHost.navigate("creator/$id") }
}

/**
 * Home's drama card (kind 2): the drama's episodes start loading at once ([TokenFetcher] in [scope], kept in [prefetch] for
 * the drama route), then the drama page opens.
 */
class ReturnHandlerLambda(private val kind: Int, private val scope: CoroutineScope, private val prefetch: MutableState<Any?>,
                          private val navHost: NavHostController, private val store: ContentCacheStore) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(id: Any?, title: Any?, cover: Any?) {
        (prefetch.value as? TokenFetcher)?.cancel()
        prefetch.value = TokenFetcher(scope, id as Int, store)
        navHost.openDrama(id, -1, false)
    }
}

/** Home's profile button (kind 0): the profile tab. */
class StateRouteAction(private val navHost: NavHostController, private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() = selectTab(navHost, navHost.currentDestination?.route, "profile")
}
