/*
 * MainNavigation builds the app's main Compose screen and the navigation helpers that its
 * callbacks use. MainScreen gets or creates a NavHostController, keeps many pieces of remembered
 * and saveable state, and starts LaunchedEffects that call helper functions whenever their keys
 * change: config loading, startup, deep links, pending sync messages and membership checks. It
 * then passes that state into MainContent inside a NavigationSuiteScaffold. The navigation helpers
 * put arguments into the target entry's savedStateHandle right after navigating.
 * fetchMembershipStatus uses a request/applied sequence pair so that an older response cannot
 * overwrite a newer one.
 */
package unnamed

import kotlin.Unit
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffold
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteType
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navOptions

import com.velsaren.R

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf

object MainNavigation {
    /**
     * The order of this list sets each tab's index, which tabSlideDirection uses for slide
     * direction; it also decides isTabRoute and so whether the rail can appear.
     */
    @JvmField val tabRoutes = listOf("home", "drama_list", "feed", "star", "profile")

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    fun MainScreen(
        storeOwner: ComponentActivity,
        cache: ContentCacheStore,
        enabled: Boolean,
        dramaId: Int,
        route: String?,
        onClick: () -> Unit,
        emailVerification: Pair<Int, Int>?,
        onDismiss: () -> Unit,
        onBack: () -> Unit,
        navHost: NavHostController?,
        paymentResult: PaymentResult?,
        onSignOut: () -> Unit
    ) {
        // When the caller passes no controller, a remembered one is used, so the same controller
        // survives recomposition.
        val navHost = navHost ?: rememberNavController()
        val scope = rememberCoroutineScope()
        // rememberSaveable keeps the dialog flag across configuration changes, so a rotation does
        // not close an open exit dialog.
        val showExitDialog = rememberSaveable { mutableStateOf(false) }
        // Swallows the system back press while the exit dialog is shown
        BackHandler(enabled = showExitDialog.value) {}
        // The view model is scoped to storeOwner rather than to the current nav entry, so it lives
        // as long as that activity's view model store.
        val mainViewModel = koinViewModel<MainViewModel>(
            viewModelStoreOwner = storeOwner,
            parameters = { parametersOf(cache) }
        )
        val syncParameters: ParametersDefinition = { parametersOf(storeOwner, cache) }
        // Keyed on the view model instance, so start runs once per instance and not on every
        // recomposition.
        LaunchedEffect(mainViewModel) { mainViewModel.start() }
        val seenEntries = remember { LinkedHashSet<String>() }
        val activeSheet = remember { mutableStateOf<Any?>(null) }
        val activeDialog = remember { mutableStateOf<Any?>(null) }
        // Keyed on navHost, so a new controller starts with a null route until its listener
        // reports a destination.
        val destinationRoute = remember(navHost) { mutableStateOf<String?>(null) }
        // The listener is removed in onDispose, which also runs when navHost changes, so an old
        // controller never keeps writing into destinationRoute.
        DisposableEffect(navHost) {
            val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                destinationRoute.value = destination.route
            }
            navHost.addOnDestinationChangedListener(listener)
            onDispose { navHost.removeOnDestinationChangedListener(listener) }
        }
        // Holds the back stack entry id together with its prefetch; openDramaPreview fills it when
        // it hands over a prefetch.
        val pendingDramaPreview = remember { mutableStateOf<Pair<String, DramaPrefetch>?>(null) }
        val overlayVisible = remember { mutableStateOf(false) }
        val restoreSession: suspend () -> Unit = {
            restorePendingDrama(cache, navHost, storeOwner, pendingDramaPreview)
        }
        // Both histories are saveable, so they are written to the saved state bundle and restored
        // with the screen.
        val tabHistory = rememberSaveable { ArrayList<String>() }
        val routeHistory = rememberSaveable { ArrayList<String>() }
        val sessionExpiredNotice = stringResource(R.string.session_expired_notice)
        val context = LocalContext.current
        LaunchedEffect(sessionExpiredNotice) { observeSessionExpiry(context, sessionExpiredNotice) }
        val backStackEntryState = navHost.currentBackStackEntryAsState()
        val currentRoute = backStackEntryState.value?.destination?.route
        LaunchedEffect(currentRoute, enabled) { updateRouteState(storeOwner, currentRoute, enabled) }
        // Only Chinese locales map to "zh"; any other language, for example "fr", falls back to
        // "en".
        val language = if (LocalConfiguration.current.locales.get(0).language == "zh") "zh" else "en"
        // The config state below is keyed on language, so a locale change resets it to null,
        // loading and revision 0, and the config is fetched again.
        val remoteConfig = remember(language) { mutableStateOf<RemoteConfig?>(null) }
        val configLoading = remember(language) { mutableStateOf(true) }
        val configRevision = remember(language) { mutableIntStateOf(0) }
        val startupChecked = remember { mutableStateOf(false) }
        val pendingSync = remember(cache) { mutableStateOf<PendingSync?>(null) }
        val syncRevision = remember(cache) { mutableIntStateOf(0) }
        val pendingMessage = remember(cache) { mutableStateOf<String?>(null) }
        // Bumping syncRevision reruns this effect and reloads the pending sync for the same cache.
        LaunchedEffect(cache, syncRevision.intValue) { loadPendingSync(cache, pendingSync, pendingMessage) }
        val startupReady = remember(language) { mutableStateOf(false) }
        val awaitingMembership = remember { mutableStateOf(false) }
        val membershipCheckRunning = remember { mutableStateOf(false) }
        val membershipRevision = remember { mutableIntStateOf(0) }
        val revision = configRevision.intValue
        LaunchedEffect(language, revision) {
            loadRemoteConfig(context, language, revision, configRevision, remoteConfig, configLoading)
        }
        // Any change in these eight keys cancels the running startup pass and starts a new one
        // with the current values.
        LaunchedEffect(
            startupChecked.value,
            configLoading.value,
            remoteConfig.value,
            backStackEntryState.value,
            startupReady.value,
            revision,
            awaitingMembership.value,
            pendingSync.value
        ) {
            handleStartup(
                currentRoute, cache, navHost, revision, startupReady, configLoading, startupChecked,
                awaitingMembership, pendingSync, backStackEntryState, remoteConfig, configRevision
            )
        }
        val refreshCache: suspend () -> Unit = { cache.reloadAccount() }
        val onRefresh = { reloadCurrent(navHost, scope, refreshCache) }
        val dramaRequestRevision = remember { mutableIntStateOf(0) }
        LaunchedEffect(dramaId, currentRoute, startupReady.value) {
            openRequestedDrama(dramaId, currentRoute, navHost, refreshCache, startupReady, dramaRequestRevision)
        }
        val membershipActive = remember { mutableStateOf<Boolean?>(null) }
        // Each membership fetch takes the next request number; the applied number records the
        // newest result that was written to membershipActive.
        val membershipRequestSeq = remember { mutableLongStateOf(0L) }
        val membershipAppliedSeq = remember { mutableLongStateOf(0L) }
        // A single AdRepository is remembered for this screen and passed on as membershipLock to
        // checkMembership and MainContent.
        val membershipLock = remember { AdRepository() }
        // The flag decides whether a failed fetch sets membership to inactive or leaves the
        // current value unchanged.
        val refreshMembership: suspend (Boolean) -> SplashCampaignInfo? = { treatFailureAsInactive ->
            fetchMembershipStatus(membershipRequestSeq, membershipAppliedSeq, membershipActive, treatFailureAsInactive)
        }
        LaunchedEffect(membershipActive.value, backStackEntryState.value, awaitingMembership.value) {
            handleMembershipChange(navHost, awaitingMembership, membershipActive, backStackEntryState)
        }
        LaunchedEffect(route, currentRoute, startupReady.value) {
            openRequestedRoute(route, currentRoute, navHost, cache, onClick, startupReady)
        }
        LaunchedEffect(emailVerification, currentRoute, startupReady.value) {
            handleEmailVerification(emailVerification, currentRoute, navHost, onDismiss, startupReady)
        }
        val pending = pendingSync.value
        // A SyncViewModel is requested only while a pending sync exists and its status is not
        // SyncIdle; at all other times syncViewModel is null.
        val syncViewModel: SyncViewModel? = if (pending != null && pending.status !is SyncIdle) {
            koinViewModel<SyncViewModel>(viewModelStoreOwner = storeOwner, parameters = syncParameters)
        } else {
            null
        }
        val lifecycleOwner = LocalLifecycleOwner.current
        // Starts from the lifecycle's current state; the observer registered below keeps it up to
        // date afterwards.
        val isResumed = remember(lifecycleOwner) {
            mutableStateOf(lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        }
        LaunchedEffect(syncViewModel, pendingMessage.value) {
            showPendingMessage(syncViewModel, cache, pendingMessage)
        }
        LaunchedEffect(pendingMessage.value, isResumed.value) {
            consumePendingMessage(isResumed, pendingMessage, cache)
        }
        LaunchedEffect(pendingMessage.value, isResumed.value) {
            clearPendingMessage(cache, pendingMessage, isResumed)
        }
        val pendingNotice = remember { mutableStateOf<String?>(null) }
        // Bumping membershipRevision, or a change in resumed state, runs the membership check
        // again.
        LaunchedEffect(isResumed.value, membershipRevision.intValue) {
            checkMembership(
                membershipLock, navHost, context, isResumed, membershipCheckRunning, membershipRequestSeq,
                membershipAppliedSeq, membershipActive, awaitingMembership, membershipRevision
            )
        }
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, _ ->
                isResumed.value = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
        LaunchedEffect(lifecycleOwner, backStackEntryState.value, awaitingMembership.value) {
            resumeMembershipCheck(
                lifecycleOwner, awaitingMembership, backStackEntryState, navHost, membershipActive,
                membershipRequestSeq, membershipAppliedSeq
            )
        }
        LaunchedEffect(pendingMessage.value, isResumed.value, currentRoute) {
            routePendingNotice(currentRoute, pendingMessage, pendingNotice, isResumed)
        }
        // A null route becomes the empty string, which is not in tabRoutes, so isTabRoute is false
        // before any destination exists.
        val isTabRoute = tabRoutes.contains(currentRoute ?: "")
        val windowSizeClass = calculateWindowSizeClass(storeOwner)
        val configuration = LocalConfiguration.current
        // A square window counts as portrait, because the width must be strictly greater than the
        // height.
        val isLandscape = configuration.screenWidthDp > configuration.screenHeightDp
        // The navigation rail is only shown on top-level tabs in a wide landscape window
        val showRail = isTabRoute && isLandscape && isWideWidth(windowSizeClass.widthSizeClass)
        val onTabSelected: (String) -> Unit = { tab -> selectTab(navHost, currentRoute, tab) }
        // Keyed on the back stack entry id, so reselection tracking starts fresh for each new
        // entry.
        val reselectTracker = remember(backStackEntryState.value?.id) { ReselectTracker() }
        // The single extra buffer slot lets one reselection be emitted without suspending while a
        // collector is still busy.
        val tabReselections = remember(navHost) { MutableSharedFlow<String>(extraBufferCapacity = 1) }
        val onTabClick: (String) -> Unit = { tab ->
            handleTabClick(navHost, reselectTracker, tabReselections, onTabSelected, tab)
        }
        // With the rail hidden, layout type None draws no navigation chrome, and the items lambda
        // has no visible effect.
        NavigationSuiteScaffold(
            navigationSuiteItems = { tabItems(showRail, currentRoute, onTabClick, onTabSelected) },
            layoutType = if (showRail) NavigationSuiteType.NavigationRail else NavigationSuiteType.None,
            containerColor = LocalBackgroundColor.current
        ) {
            MainContent(
                navHost, onSignOut, pendingSync, membershipLock, syncRevision, remoteConfig, configLoading, scope,
                cache, startupReady, configRevision, showExitDialog, syncViewModel, storeOwner, syncParameters,
                showRail, seenEntries, currentRoute, onTabSelected, tabReselections, mainViewModel,
                destinationRoute, pendingMessage, refreshMembership, onRefresh, restoreSession, onBack,
                tabHistory, routeHistory, paymentResult, isTabRoute, onTabClick, membershipCheckRunning,
                membershipRevision, startupChecked, pendingDramaPreview, overlayVisible, pendingNotice,
                membershipActive, activeSheet, activeDialog, awaitingMembership
            )
        }
        // The dialog is drawn after the scaffold, so it appears above the content; dismissing it
        // only clears the flag.
        if (showExitDialog.value) {
            ExitDialog(onDismiss = { showExitDialog.value = false })
        }
    }

