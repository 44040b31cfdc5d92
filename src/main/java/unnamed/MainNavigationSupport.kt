package unnamed

import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScope
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.velsaren.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

// What MainNavigation.MainScreen calls: its view models, the startup and consent flow, the tab bar,
// the exit dialog and the NavHost.

/** The view models MainScreen asks Koin for; started once from VelsarenApp (tests may start it again). */
val appModule = module {
    viewModel { params -> MainViewModel(params.get()) }
    viewModel { params -> SyncViewModel(params.get(), params.get()) }
}

fun startAppKoin(app: Application) {
    if (GlobalContext.getOrNull() == null) {
        startKoin { modules(appModule) }
    }
}

/** Session-wide work of the main screen: the account and the guest progress follow each login. */
class MainViewModel(private val cache: ContentCacheStore) : ViewModel() {
    private var started = false

    fun start() {
        if (started) return
        started = true
        viewModelScope.launch {
            // Each new session (and the one stored at start) gets its account reloaded, its
            // nickname filled in and the guest progress moved into it.
            cache.accessToken.distinctUntilChanged().collect { token ->
                cache.reloadAccount()
                if (token != null) {
                    runCatching { cache.fetchUserProfile(token) }
                    runCatching { cache.syncEpisodeCache() }
                }
            }
        }
    }
}

/** The restore/sync flow has no endpoint (api.md): nothing is ever pending. */
sealed interface SyncStatus
object SyncIdle : SyncStatus
class PendingSync(val status: SyncStatus)

class SyncViewModel(owner: ComponentActivity, val cache: ContentCacheStore) : ViewModel() {
    val message: String? = null
}

/** The splash campaign of GET features ("splash"), which MainNavigation.fetchMembershipStatus loads. */
object MembershipApi {
    fun service(): MembershipApi = this

    suspend fun status(): ApiResponse<SplashCampaignInfo> = ServiceLocator.api.getFeatures().let { ApiResponse(it.code, it.message, it.data?.splash) }
}

/** The legal documents' versions for one language; consent is needed until both are agreed. */
class RemoteConfig(val termsVersion: String, val privacyVersion: String)

/** Loads a drama's detail ahead of its screen; release() drops it when no screen took it. */
class DramaPrefetch(scope: CoroutineScope, val dramaId: Int, cache: ContentCacheStore) {
    val detail: Deferred<ApiResponse<DramaDetail>?> = scope.async(Dispatchers.IO) {
        runCatching {
            val loggedIn = cache.isLoggedIn.first()
            ServiceLocator.api.getDrama(dramaId, loggedIn)
        }.getOrNull()
    }

    fun release() {
        detail.cancel()
    }
}

/** Two reselections of the same tab closer than this count as one. */
class ReselectTracker {
    private var lastAt = -300L

    fun accept(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastAt < 300L) return false
        lastAt = now
        return true
    }
}

val LocalBackgroundColor = compositionLocalWithComputedDefaultOf { Color(LOCAL_COLORS.currentValue.background.toULong()) }

private val tabLabels = mapOf(
    "home" to R.string.nav_home, "drama_list" to R.string.nav_drama_list, "feed" to R.string.nav_feed,
    "star" to R.string.nav_star, "profile" to R.string.nav_profile
)
private val tabIcons = mapOf(
    "home" to Icons.Filled.Home, "drama_list" to Icons.Filled.List, "feed" to Icons.Filled.PlayArrow,
    "star" to Icons.Filled.Star, "profile" to Icons.Filled.Person
)

/** A prefetch whose drama entry has left the back stack is released. */
internal fun restorePendingDrama(
    cache: ContentCacheStore,
    navHost: NavHostController,
    storeOwner: ComponentActivity,
    pending: MutableState<Pair<String, DramaPrefetch>?>
) {
    val (entryId, prefetch) = pending.value ?: return
    if (navHost.currentBackStack.value.none { it.id == entryId }) {
        prefetch.release()
        pending.value = null
    }
}

/**
 * A stored session that disappears after the server refused its token (a 401 cleared the in-memory
 * token first, ServiceLocator.progressState false) is told with a toast; a logout is not.
 */
