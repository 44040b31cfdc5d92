/*
 * Holds the NavHost destination contents that AppNavGraph registers. Each class here has the
 * (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit shape that composable()
 * expects. A `kind` value picks the screen to show: private constructors fix it, or the caller
 * passes it in. The values a screen needs are kept in fields or in a positional `states` list. On
 * each invocation, `invoke` hands the composer to `showRoute`, which runs the chosen screen. The
 * top-level helpers build the navigation callbacks those screens share, so every route builds the
 * same route strings.
 */
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velsaren.R
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// AppNavGraph's route classes, which no first-commit file holds: each is the content of one or more
// composable() destinations (AnimatedContentScope, NavBackStackEntry, Composer, changed), built with the values
// AppNavGraph hands it, and shows its route's screen. Values a body does not read are kept as AppNavGraph gives them.

/** Runs [body] with the composer the NavHost passes to a destination's content. */
private fun showRoute(composer: Composer, body: @Composable () -> Unit) {
    // The cast relies on a composable lambda being callable as a function of the composer and a
    // change mask. A mask of 0 marks no input as unchanged, so the body is never skipped on that
    // account.
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
}

/**
 * The Boolean that `popBackStack` returns is dropped, so the callback behaves the same whether or
 * not an entry was actually popped.
 */
private fun back(navigator: NavHostController): () -> Unit = { navigator.popBackStack() }

/**
 * Both string parameters are ignored and the two query values are fixed. For example, id 42 gives
 * "drama/42?targetEpisodeId=-1&returnToFeed=false", so the detail page reads -1 and targets no
 * particular episode.
 */
private fun openDrama(navigator: NavHostController): (Int, String?, String?) -> Unit =
    { id, _, _ -> navigator.navigate("drama/$id?targetEpisodeId=-1&returnToFeed=false") }

/**
 * Builds "creator/<id>" from the creator id the screen passes, for example "creator/7".
 */
private fun openCreator(navigator: NavHostController): (Int) -> Unit = { navigator.navigate("creator/$it") }

/**
 * Does nothing when the graph has no "login" node. Otherwise it asks MainNavigation for a login on
 * behalf of this back stack entry.
 */
private fun login(navigator: NavHostController, entry: NavBackStackEntry): () -> Unit =
    { if (navigator.graph.findNode("login") != null) MainNavigation.requireLogin(navigator, entry) }