    /**
     * Sends the user to login with a resume bundle pointing back at payment; old_account_only is
     * true only when the current entry is already the payment destination.
     */
    fun openPayment(navController: NavHostController, entry: NavBackStackEntry?) {
        val bundle = Bundle()
        bundle.putString("route", "payment")
        bundle.putBoolean("old_account_only", entry?.destination?.route == "payment")
        requireLogin(navController, entry, bundle)
    }

    fun openDramaPreview(
        navController: NavHostController,
        scope: CoroutineScope,
        cache: ContentCacheStore,
        pendingPreview: MutableState<Pair<String, DramaPrefetch>?>,
        dramaId: Int,
        previewTitle: String,
        previewCoverUrl: String
    ) {
        val destination = navController.currentDestination
        // Returns early when the drama screen is already on top, so repeated taps do not stack
        // drama entries or create extra prefetches.
        if (destination?.route == "drama/{dramaId}?targetEpisodeId={targetEpisodeId}&returnToFeed={returnToFeed}") {
            return
        }
        // The prefetch starts before navigation so loading can overlap the transition; from here
        // on its ownership must either move into pendingPreview or end in release.
        val prefetch = DramaPrefetch(scope, dramaId, cache)
        try {
            navController.navigate("drama/$dramaId?targetEpisodeId=-1&returnToFeed=false")
            val entry = navController.currentBackStackEntry ?: return
            // Ownership moves to the new entry here, keyed by its id, and the title and cover are
            // kept so the drama screen can show a preview.
            pendingPreview.value = Pair(entry.id, prefetch)
            entry.savedStateHandle["previewTitle"] = previewTitle
            entry.savedStateHandle["previewCoverUrl"] = previewCoverUrl
        } finally {
            // Release the prefetch unless the opened entry took ownership of it
            if (pendingPreview.value?.second !== prefetch) {
                // Runs when navigate throws, when no back stack entry exists afterwards, or in any
                // other case where pendingPreview does not hold this exact prefetch, so an unowned
                // prefetch is always released.
                prefetch.release()
            }
        }
    }