internal suspend fun observeSessionExpiry(context: Context, notice: String) {
    var previous: String? = null
    ServiceLocator.preferencesManager.accessToken.collect { token ->
        if (previous != null && token == null && !ServiceLocator.progressState.value) {
            withContext(Dispatchers.Main.immediate) { Toast.makeText(context, notice, Toast.LENGTH_LONG).show() }
        }
        previous = token
    }
}

/** Light status-bar icons on the dark theme and on the video routes (feed, player). */
internal fun updateRouteState(storeOwner: ComponentActivity, currentRoute: String?, enabled: Boolean) {
    val window = storeOwner.window
    val video = currentRoute == "feed" || currentRoute?.startsWith("player/") == true
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !enabled && !video
}

internal fun loadPendingSync(
    cache: ContentCacheStore,
    pendingSync: MutableState<PendingSync?>,
    pendingMessage: MutableState<String?>
) {
    pendingSync.value = null
}

internal suspend fun loadRemoteConfig(
    context: Context,
    language: String,
    revision: Int,
    configRevision: MutableIntState,
    remoteConfig: MutableState<RemoteConfig?>,
    configLoading: MutableState<Boolean>
) {
    configLoading.value = true
    val terms = loadLegalDocument(context, language, "terms")?.version
    val privacy = loadLegalDocument(context, language, "privacy")?.version
    val config = if (terms != null && privacy != null) RemoteConfig(terms, privacy) else null
    remoteConfig.value = config
    configLoading.value = false
}

/**
 * Leaves the splash once the legal versions are known: to the consent screen while the agreed
 * versions differ, otherwise home. Startup counts as ready on any route past the splash and consent.
 */
internal suspend fun handleStartup(
    currentRoute: String?,
    cache: ContentCacheStore,
    navHost: NavHostController,
    revision: Int,
    startupReady: MutableState<Boolean>,
    configLoading: MutableState<Boolean>,
    startupChecked: MutableState<Boolean>,
    awaitingMembership: MutableState<Boolean>,
    pendingSync: MutableState<PendingSync?>,
    backStackEntryState: State<NavBackStackEntry?>,
    remoteConfig: MutableState<RemoteConfig?>,
    configRevision: MutableIntState
) {
    if (currentRoute == null || configLoading.value) return
    if (currentRoute != "splash") {
        if (currentRoute != "privacy" && !currentRoute.startsWith("legal")) startupReady.value = true
        return
    }
    if (startupChecked.value) return
    val config = remoteConfig.value
    val agreed = config == null ||
        (cache.agreedTermsVersion.first() == config.termsVersion && cache.agreedPrivacyVersion.first() == config.privacyVersion)
    val target = if (agreed) "home" else "privacy"
    // The splash stays while the graph lacks the destination.
    if (navHost.graph.findNode(target) == null) return
    // The splash stays while its campaign shows.
    SplashCampaignCache.finished.first { it }
    startupChecked.value = true
    // The preference reads may resume off the main thread; navigation belongs to it.
    withContext(Dispatchers.Main.immediate) { navHost.navigate(target) { popUpTo("splash") { inclusive = true } } }
}

/** Reloads the current screen's account data. */
internal fun reloadCurrent(navHost: NavHostController, scope: CoroutineScope, refreshCache: suspend () -> Unit) {
    scope.launch { refreshCache() }
}

/**
 * The activity's refresh counter (bumped by a payment return) reloads the account once startup is
 * ready; the revision tells the screens (the payment screen re-polls its order).
 */
internal suspend fun openRequestedDrama(
    dramaId: Int,
    currentRoute: String?,
    navHost: NavHostController,
    refreshCache: suspend () -> Unit,
    startupReady: MutableState<Boolean>,
    revision: MutableIntState
) {
    if (!startupReady.value || dramaId <= revision.intValue) return
    revision.intValue = dramaId
    refreshCache()
}

