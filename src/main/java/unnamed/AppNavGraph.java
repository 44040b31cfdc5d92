/*
 * Builds the app's navigation graph. An instance captures shared state holders, callbacks and
 * services. Its invoke, given a NavGraphBuilder, registers destinations in a fixed sequence. For
 * each one it builds a route object from a subset of the captured fields, wraps it in a
 * ComposableLambdaImpl, and passes it to ComposeBridge.addRoute with the route pattern and an
 * optional argument list. Several route classes are reused with different constructor parameter
 * lists or a trailing int, so one class backs several destinations. The same MutableState, flow
 * and controller references go to many routes, so those screens observe and change one shared set
 * of state.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.functions.Function2;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;
import androidx.navigation.NavGraphBuilder;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Navigation graph setup: holds every dependency the screens need and, when invoked with a
 * NavGraphBuilder, registers one destination per route string. All fields are final, so a different
 * set of dependencies needs a new instance.
 */
public final class AppNavGraph implements Function1 {
    /**
     * Used only by the splash route, together with the five fields that follow it.
     */
    public final AdRepository sessionManager;
    public final MutableState dramaRepository;
    public final MutableIntState settingsStore;
    public final MutableState userRepository;
    public final MutableIntState preferencesStore;
    public final MutableState analyticsTracker;
    /**
     * Every route object receives this controller except the splash one.
     */
    public final NavHostController navigator;
    public final MutableState episodeRepository;
    public final MutableState watchRepository;
    public final CoroutineScope profileRepository;
    public final ContentCacheStore favoritesRepository;
    public final MutableState notificationRepository;
    public final MutableIntState paymentStore;
    public final MutableState loginRepository;
    public final FeedViewModel feedState;
    public final Object feedConfig;
    public final Object feedListener;
    /**
     * A primitive copied at construction, so the feed route always sees this value. A change in
     * login state needs a new instance and a fresh invoke.
     */
    public final boolean isLoggedIn;
    public final Set blockedIds;
    /**
     * Handed to six route objects: feed, home, drama_list, star, star_following and profile.
     */
    public final String startScreen;
    public final Function1 onSelected;
    public final MutableState searchRepository;
    public final MutableState historyRepository;
    public final Listener homeConfig;
    public final MutableState rewardsRepository;
    public final MutableState inviteRepository;
    public final MutableSharedFlow accountRepository;
    public final MutableState supportRepository;
    /**
     * Reaches two destinations, profile and check-in.
     */
    public final Function2 scaffoldContent;
    public final Function0 onClose;
    public final Function1 onNavigate;
    public final Function0 onRefresh;
    public final MutableState creatorRepository;
    public final MutableState paymentRepository;
    public final MutableState purchaseRepository;
    public final ArrayList paymentHistory;
    public final ArrayList paymentMethods;
    public final PaymentResult checkoutState;
    public final Function0 onCheckout;
    public final MutableState checkInRepository;