    /**
     * Marks the prompt as handled before navigating; launchSingleTop avoids a second legal entry
     * when that destination is already on top.
     */
    fun openLegal(
        navController: NavHostController,
        handled: MutableState<Boolean>,
        pending: MutableState<Boolean>,
        revision: MutableIntState,
        showTerms: Boolean
    ) {
        markPromptHandled(handled, pending, revision)
        navController.navigate("legal?terms=$showTerms", navOptions { launchSingleTop = true })
    }

    fun requireLogin(
        navController: NavHostController,
        entry: NavBackStackEntry?,
        resumeArgs: Bundle? = null,
        inviteCode: String? = null
    ) {
        // Acts only when the given entry is still on top, so a callback from an entry that has
        // already been left does nothing, and it never opens login from login itself.
        if (entry != null && navController.currentBackStackEntry == entry && entry.destination.route != "login") {
            navController.navigate("login", navOptions { launchSingleTop = true })
            // After navigate, the current entry is the login entry, so the resume bundle and
            // invite code are written into login's own saved state; null arguments leave no key.
            val handle = navController.currentBackStackEntry?.savedStateHandle
            if (handle != null) {
                if (resumeArgs != null) {
                    handle["login_resume"] = resumeArgs
                }
                if (inviteCode != null) {
                    handle["login_invite"] = inviteCode
                }
            }
        }
    }