internal suspend fun handleMembershipChange(
    navHost: NavHostController,
    awaitingMembership: MutableState<Boolean>,
    membershipActive: MutableState<Boolean?>,
    backStackEntryState: State<NavBackStackEntry?>
) {
    if (awaitingMembership.value && membershipActive.value != null) awaitingMembership.value = false
}

/** An invite link opens the login screen with the code once startup is ready. */
internal fun openRequestedRoute(
    route: String?,
    currentRoute: String?,
    navHost: NavHostController,
    cache: ContentCacheStore,
    onClick: () -> Unit,
    startupReady: MutableState<Boolean>
) {
    if (route == null || !startupReady.value || currentRoute == null || navHost.graph.findNode("login") == null) return
    MainNavigation.requireLogin(navHost, navHost.currentBackStackEntry, null, route)
    onClick()
}

/** An episode link opens the drama once startup is ready and the user is past the splash, login and consent screens: CoroutineAction label 2. */
internal suspend fun handleEmailVerification(
    emailVerification: Pair<Int, Int>?,
    currentRoute: String?,
    navHost: NavHostController,
    onDismiss: () -> Unit,
    startupReady: MutableState<Boolean>
) {
    CoroutineAction(emailVerification, currentRoute, navHost, onDismiss, startupReady, null, 2).invokeSuspend(Unit)
}

internal fun showPendingMessage(syncViewModel: SyncViewModel?, cache: ContentCacheStore, pendingMessage: MutableState<String?>) {
    val message = syncViewModel?.message ?: return
    if (pendingMessage.value == null) pendingMessage.value = message
}

internal fun consumePendingMessage(isResumed: MutableState<Boolean>, pendingMessage: MutableState<String?>, cache: ContentCacheStore) {
}

internal fun clearPendingMessage(cache: ContentCacheStore, pendingMessage: MutableState<String?>, isResumed: MutableState<Boolean>) {
}

/** While resumed, a pending message moves to the notice the main content shows. */
internal fun routePendingNotice(
    currentRoute: String?,
    pendingMessage: MutableState<String?>,
    pendingNotice: MutableState<String?>,
    isResumed: MutableState<Boolean>
) {
    val message = pendingMessage.value ?: return
    if (!isResumed.value || currentRoute == null) return
    pendingNotice.value = message
    pendingMessage.value = null
}

/** While resumed, SplashCampaignLoader kind 0 fetches the splash campaign (GET features) and takes its default video quality. */
@Suppress("UNCHECKED_CAST")
internal suspend fun checkMembership(
    lock: AdRepository,
    navHost: NavHostController,
    context: Context,
    isResumed: MutableState<Boolean>,
    running: MutableState<Boolean>,
    requestSeq: MutableLongState,
    appliedSeq: MutableLongState,
    membershipActive: MutableState<Boolean?>,
    awaitingMembership: MutableState<Boolean>,
    revision: MutableIntState
) {
    SplashCampaignLoader(lock, navHost, context, isResumed as MutableState<Any?>, running as MutableState<Any?>, requestSeq, appliedSeq,
        membershipActive as MutableState<Any?>, awaitingMembership as MutableState<Any?>, revision).invoke()
}