/** splash (kind 0), drama_list (1), drama (2), purchased (3). */
class SimpleRoute private constructor(
    private val kind: Int,
    private val store: ContentCacheStore?,
    private val navigator: NavHostController?,
    private val campaign: AdRepository?,
    private val onClose: (() -> Unit)?,
    private val onSelected: ((String) -> Unit)?,
    private val states: List<Any?>,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * Kind 0. Only the AdRepository is read, by the splash's campaign layer; the five states are
     * stored in the order given.
     */
    constructor(sessionManager: AdRepository, dramaRepository: MutableState<*>, settingsStore: MutableIntState,
                userRepository: MutableState<*>, preferencesStore: MutableIntState, analyticsTracker: MutableState<*>) :
        this(0, null, null, sessionManager, null, null, listOf(dramaRepository, settingsStore, userRepository, preferencesStore, analyticsTracker))

    /**
     * Kind 1. The list order matters because the body reads index 3 as the account reselection
     * flow; indices 0 to 2 are only stored.
     */
    constructor(startScreen: String, favoritesRepository: ContentCacheStore, navigator: NavHostController, profileRepository: CoroutineScope,
                rewardsRepository: MutableState<*>, accountRepository: MutableSharedFlow<*>) :
        this(1, favoritesRepository, navigator, null, null, null, listOf(startScreen, profileRepository, rewardsRepository, accountRepository))

    /**
     * Kind 2. Index 0 must be the state that holds a home card's prefetch, because the detail body
     * reads and clears it.
     */
    constructor(favoritesRepository: ContentCacheStore, navigator: NavHostController, onClose: () -> Unit, rewardsRepository: MutableState<*>,
                paymentRepository: MutableState<*>, searchRepository: MutableState<*>) :
        this(2, favoritesRepository, navigator, null, onClose, null, listOf(rewardsRepository, paymentRepository, searchRepository))

    /**
     * Kind 3. The purchased body reads only the navigator, so `store`, `onSelected` and the states
     * are held without being read.
     */
    constructor(favoritesRepository: ContentCacheStore, navigator: NavHostController, onSelected: (String) -> Unit, profileRepository: CoroutineScope,
                rewardsRepository: MutableState<*>, inviteRepository: MutableState<*>) :
        this(3, favoritesRepository, navigator, null, null, onSelected, listOf(profileRepository, rewardsRepository, inviteRepository))

    /**
     * Called by the NavHost each time this destination's content is composed. `changed` is not
     * consulted, and the kind fixed at construction picks the screen.
     */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = showRoute(composer) {
        // Only kinds 0 to 3 are ever constructed, so the else branch is reached only by kind 3.
        when (kind) {
            // The splash: the tagline over the app background while startup decides where to go, the campaign over it.
            0 -> Box(Modifier.fillMaxSize().background(LocalBackgroundColor.current), contentAlignment = Alignment.BottomCenter) {
                // The Box aligns its children to BottomCenter, so the tagline sits centred 48 dp
                // above the bottom edge.
                Text(stringResource(R.string.splash_tagline), Modifier.padding(bottom = 48.dp), color = Color.White, fontSize = 12.sp,
                    textAlign = TextAlign.Center)
                // It is composed after the tagline, so it is drawn on top. `campaign` is non-null
                // here because the kind 0 constructor is the only one that sets it.
                SplashCampaignLayer(campaign!!)
            }
            // The category list variant of the home screen.
            1 -> {
                // Every constructor other than the splash one passes a navigator, so the `!!`
                // holds for kinds 1 to 3.
                val navigator = navigator!!
                // The category list tab: DramaRouteLambda's kind 1 body for a route other than "home" (no banners or shelf).
                val vm: Listener = viewModel { Listener(store!!) }
                // Reads the value stored under "drama_detail_return" in this entry's saved state,
                // which is 0 until something sets it. A new value restarts the refresh effect and
                // is passed on to HomeScreen.
                val returned = entry.savedStateHandle.getStateFlow("drama_detail_return", 0).collectAsState().value
                // HomeScreen refreshes only its home variant (CoroutineTask2 case 5): the category list does so per account here.
                LaunchedEffect(vm, returned) { store!!.progressOwner.distinctUntilChanged().collect { vm.refresh(returned, it, false) } }
                // 72: the view model and the store are static, as DramaRouteLambda passes them.
                ComposeUtil.HomeScreen(vm, store!!, openDrama(navigator), { navigator.navigate("search?scope=All") },
                    { selectTab(navigator, "drama_list", "profile") }, null, false, returned,
                    MainNavigation.rememberTabReselections(states[3] as MutableSharedFlow<String>, "drama_list"), currentComposer, 72)
            }
            // The drama detail page.
            2 -> {
                // `remember` is keyed on the entry, so the prefetch is read once per entry and the
                // shared state is set to null right away. A later entry therefore finds null
                // unless a card stores a new prefetch. A value of another type also yields null.
                val navigator = navigator!!
                // The prefetch a home card started (HomeRoute's rewardsRepository) is taken once.
                val prefetch = androidx.compose.runtime.remember(entry) { (states[0] as MutableState<Any?>).let { s -> (s.value as? TokenFetcher).also { s.value = null } } }
                // `getInt("dramaId")` gives 0 if the argument is absent, and `targetEpisodeId`
                // defaults to -1. The player route is built as
                // "player/<episode>/<drama>/<number>?fromFeed=false", and the trailing lambda
                // opens "payment".
                DramaDetailPage(entry.arguments!!.getInt("dramaId"), store!!, prefetch, back(navigator), login(navigator, entry), openCreator(navigator),
                    { episodeId, dramaId, number -> navigator.navigate("player/$episodeId/$dramaId/$number?fromFeed=false") }, { navigator.navigate("star/$it") },
                    entry.arguments!!.getInt("targetEpisodeId", -1)) { navigator.navigate("payment") }
            }
            // The purchased list, rows by ItemContentLambda.
            else -> PurchasedScreen(back(navigator!!), openDrama(navigator))
        }
    }
}

