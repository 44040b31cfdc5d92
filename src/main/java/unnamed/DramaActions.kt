package unnamed

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

/*
 * The click actions DramaActionContent (and ComposeLambda2) remember for the star, creator, search, invite and
 * account-security destinations.
 */

/** kind 23: the creator page's login; every other kind (7, 8, 19-22, 27): back. */
class NavigateAction(private val nav: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 23) {
            if (nav.graph.findNode("login") != null) MainNavigation.requireLogin(nav, nav.currentBackStackEntry)
        } else {
            nav.popBackStack()
        }
    }
}

/** kinds 3 and 4: log in first, resuming [entry]'s page afterwards. */
class DeleteAction(private val entry: NavBackStackEntry, private val nav: NavHostController, private val kind: Int) : () -> Unit {
    constructor(nav: NavHostController, entry: NavBackStackEntry, kind: Int) : this(entry, nav, kind)

    override fun invoke() {
        if (nav.graph.findNode("login") != null) MainNavigation.requireLogin(nav, entry)
    }
}

/** kinds 1, 5, 6: open a drama (id, title, cover) from the search, star or creator page. */
class FlowLambda(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val session: MutableState<*>,
    private val nav: NavHostController,
    private val store: ContentCacheStore
) : (Int, String?, String?) -> Unit {
    override fun invoke(dramaId: Int, title: String?, cover: String?) {
        nav.navigate("drama/$dramaId?targetEpisodeId=-1&returnToFeed=false")
    }
}

/** kind 1: open a star; kind 2: open a creator (the search results). */
class FetchAction(private val nav: NavHostController, private val kind: Int) : (Int) -> Unit {
    override fun invoke(id: Int) {
        nav.navigate(if (kind == 1) "star/$id" else "creator/$id")
    }
}

/** The session state DramaActionContent reads (AppNavGraph's session holder): the stored access token. */
@androidx.compose.runtime.Composable
fun rememberSession(store: ContentCacheStore): MutableState<String?> {
    val session = androidx.compose.runtime.remember(store) { androidx.compose.runtime.mutableStateOf<String?>(null) }
    androidx.compose.runtime.LaunchedEffect(store) { store.accessToken.collect { session.value = it } }
    return session
}