internal suspend fun resumeMembershipCheck(
    lifecycleOwner: LifecycleOwner,
    awaitingMembership: MutableState<Boolean>,
    backStackEntryState: State<NavBackStackEntry?>,
    navHost: NavHostController,
    membershipActive: MutableState<Boolean?>,
    requestSeq: MutableLongState,
    appliedSeq: MutableLongState
) {
    if (!awaitingMembership.value || !lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
    MainNavigation.fetchMembershipStatus(requestSeq, appliedSeq, membershipActive, false)
}

/** Opens a profile page that needs an account; a guest logs in first and is brought there after. */
internal suspend fun handleEntryAction(cache: ContentCacheStore, navController: NavHostController, entry: NavBackStackEntry?, action: String) {
    val loggedIn = cache.isLoggedIn.first()
    withContext(Dispatchers.Main.immediate) {
        if (loggedIn) {
            if (entry == null || navController.currentBackStackEntry == entry) navController.navigate(action)
        } else {
            MainNavigation.requireLogin(navController, entry, android.os.Bundle().apply { putString("route", action) })
        }
    }
}

internal fun isWideWidth(widthSizeClass: WindowWidthSizeClass): Boolean = widthSizeClass != WindowWidthSizeClass.Compact

/** Switches tabs keeping each tab's state; the current tab is left alone. */
internal fun selectTab(navHost: NavHostController, currentRoute: String?, tab: String) {
    if (tab == currentRoute) return
    navHost.navigate(tab) {
        popUpTo(navHost.graph.id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}

/** A tap on the current tab is a reselection (the screen scrolls to its top); others switch tabs. */
internal fun handleTabClick(
    navHost: NavHostController,
    tracker: ReselectTracker,
    reselections: MutableSharedFlow<String>,
    onTabSelected: (String) -> Unit,
    tab: String
) {
    if (navHost.currentDestination?.route == tab) {
        if (tracker.accept()) reselections.tryEmit(tab)
    } else {
        onTabSelected(tab)
    }
}

@Composable
private fun TabIcon(route: String) {
    Icon(tabIcons.getValue(route), contentDescription = null)
}

@Composable
private fun TabLabel(route: String) {
    Text(stringResource(tabLabels.getValue(route)))
}

/** The rail's items (the rail shows only in a wide landscape window). */
internal fun NavigationSuiteScope.tabItems(
    showRail: Boolean,
    currentRoute: String?,
    onTabClick: (String) -> Unit,
    onTabSelected: (String) -> Unit
) {
    if (!showRail) return
    for (route in MainNavigation.tabRoutes) {
        item(
            selected = route == currentRoute,
            onClick = { onTabClick(route) },
            icon = { TabIcon(route) },
            label = { TabLabel(route) }
        )
    }
}

@Composable
internal fun ExitDialog(onDismiss: () -> Unit) {
    val activity = LocalContext.current as? ComponentActivity
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onDismiss(); activity?.finish() }) { Text(stringResource(R.string.exit_confirm)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } },
        text = { Text(stringResource(R.string.exit_message)) }
    )
}

/**
 * The NavHost with the bottom tab bar on the tab routes (the rail takes its place in a wide
 * landscape window). Back on a tab other than home goes home; back on home asks before leaving.
 */