/** privacy (kind 0: the first-run consent) and login (kind 1). */
class ContentRoute private constructor(
    private val kind: Int,
    private val store: ContentCacheStore,
    private val navigator: NavHostController,
    private val scope: CoroutineScope,
    private val remoteConfig: MutableState<*>?,
    private val handled: MutableState<*>,
    private val pending: MutableState<*>,
    private val revision: MutableIntState,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * Kind 0. The states are stored by role: episodeRepository becomes `remoteConfig`,
     * watchRepository becomes `handled`, notificationRepository becomes `pending`, and
     * paymentStore becomes `revision`.
     */
    constructor(navigator: NavHostController, episodeRepository: MutableState<*>, watchRepository: MutableState<*>, profileRepository: CoroutineScope,
                favoritesRepository: ContentCacheStore, notificationRepository: MutableState<*>, paymentStore: MutableIntState) :
        this(0, favoritesRepository, navigator, profileRepository, episodeRepository, watchRepository, notificationRepository, paymentStore)

    /**
     * Kind 1. `remoteConfig` is null and loginRepository is not stored, because the login body
     * reads neither.
     */
    constructor(favoritesRepository: ContentCacheStore, navigator: NavHostController, profileRepository: CoroutineScope, loginRepository: MutableState<*>,
                watchRepository: MutableState<*>, notificationRepository: MutableState<*>, paymentStore: MutableIntState) :
        this(1, favoritesRepository, navigator, profileRepository, null, watchRepository, notificationRepository, paymentStore)

    /**
     * The casts are unchecked. Callers must therefore pass states that really hold a RemoteConfig?
     * and Booleans, or the consent screen fails when it reads them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = showRoute(composer) {
        // Every kind other than 0 shows the login route.
        when (kind) {
            // The consent screen receives the live states themselves, so its writes are seen by
            // whoever else holds them, such as the settings legal links.
            0 -> ConsentScreen(navigator, store, remoteConfig as MutableState<RemoteConfig?>, handled as MutableState<Boolean>,
                pending as MutableState<Boolean>, revision)
            else -> LoginRoute(navigator, entry, store)
        }
    }
}

/** legal?terms={terms} (kind 0) and watch_history (kind 1). */
class LegalRoute private constructor(
    private val kind: Int,
    private val store: ContentCacheStore?,
    private val navigator: NavHostController,
    private val onSelected: ((String) -> Unit)?,
    private val states: List<Any?>,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * Kind 0. The legal body reads only the navigator and the entry's "terms" argument, so the
     * four states are only held.
     */
    constructor(navigator: NavHostController, watchRepository: MutableState<*>, notificationRepository: MutableState<*>, paymentStore: MutableIntState,
                episodeRepository: MutableState<*>) :
        this(0, null, navigator, null, listOf(watchRepository, notificationRepository, paymentStore, episodeRepository))

    /**
     * Kind 1. `onSelected` lets the empty history page switch to the "home" tab.
     */
    constructor(favoritesRepository: ContentCacheStore, navigator: NavHostController, onSelected: (String) -> Unit, inviteRepository: MutableState<*>,
                purchaseRepository: MutableState<*>) :
        this(1, favoritesRepository, navigator, onSelected, listOf(inviteRepository, purchaseRepository))

    /**
     * The kind is fixed at construction, and the route's arguments come from the back stack entry.
     */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = showRoute(composer) {
        // Only kinds 0 and 1 are constructed.
        when (kind) {
            // The `true` default applies only when the entry has no argument bundle at all. A
            // bundle that lacks the key makes Bundle.getBoolean return false.
            0 -> LegalScreen(navigator, entry.arguments?.getBoolean("terms") ?: true)
            // AppUiUtils' watch history; a row plays its episode, the empty page goes home.
            else -> AppUiUtils.renderWatchHistoryScreen(store!!, "main", back(navigator), { onSelected!!("home") }, { episodeId: Any?, dramaId: Any?, number: Any?, _: Any? ->
                if (navigator.graph.findNode("player/{episodeId}/{dramaId}/{episodeNumber}?fromFeed={fromFeed}") != null) {
                    // This point is reached only when the player destination is registered;
                    // otherwise a tap on a row does nothing.
                    navigator.navigate("player/$episodeId/$dramaId/$number?fromFeed=false")
                }
            }, openDrama(navigator), currentComposer, 0)
        }
    }
}

/** star (kind 0), settings (1) and check-in (2). */
class ListRoute private constructor(
    private val kind: Int,
    private val store: ContentCacheStore?,
    private val navigator: NavHostController,
    private val states: List<Any?>,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * Kind 0. The star list reads only the navigator, so the start screen and the account flow are
     * only held.
     */
    constructor(startScreen: String, favoritesRepository: ContentCacheStore, navigator: NavHostController, accountRepository: MutableSharedFlow<*>) :
        this(0, favoritesRepository, navigator, listOf(startScreen, accountRepository))

    /**
     * The caller's kind picks the body. The stored states are the ones the settings body reads, as
     * Booleans at indices 0 and 1 and an int state at index 2.
     */
    constructor(navigator: NavHostController, watchRepository: MutableState<*>, notificationRepository: MutableState<*>, paymentStore: MutableIntState, kind: Int) :
        this(kind, null, navigator, listOf(watchRepository, notificationRepository, paymentStore))

    /**
     * The caller's kind picks the body. The check-in body reads only the navigator and the entry,
     * so these values are only held.
     */
    constructor(navigator: NavHostController, scaffoldContent: Function2<*, *, *>, checkInRepository: MutableState<*>, creatorRepository: MutableState<*>, kind: Int) :
        this(kind, null, navigator, listOf(scaffoldContent, checkInRepository, creatorRepository))

    /**
     * The casts in the settings branch are unchecked and depend on the second constructor's order
     * of states.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = showRoute(composer) {
        // Kind 0 is the star list, kind 1 is settings, and every other kind shows check-in.
        when (kind) {
            // Choosing a star opens "star/<id>", which stacks another star list on top of this
            // one.
            0 -> StarListScreen(ServiceLocator.preferencesManager, false, { navigator.navigate("star/$it") }, {}, back(navigator), false, 0)
            // The settings: their legal links share the consent's prompt state.
            1 -> SettingsScreen(navigator, ServiceLocator.preferencesManager, states[0] as MutableState<Boolean>, states[1] as MutableState<Boolean>,
                states[2] as MutableIntState)
            // The daily check-in page.
            else -> CheckInScreen(ServiceLocator.preferencesManager, back(navigator), login(navigator, entry))
        }
    }
}

/** profile. */
class ProfileRoute(
    private val startScreen: String,
    private val store: ContentCacheStore,
    private val scaffoldContent: Function2<*, *, *>,
    private val onClose: () -> Unit,
    private val navigator: NavHostController,
    private val scope: CoroutineScope,
    private val watchRepository: MutableState<*>,
    private val notificationRepository: MutableState<*>,
    private val paymentStore: MutableIntState,
    private val onNavigate: (String) -> Unit,
    private val onRefresh: () -> Unit,
    private val creatorRepository: MutableState<*>,
    private val accountRepository: MutableSharedFlow<*>,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * Builds the profile tab each time the destination is composed. The route filter below decides
     * how each link opens.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = showRoute(composer) {
        // The local name keeps the navigator apart from the `scope` parameter of invoke.
        val navHost = navigator
        // This scope belongs to the destination's composition, so a logout still running when the
        // route leaves composition is cancelled.
        val launchScope = rememberCoroutineScope()
        // The value starts as false until the store emits. On the first frame a signed-in user is
        // therefore treated as a guest.
        val loggedIn = store.isLoggedIn.collectAsState(false).value
        // Worked cases: a guest choosing "settings" navigates at once; a guest choosing "payment"
        // goes through `openPayment`; a guest choosing any other registered route goes through
        // `launchForCurrentEntry`; a signed-in user choosing any registered route, payment
        // included, navigates directly.
        val open: (String) -> Unit = { route ->
            // Routes not built yet are ignored; payment asks for a login first.
            if (navHost.graph.findNode(route) != null) {
                // A guest never reaches "payment" directly, and the tap is ignored when no login
                // route is registered.
                if (route == "payment" && !loggedIn) { if (navHost.graph.findNode("login") != null) MainNavigation.openPayment(navHost, entry) }
                // A guest's account pages ask for a login first and open after it (TrackingEventAction in the first commit).
                else if (loggedIn || route == "settings" || route == "login" || route.startsWith("legal")) navHost.navigate(route)
                else MainNavigation.launchForCurrentEntry(navHost, launchScope, store, route)
            }
        }
        // The reselection flow is filtered for "profile". The second lambda signs the user out,
        // and the last one is the caller's refresh.
        ProfileTab(store, true, MainNavigation.rememberTabReselections(accountRepository as MutableSharedFlow<String>, "profile"), open, {
            // Runs the server logout and the local clear in sequence within the composition's
            // scope.
            launchScope.launch {
                // A failed or throwing logout call is swallowed, so the local session is cleared
                // either way.
                runCatching { ServiceLocator.api.logout() }
                // This runs only after the server call has returned or failed.
                store.clearSession()
            }
        }, onRefresh)
    }
}

/** payment (kind 0) and the profile lists registered by their Tab's route (kind 1). */
class PaymentRoute private constructor(
    private val kind: Int,
    private val store: ContentCacheStore,
    private val navigator: NavHostController,
    private val tab: Tab?,
    private val paymentHistory: ArrayList<*>?,
    private val paymentMethods: ArrayList<*>?,
    private val checkoutState: PaymentResult?,
    private val onCheckout: (() -> Unit)?,
    private val onSelected: ((String) -> Unit)?,
    private val states: List<Any?>,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * Kind 0. The lists and the checkout result are passed straight to PaymentScreen, and `!!`
     * relies on this constructor having set them.
     */
    constructor(favoritesRepository: ContentCacheStore, navigator: NavHostController, paymentHistory: ArrayList<*>, paymentMethods: ArrayList<*>,
                checkoutState: PaymentResult?, onCheckout: () -> Unit, inviteRepository: MutableState<*>) :
        this(0, favoritesRepository, navigator, null, paymentHistory, paymentMethods, checkoutState, onCheckout, null, listOf(inviteRepository))

    /**
     * Kind 1. The tab chosen here decides between the favorites list and the followed dramas list.
     */
    constructor(favoritesRepository: ContentCacheStore, tab: Tab, navigator: NavHostController, onSelected: (String) -> Unit, profileRepository: CoroutineScope,
                rewardsRepository: MutableState<*>, inviteRepository: MutableState<*>) :
        this(1, favoritesRepository, navigator, tab, null, null, null, null, onSelected, listOf(profileRepository, rewardsRepository, inviteRepository))

    /**
     * The kind is checked first, so the payment kind never consults `tab`.
     */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = showRoute(composer) {
        // The local name keeps the navigator apart from the `scope` parameter of invoke.
        val navHost = navigator
        // For kind 1, Tab.THIRD selects the favorites list and every other tab selects the
        // followed dramas list.
        when {
            // The payment page.
            kind == 0 -> {
                // Inside a NavHost the view model is scoped to this back stack entry. It therefore
                // survives recomposition and lasts as long as the entry does.
                val vm: PaymentViewModel = viewModel { PaymentViewModel(store) }
                // An Alipay return (velsaren://payment-return of another provider) bumps the activity's refresh counter:
                // the pending Alipay order is polled again (PollingJob).
                val returns = (LocalContext.current as? com.velsaren.MainActivity)?.refreshCounter?.value
                // The effect runs on first composition and again whenever the counter changes, and
                // each change cancels the previous poll. Nothing is polled while `checkoutId` is
                // null. When the activity is not MainActivity the key stays null, so the effect
                // runs only once.
                LaunchedEffect(returns) { vm.checkoutId?.let { PollingJob(vm, it).run() } }
                // "transactions" opens only if it is registered. The login request goes through
                // `openPayment` only when a login route exists.
                PaymentScreen(store, back(navHost), { if (navHost.graph.findNode("transactions") != null) navHost.navigate("transactions") },
                    { if (navHost.graph.findNode("login") != null) MainNavigation.openPayment(navHost, entry) },
                    paymentHistory!!, paymentMethods!!, checkoutState, onCheckout!!, vm, currentComposer, 0)
            }
            // The favorites list, rows by ItemContentLambda.
            tab == Tab.THIRD -> FavoritesScreen(back(navHost), openDrama(navHost))
            // The followed dramas by section (new episodes, waiting, completed).
            else -> DramaFollowsScreen(store, back(navHost), { onSelected!!("home") }, openDrama(navHost))
        }
    }
}

/** account-email (kind 0) and account-password (kind 1). */
class AccountRoute(
    private val store: ContentCacheStore,
    private val navigator: NavHostController,
    private val inviteRepository: MutableState<*>,
    private val kind: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * The kind set by the caller picks the email or the password page.
     */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = showRoute(composer) {
        // Kind 0 is the email page, and every other kind is the password page.
        when (kind) {
            // The email page gets the store and a back action.
            0 -> AccountEmailScreen(store, back(navigator), currentComposer, 0)
            else -> {
                // Starts as null until the store emits the signed-in account.
                val account = store.loginAccount.collectAsState(null).value
                // Nothing is shown while the account is null, so the password page appears only
                // once an account is known.
                if (account != null) ChangePasswordScreen(store, account, back(navigator), currentComposer, 0)
            }
        }
    }
}

/**
 * The feed tab (AppNavGraph's "feed"): the feed plays while its entry is resumed (the graph's feed listener on the
 * entry's lifecycle; leaving it ends the session, its progress saved), and the route shows the feed screen
 * (SearchScreenKt.collectValues, the composable the first commit's CollectAdapter restarts) over the graph's
 * FeedViewModel, with the view model's setScrolling (ScreenCallback id 2), settle (SettleFunction) and loadNextPage.
 */
class FeedRoute(
    private val feedState: FeedViewModel, private val feedConfig: Any?, private val feedListener: Any?, private val isLoggedIn: Boolean,
    private val blockedIds: Set<*>, private val startScreen: String, private val store: ContentCacheStore, private val navigator: NavHostController,
    private val onSelected: Function1<*, *>, private val searchRepository: MutableState<*>, private val historyRepository: MutableState<*>,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * Builds the feed screen from the graph's FeedViewModel, then ties the feed listener to this
     * entry's lifecycle.
     */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = showRoute(composer) {
        collectValues(feedState, store, isLoggedIn, 300, openCreator(navigator), ScreenCallback(feedState, 2), openDrama(navigator),
            login(navigator, entry), SettleFunction(feedState), Locale.getDefault().toLanguageTag(), feedState.state.value.index, 0,
            feedState::loadNextPage, currentComposer, 72)
        // Inside a NavHost this owner is the back stack entry, so the observer follows this
        // destination and not the activity.
        val owner = LocalLifecycleOwner.current
        // The effect is keyed on the view model and the owner, so a new owner removes the observer
        // and adds it again. The returned CleanupTask is the effect's dispose result.
        DisposableEffect(feedState, owner) {
            // The feed listener must be a LifecycleEventObserver; any other object makes this cast
            // throw.
            val observer = feedListener as LifecycleEventObserver
            // A newly added observer receives the events leading up to the lifecycle's current
            // state, so a resumed entry delivers its resume at once.
            owner.lifecycle.addObserver(observer)
            // The first-commit teardown (CleanupTask kind 3): the observer goes, the feed stops and its session ends.
            CleanupTask(owner, observer, feedState, 3)
        }
    }
}