    /**
     * Stores each argument as given, with no null checks. Several parameters share a type
     * (MutableState, MutableIntState), so argument order alone binds each one to its field, and
     * swapping two of the same type still compiles. The two ArrayLists are kept by reference, so
     * later changes by the caller are seen here.
     */
    public AppNavGraph(AdRepository sessionManager,
                       MutableState dramaRepository,
                       MutableIntState settingsStore,
                       MutableState userRepository,
                       MutableIntState preferencesStore,
                       MutableState analyticsTracker,
                       NavHostController navigator,
                       MutableState episodeRepository,
                       MutableState watchRepository,
                       CoroutineScope profileRepository,
                       ContentCacheStore favoritesRepository,
                       MutableState notificationRepository,
                       MutableIntState paymentStore,
                       MutableState loginRepository,
                       FeedViewModel feedState,
                       Object feedConfig,
                       Object feedListener,
                       boolean isLoggedIn,
                       Set blockedIds,
                       String startScreen,
                       Function1 onSelected,
                       MutableState searchRepository,
                       MutableState historyRepository,
                       Listener homeConfig,
                       MutableState rewardsRepository,
                       MutableState inviteRepository,
                       MutableSharedFlow accountRepository,
                       MutableState supportRepository,
                       Function2 scaffoldContent,
                       Function0 onClose,
                       Function1 onNavigate,
                       Function0 onRefresh,
                       MutableState creatorRepository,
                       MutableState paymentRepository,
                       MutableState purchaseRepository,
                       ArrayList paymentHistory,
                       ArrayList paymentMethods,
                       PaymentResult checkoutState,
                       Function0 onCheckout,
                       MutableState checkInRepository) {
        this.sessionManager = sessionManager;
        this.dramaRepository = dramaRepository;
        this.settingsStore = settingsStore;
        this.userRepository = userRepository;
        this.preferencesStore = preferencesStore;
        this.analyticsTracker = analyticsTracker;
        this.navigator = navigator;
        this.episodeRepository = episodeRepository;
        this.watchRepository = watchRepository;
        this.profileRepository = profileRepository;
        this.favoritesRepository = favoritesRepository;
        this.notificationRepository = notificationRepository;
        this.paymentStore = paymentStore;
        this.loginRepository = loginRepository;
        this.feedState = feedState;
        this.feedConfig = feedConfig;
        this.feedListener = feedListener;
        this.isLoggedIn = isLoggedIn;
        this.blockedIds = blockedIds;
        this.startScreen = startScreen;
        this.onSelected = onSelected;
        this.searchRepository = searchRepository;
        this.historyRepository = historyRepository;
        this.homeConfig = homeConfig;
        this.rewardsRepository = rewardsRepository;
        this.inviteRepository = inviteRepository;
        this.accountRepository = accountRepository;
        this.supportRepository = supportRepository;
        this.scaffoldContent = scaffoldContent;
        this.onClose = onClose;
        this.onNavigate = onNavigate;
        this.onRefresh = onRefresh;
        this.creatorRepository = creatorRepository;
        this.paymentRepository = paymentRepository;
        this.purchaseRepository = purchaseRepository;
        this.paymentHistory = paymentHistory;
        this.paymentMethods = paymentMethods;
        this.checkoutState = checkoutState;
        this.onCheckout = onCheckout;
        this.checkInRepository = checkInRepository;
    }