@Composable
internal fun MainContent(
    navHost: NavHostController,
    onSignOut: () -> Unit,
    pendingSync: MutableState<PendingSync?>,
    membershipLock: AdRepository,
    syncRevision: MutableIntState,
    remoteConfig: MutableState<RemoteConfig?>,
    configLoading: MutableState<Boolean>,
    scope: CoroutineScope,
    cache: ContentCacheStore,
    startupReady: MutableState<Boolean>,
    configRevision: MutableIntState,
    showExitDialog: MutableState<Boolean>,
    syncViewModel: SyncViewModel?,
    storeOwner: ComponentActivity,
    syncParameters: org.koin.core.parameter.ParametersDefinition,
    showRail: Boolean,
    seenEntries: LinkedHashSet<String>,
    currentRoute: String?,
    onTabSelected: (String) -> Unit,
    tabReselections: MutableSharedFlow<String>,
    mainViewModel: MainViewModel,
    destinationRoute: MutableState<String?>,
    pendingMessage: MutableState<String?>,
    refreshMembership: suspend (Boolean) -> SplashCampaignInfo?,
    onRefresh: () -> Unit,
    restoreSession: suspend () -> Unit,
    onBack: () -> Unit,
    tabHistory: ArrayList<String>,
    routeHistory: ArrayList<String>,
    paymentResult: PaymentResult?,
    isTabRoute: Boolean,
    onTabClick: (String) -> Unit,
    membershipCheckRunning: MutableState<Boolean>,
    membershipRevision: MutableIntState,
    startupChecked: MutableState<Boolean>,
    pendingDramaPreview: MutableState<Pair<String, DramaPrefetch>?>,
    overlayVisible: MutableState<Boolean>,
    pendingNotice: MutableState<String?>,
    membershipActive: MutableState<Boolean?>,
    activeSheet: MutableState<Any?>,
    activeDialog: MutableState<Any?>,
    awaitingMembership: MutableState<Boolean>
) {
    BackHandler(enabled = isTabRoute && !showExitDialog.value) {
        if (currentRoute == "home") showExitDialog.value = true else onTabSelected("home")
    }
    LaunchedEffect(currentRoute) {
        val route = currentRoute ?: return@LaunchedEffect
        seenEntries.add(route)
        routeHistory.add(route)
        if (isTabRoute) {
            tabHistory.remove(route)
            tabHistory.add(route)
        }
        restoreSession()
    }
    val context = LocalContext.current
    val notice = pendingNotice.value
    LaunchedEffect(notice) {
        if (notice != null) {
            Toast.makeText(context, notice, Toast.LENGTH_LONG).show()
            pendingNotice.value = null
        }
    }
    // The consent and legal documents' prompt state, shared by the routes that open the documents.
    val legalHandled = remember { mutableStateOf(false) }
    val legalPending = remember { mutableStateOf(false) }
    val legalRevision = remember { mutableIntStateOf(0) }
    val session = rememberSession(cache)
    val homeConfig: Listener = androidx.lifecycle.viewmodel.compose.viewModel { Listener(cache) }
    // The feed's view model and its listener: the feed plays while its entry is resumed, and its session ends on leaving.
    val appContext = context.applicationContext
    val feedState: FeedViewModel = androidx.lifecycle.viewmodel.compose.viewModel { FeedViewModel(appContext, cache) }
    val feedListener = remember(feedState) {
        LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) { feedState.setSessionActive(true); feedState.setActive(true) }
            if (event == Lifecycle.Event.ON_PAUSE) feedState.setActive(false)
        }
    }
    val isLoggedIn = cache.isLoggedIn.collectAsState(false).value
    // The drama prefetch a card starts (read by the drama route), home's selected tab, the player entries the feed
    // doesn't play under, and the player route's handed-over detail, playback and drama.
    val prefetch = remember { mutableStateOf<Any?>(null) }
    val homeTab = remember { mutableStateOf<Any?>(null) }
    val blockedIds = remember { mutableSetOf<Any?>() }
    val playerStates = remember { List(4) { mutableStateOf<Any?>(null) } }
    @Suppress("UNCHECKED_CAST")
    val graph = remember(cache, navHost, session, isLoggedIn, paymentResult, feedState, homeConfig, currentRoute) {
        // A tab's route switches tabs; another page opens, a guest logging in first where it needs an account.
        val onSelected: (String) -> Unit = { route ->
            if (route in MainNavigation.tabRoutes) selectTab(navHost, navHost.currentDestination?.route, route)
            else MainNavigation.launchForCurrentEntry(navHost, scope, cache, route)
        }
        AppNavGraph(membershipLock, configLoading, configRevision, pendingSync, syncRevision, startupChecked, navHost, remoteConfig,
            legalHandled, scope, cache, legalPending, legalRevision, activeDialog, feedState, feedState, feedListener, isLoggedIn, blockedIds,
            currentRoute ?: "splash", onSelected, playerStates[3], playerStates[0], homeConfig, prefetch, session, tabReselections, homeTab,
            refreshMembership as Function2<*, *, *>, { navHost.popBackStack() }, onTabClick, onBack, activeSheet, playerStates[1],
            playerStates[2], tabHistory, routeHistory, paymentResult, onSignOut, activeDialog) as NavGraphBuilder.() -> Unit
    }
    Column(Modifier.fillMaxSize()) {
        NavHost(navHost, startDestination = "splash", modifier = Modifier.weight(1f).fillMaxWidth(), builder = graph)
        if (isTabRoute && !showRail) {
            NavigationBar {
                for (route in MainNavigation.tabRoutes) {
                    NavigationBarItem(
                        selected = route == currentRoute,
                        onClick = { onTabClick(route) },
                        icon = { TabIcon(route) },
                        label = { TabLabel(route) }
                    )
                }
            }
        }
    }
}