    fun launchForCurrentEntry(
        navController: NavHostController,
        scope: CoroutineScope,
        cache: ContentCacheStore,
        action: String
    ) {
        // The entry is read before launching, so the action targets the entry that was on top at
        // call time even if navigation happens before the coroutine runs.
        val entry = navController.currentBackStackEntry
        scope.launch { handleEntryAction(cache, navController, entry, action) }
    }

    suspend fun fetchMembershipStatus(
        requestSeq: MutableLongState,
        appliedSeq: MutableLongState,
        membershipActive: MutableState<Boolean?>,
        treatFailureAsInactive: Boolean
    ): SplashCampaignInfo? {
        // The number is taken before the network call, so a request's order is fixed by when it
        // started, not by when it finishes.
        requestSeq.longValue = requestSeq.longValue + 1L
        val seq = requestSeq.longValue
        val status = try {
            val response = MembershipApi.service().status()
            // Only code 0 counts as success; any other code gives a null status, the same as a
            // failed request.
            if (response.code == 0) response.data as SplashCampaignInfo? else null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        // A caller cancelled during the request stops here instead of writing state after the
        // fact.
        currentCoroutineContext().ensureActive()
        // A present status gives its isActive value; with no status, the result is false when
        // treatFailureAsInactive is set and null otherwise, and a null result leaves
        // membershipActive untouched.
        val active = status?.isActive ?: if (treatFailureAsInactive) false else null
        // Only the newest request may overwrite a result that was already applied
        if (active != null && seq >= appliedSeq.longValue) {
            appliedSeq.longValue = seq
            membershipActive.value = active
        }
        return status
    }

    /**
     * Sets handled, clears pending, and bumps revision so that effects keyed on the revision run
     * again.
     */
    fun markPromptHandled(handled: MutableState<Boolean>, pending: MutableState<Boolean>, revision: MutableIntState) {
        handled.value = true
        pending.value = false
        revision.intValue = revision.intValue + 1
    }

    @Composable
    fun rememberTabReselections(reselections: MutableSharedFlow<String>, route: String): Flow<Unit> {
        // Remembered per flow and route, so the same filtered Flow instance is returned across
        // recompositions; each matching reselection emits Unit.
        return remember(reselections, route) {
            reselections.filter { it == route }.map { }
        }
    }

    // Direction of the slide between two tabs: positive when moving right, 0 outside the tabs
    fun tabSlideDirection(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Int {
        val fromIndex = tabRoutes.indexOf(scope.initialState.destination.route ?: "")
        val toIndex = tabRoutes.indexOf(scope.targetState.destination.route ?: "")
        // Example: "home" (index 0) to "feed" (index 2) gives 1, "feed" to "home" gives -1, and
        // any route outside tabRoutes, or a null route, gives 0.
        if (fromIndex >= 0 && toIndex >= 0) {
            return toIndex.compareTo(fromIndex)
        }
        return 0
    }
}