    // Registers every screen route on the navigation graph.
    @Override
    public final Object invoke(Object p1) {
        // The cast throws for any argument that is not a NavGraphBuilder, and getClass throws on null
        // before any route is added.
        NavGraphBuilder builder = (NavGraphBuilder) p1;
        builder.getClass();
        // The splash destination is built from the first six constructor values and nothing else.
        SimpleRoute sessionRoute = new SimpleRoute(
                this.sessionManager,
                this.dramaRepository,
                this.settingsStore,
                this.userRepository,
                this.preferencesStore,
                this.analyticsTracker);
        // Every destination is wrapped in a ComposableLambdaImpl with its own fixed integer key and
        // the flag true. Routes without an argument list pass 126 as the last value; routes with
        // one pass 124.
        ComposeBridge.addRoute(builder, "splash", null, new ComposableLambdaImpl(-2012049119, true, sessionRoute), 126);
        // The privacy screen gets the navigator plus episode, watch, profile, cache, notification
        // and payment state.
        ContentRoute contentRoute = new ContentRoute(navigator, episodeRepository, watchRepository, profileRepository,
                favoritesRepository, notificationRepository, paymentStore);
        ComposeBridge.addRoute(builder, "privacy", null, new ComposableLambdaImpl(1807015690, true, contentRoute), 126);
        // One argument named terms, matching the {terms} placeholder in the pattern below. Each
        // ArgumentConfig in this method is built from a different int.
        List list1 = CollectionsKt.listOf(NamedNavArgumentKt.navArgument("terms", new ArgumentConfig(23)));
        // LegalRoute is built again for watch_history with other parameter types, so overload
        // resolution picks a different constructor there.
        LegalRoute legalRoute = new LegalRoute(navigator, watchRepository, notificationRepository, paymentStore,
                episodeRepository);
        // The terms value comes from the query part after "?terms=", not from a path segment.
        ComposeBridge.addRoute(builder, "legal?terms={terms}", list1, new ComposableLambdaImpl(-679677847, true, legalRoute), 124);
        // Same class as privacy but with the cache store first, so the argument types select a
        // different ContentRoute constructor.
        ContentRoute contentRoute1 = new ContentRoute(favoritesRepository, navigator, profileRepository,
                loginRepository, watchRepository, notificationRepository, paymentStore);
        ComposeBridge.addRoute(builder, "login", null, new ComposableLambdaImpl(1128595912, true, contentRoute1), 126);
        // The feed screen takes eleven captured values, including the isLoggedIn snapshot and the
        // blockedIds set.
        FeedRoute feedRoute = new FeedRoute(feedState, feedConfig, feedListener, isLoggedIn, blockedIds, startScreen,
                favoritesRepository, navigator, onSelected, searchRepository, historyRepository);
        ComposeBridge.addRoute(builder, "feed", null, new ComposableLambdaImpl(-1358097625, true, feedRoute), 126);
        // DramaRouteLambda also backs the player destination, built there from a different
        // parameter list.
        DramaRouteLambda homeRoute = new DramaRouteLambda(startScreen, homeConfig, favoritesRepository, navigator, profileRepository,
                rewardsRepository, inviteRepository, accountRepository, supportRepository);
        ComposeBridge.addRoute(builder, "home", null, new ComposableLambdaImpl(450176134, true, homeRoute), 126);
        // A second SimpleRoute overload, distinct from the splash one by parameter types.
        SimpleRoute simpleRoute1 = new SimpleRoute(startScreen, favoritesRepository, navigator, profileRepository,
                rewardsRepository, accountRepository);
        ComposeBridge.addRoute(builder, "drama_list", null, new ComposableLambdaImpl(-2036517403, true, simpleRoute1), 126);
        // Single query argument scope, matching {scope} in the search pattern.
        List list2 = CollectionsKt.listOf(NamedNavArgumentKt.navArgument("scope", new ArgumentConfig(25)));
        // DramaActionContent backs five destinations, each with its own leading int from 0 to 4.
        // Here the second repository slot receives rewardsRepository.
        DramaActionContent dramaActionContent1 = new DramaActionContent(4, profileRepository, rewardsRepository,
                navigator, favoritesRepository);
        // Registered with its argument list, so it takes the 124 variant.
        ComposeBridge.addRoute(builder, "search?scope={scope}", list2,
                new ComposableLambdaImpl(-228243644, true, dramaActionContent1), 124);
        // ListRoute is constructed three times with different parameter lists: star, settings and
        // check-in.
        ListRoute listRoute1 = new ListRoute(startScreen, favoritesRepository, navigator, accountRepository);
        ComposeBridge.addRoute(builder, "star", null, new ComposableLambdaImpl(1580030115, true, listRoute1), 126);
        // ComposeLambda2 also backs transactions, through a three-argument constructor without the
        // trailing int.
        ComposeLambda2 composeLambda22 = new ComposeLambda2(startScreen, favoritesRepository, navigator, 3);
        ComposeBridge.addRoute(builder, "star_following", null, new ComposableLambdaImpl(-906663422, true, composeLambda22), 126);
        // Profile takes the largest set, thirteen values, including the scaffold content and the
        // onClose, onNavigate and onRefresh callbacks.
        ProfileRoute profileRoute = new ProfileRoute(startScreen, favoritesRepository, scaffoldContent, onClose,
                navigator, profileRepository, watchRepository, notificationRepository, paymentStore, onNavigate,
                onRefresh, creatorRepository, accountRepository);
        ComposeBridge.addRoute(builder, "profile", null, new ComposableLambdaImpl(2018945524, true, profileRoute), 126);
        // Three arguments. dramaId fills a path segment; targetEpisodeId and returnToFeed come
        // from the query string. Each name must match its placeholder in the pattern.
        List list3 = CollectionsKt.listOf(new NamedNavArgument[]{
                NamedNavArgumentKt.navArgument("dramaId", new ArgumentConfig(12)),
                NamedNavArgumentKt.navArgument("targetEpisodeId", new ArgumentConfig(13)),
                NamedNavArgumentKt.navArgument("returnToFeed", new ArgumentConfig(14))});
        // The drama detail screen shares onClose, paymentRepository and searchRepository with the
        // player route built next.
        SimpleRoute dramaRoute = new SimpleRoute(favoritesRepository, navigator, onClose, rewardsRepository,
                paymentRepository, searchRepository);
        ComposeBridge.addRoute(builder, "drama/{dramaId}?targetEpisodeId={targetEpisodeId}&returnToFeed={returnToFeed}",
                list3, new ComposableLambdaImpl(-467748013, true, dramaRoute), 124);
        // Four arguments: three path segments and the fromFeed query value. dramaId also names an
        // argument in the drama route, which is allowed because each list belongs to its own
        // pattern.
        List list4 = CollectionsKt.listOf(new NamedNavArgument[]{
                NamedNavArgumentKt.navArgument("episodeId", new ArgumentConfig(15)),
                NamedNavArgumentKt.navArgument("dramaId", new ArgumentConfig(16)),
                NamedNavArgumentKt.navArgument("episodeNumber", new ArgumentConfig(18)),
                NamedNavArgumentKt.navArgument("fromFeed", new ArgumentConfig(19))});
        // The player receives feedConfig and blockedIds, which it shares with the feed screen.
        DramaRouteLambda playerRoute = new DramaRouteLambda(feedConfig, blockedIds, navigator, favoritesRepository, onClose,
                historyRepository, paymentRepository, purchaseRepository, searchRepository);
        ComposeBridge.addRoute(builder, "player/{episodeId}/{dramaId}/{episodeNumber}?fromFeed={fromFeed}", list4,
                new ComposableLambdaImpl(1340525746, true, playerRoute), 124);
        // PaymentRoute is built again inside the tab loop with a Tab in place of the payment
        // lists.
        PaymentRoute paymentRoute = new PaymentRoute(favoritesRepository, navigator, paymentHistory, paymentMethods,
                checkoutState, onCheckout, inviteRepository);
        ComposeBridge.addRoute(builder, "payment", null, new ComposableLambdaImpl(-1146167791, true, paymentRoute), 126);
        // ToolbarContent serves two destinations, with 0 here and 1 for creator_following.
        ToolbarContent notificationContent = new ToolbarContent(navigator, 0);
        ComposeBridge.addRoute(builder, "notification", null, new ComposableLambdaImpl(662105968, true, notificationContent), 126);
        List list5 = CollectionsKt.listOf(NamedNavArgumentKt.navArgument("starId", new ArgumentConfig(20)));
        DramaActionContent starContent = new DramaActionContent(0, profileRepository, rewardsRepository, navigator,
                favoritesRepository);
        // This pattern needs a path segment after "star/", so a bare "star" still reaches the list
        // destination registered earlier.
        ComposeBridge.addRoute(builder, "star/{starId}", list5, new ComposableLambdaImpl(-1824587569, true, starContent), 124);
        // Single path argument creatorId, matching the placeholder in the creator pattern.
        List list6 = CollectionsKt.listOf(NamedNavArgumentKt.navArgument("creatorId", new ArgumentConfig(21)));
        DramaActionContent creatorContent = new DramaActionContent(1, profileRepository, rewardsRepository, navigator,
                favoritesRepository);
        ComposeBridge.addRoute(builder, "creator/{creatorId}", list6,
                new ComposableLambdaImpl(-16313810, true, creatorContent), 124);
        // Same class as notification, distinguished only by the trailing 1.
        ToolbarContent creatorFollowingContent = new ToolbarContent(navigator, 1);
        ComposeBridge.addRoute(builder, "creator_following", null,
                new ComposableLambdaImpl(1791959949, true, creatorFollowingContent), 126);
        // The watch history screen receives onSelected and the invite and purchase state, unlike
        // the legal screen.
        LegalRoute watchHistoryRoute = new LegalRoute(favoritesRepository, navigator, onSelected, inviteRepository,
                purchaseRepository);
        ComposeBridge.addRoute(builder, "watch_history", null, new ComposableLambdaImpl(-694733588, true, watchHistoryRoute), 126);
        // Both tabs share the same screen content, keyed by the tab's own route.
        for (Tab tab : (List<Tab>) CollectionsKt.listOf(new Tab[]{Tab.THIRD, Tab.SECOND})) {
            // The destination route comes from the constant's route field instead of a string
            // literal. THIRD is registered before SECOND.
            String route = tab.route;
            // A new PaymentRoute per iteration, so each tab's content holds its own Tab.
            PaymentRoute tabRoute = new PaymentRoute(favoritesRepository, tab, navigator, onSelected,
                    profileRepository, rewardsRepository, inviteRepository);
            // Both iterations use the same lambda key, while each wraps its own route object.
            ComposeBridge.addRoute(builder, route, null, new ComposableLambdaImpl(-1324741852, true, tabRoute), 126);
        }
        // Same six-parameter shape as drama_list, but with onSelected and invite state instead of
        // startScreen and the account flow.
        SimpleRoute purchasedRoute = new SimpleRoute(favoritesRepository, navigator, onSelected, profileRepository,
                rewardsRepository, inviteRepository);
        ComposeBridge.addRoute(builder, "purchased", null, new ComposableLambdaImpl(1113540171, true, purchasedRoute), 126);
        // Three-argument ComposeLambda2 overload; star_following used the four-argument one.
        ComposeLambda2 composeLambda23 = new ComposeLambda2(favoritesRepository, navigator, onSelected);
        ComposeBridge.addRoute(builder, "transactions", null, new ComposableLambdaImpl(-2054110091, true, composeLambda23), 126);
        // Leading int 2. Here inviteRepository fills the slot where search, star and creator pass
        // rewardsRepository.
        DramaActionContent dramaActionContent2 = new DramaActionContent(2, profileRepository, inviteRepository,
                navigator, favoritesRepository);
        ComposeBridge.addRoute(builder, "invite-rewards", null,
                new ComposableLambdaImpl(-245836332, true, dramaActionContent2), 126);
        // AccountRoute serves account-email with 0 and account-password with 1, using the same
        // three dependencies.
        AccountRoute accountEmailRoute = new AccountRoute(favoritesRepository, navigator, inviteRepository, 0);
        ComposeBridge.addRoute(builder, "account-email", null, new ComposableLambdaImpl(1562437427, true, accountEmailRoute), 126);
        // Leading int 3, and inviteRepository again takes the second repository slot.
        DramaActionContent dramaActionContent3 = new DramaActionContent(3, profileRepository, inviteRepository,
                navigator, favoritesRepository);
        ComposeBridge.addRoute(builder, "account-security", null,
                new ComposableLambdaImpl(-924256110, true, dramaActionContent3), 126);
        AccountRoute accountPasswordRoute = new AccountRoute(favoritesRepository, navigator, inviteRepository, 1);
        ComposeBridge.addRoute(builder, "account-password", null,
                new ComposableLambdaImpl(884017649, true, accountPasswordRoute), 126);
        // Settings shares the navigator, watch, notification and payment state that privacy and
        // legal also receive.
        ListRoute settingsRoute = new ListRoute(navigator, watchRepository, notificationRepository, paymentStore, 1);
        ComposeBridge.addRoute(builder, "settings", null, new ComposableLambdaImpl(-1602675888, true, settingsRoute), 126);
        // Check-in is the only destination given checkInRepository, alongside the scaffold content
        // and creatorRepository.
        ListRoute checkInRoute = new ListRoute(navigator, scaffoldContent, checkInRepository, creatorRepository, 2);
        ComposeBridge.addRoute(builder, "check-in", null, new ComposableLambdaImpl(205597871, true, checkInRoute), 126);
        // Function1 needs a return value, and the unit instance carries nothing.
        return Unit.INSTANCE;
    }
}
