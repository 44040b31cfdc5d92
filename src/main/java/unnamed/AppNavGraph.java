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

/**
 * Navigation graph setup: holds every dependency the screens need and, when invoked with a
 * RouteBuilder, registers one destination per route string. All fields are final, so a different
 * set of dependencies needs a new instance.
 */
public final class AppNavGraph implements Function1 {
    public final SessionHandle sessionManager;
    public final StateHolder dramaRepository;
    public final ClickCallback settingsStore;
    public final StateHolder userRepository;
    public final ClickCallback preferencesStore;
    public final StateHolder analyticsTracker;
    public final NavHostController navigator;
    public final StateHolder episodeRepository;
    public final StateHolder watchRepository;
    public final TaskScope profileRepository;
    public final ContentCacheStore favoritesRepository;
    public final StateHolder notificationRepository;
    public final ClickCallback paymentStore;
    public final StateHolder loginRepository;
    public final FeedViewModel feedState;
    public final FeedConfig feedConfig;
    public final FeedListener feedListener;
    public final boolean isLoggedIn;
    public final Set blockedIds;
    public final String startScreen;
    public final Function1 onSelected;
    public final StateHolder searchRepository;
    public final StateHolder historyRepository;
    public final Listener homeConfig;
    public final StateHolder rewardsRepository;
    public final StateHolder inviteRepository;
    public final AccountDeps accountRepository;
    public final StateHolder supportRepository;
    public final Function2 scaffoldContent;
    public final Function0 onClose;
    public final Function1 onNavigate;
    public final Function0 onRefresh;
    public final StateHolder creatorRepository;
    public final StateHolder paymentRepository;
    public final StateHolder purchaseRepository;
    public final ArrayList paymentHistory;
    public final ArrayList paymentMethods;
    public final PaymentResult checkoutState;
    public final Function0 onCheckout;
    public final StateHolder checkInRepository;

    /**
     * Stores each argument as given, with no null checks. Several parameters share a type
     * (StateHolder, ClickCallback), so argument order alone binds each one to its field, and
     * swapping two of the same type still compiles. The two ArrayLists are kept by reference, so
     * later changes by the caller are seen here.
     */
    public AppNavGraph(SessionHandle sessionManager,
                       StateHolder dramaRepository,
                       ClickCallback settingsStore,
                       StateHolder userRepository,
                       ClickCallback preferencesStore,
                       StateHolder analyticsTracker,
                       NavHostController navigator,
                       StateHolder episodeRepository,
                       StateHolder watchRepository,
                       TaskScope profileRepository,
                       ContentCacheStore favoritesRepository,
                       StateHolder notificationRepository,
                       ClickCallback paymentStore,
                       StateHolder loginRepository,
                       FeedViewModel feedState,
                       FeedConfig feedConfig,
                       FeedListener feedListener,
                       boolean isLoggedIn,
                       Set blockedIds,
                       String startScreen,
                       Function1 onSelected,
                       StateHolder searchRepository,
                       StateHolder historyRepository,
                       Listener homeConfig,
                       StateHolder rewardsRepository,
                       StateHolder inviteRepository,
                       AccountDeps accountRepository,
                       StateHolder supportRepository,
                       Function2 scaffoldContent,
                       Function0 onClose,
                       Function1 onNavigate,
                       Function0 onRefresh,
                       StateHolder creatorRepository,
                       StateHolder paymentRepository,
                       StateHolder purchaseRepository,
                       ArrayList paymentHistory,
                       ArrayList paymentMethods,
                       PaymentResult checkoutState,
                       Function0 onCheckout,
                       StateHolder checkInRepository) {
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
        // The cast throws for any argument that is not a RouteBuilder, and getClass throws on null
        // before any route is added.
        RouteBuilder builder = (RouteBuilder) p1;
        builder.getClass();
        // Splash is registered first and gets the session, drama, settings, user, preferences and
        // analytics dependencies.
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
        NavUtils.addRoute(builder, "splash", null, new ComposableLambdaImpl(-2012049119, sessionRoute, true), 126);
        ContentRoute contentRoute = new ContentRoute(navigator, episodeRepository, watchRepository, profileRepository,
                favoritesRepository, notificationRepository, paymentStore);
        NavUtils.addRoute(builder, "privacy", null, new ComposableLambdaImpl(1807015690, contentRoute, true), 126);
        // Each argument name must match a {placeholder} in its route string, here {terms}.
        // Renaming one side alone breaks the match.
        List list1 = NavUtils.listOfOne(CommonUtils.namedArgument("terms", new ArgumentConfig(23)));
        LegalRoute legalRoute = new LegalRoute(navigator, watchRepository, notificationRepository, paymentStore,
                episodeRepository);
        NavUtils.addRoute(builder, "legal?terms={terms}", list1, new ComposableLambdaImpl(-679677847, legalRoute, true), 124);
        // The same favoritesRepository and navigator instances reach most routes, so state held in
        // them is shared across screens.
        ContentRoute contentRoute1 = new ContentRoute(favoritesRepository, navigator, profileRepository,
                loginRepository, watchRepository, notificationRepository, paymentStore);
        NavUtils.addRoute(builder, "login", null, new ComposableLambdaImpl(1128595912, contentRoute1, true), 126);
        // isLoggedIn is a final field captured at construction, so the feed route only sees a
        // login change once a new graph is built.
        FeedRoute feedRoute = new FeedRoute(feedState, feedConfig, feedListener, isLoggedIn, blockedIds, startScreen,
                favoritesRepository, navigator, onSelected, searchRepository, historyRepository);
        NavUtils.addRoute(builder, "feed", null, new ComposableLambdaImpl(-1358097625, feedRoute, true), 126);
        HomeRoute homeRoute = new HomeRoute(startScreen, homeConfig, favoritesRepository, navigator, profileRepository,
                rewardsRepository, inviteRepository, accountRepository, supportRepository);
        NavUtils.addRoute(builder, "home", null, new ComposableLambdaImpl(450176134, homeRoute, true), 126);
        SimpleRoute simpleRoute1 = new SimpleRoute(startScreen, favoritesRepository, navigator, profileRepository,
                rewardsRepository, accountRepository);
        NavUtils.addRoute(builder, "drama_list", null, new ComposableLambdaImpl(-2036517403, simpleRoute1, true), 126);
        List list2 = NavUtils.listOfOne(CommonUtils.namedArgument("scope", new ArgumentConfig(25)));
        // DramaActionContent is shared by five routes, and its leading int tells them apart: 4
        // here, then 0, 1, 2 and 3 below.
        DramaActionContent dramaActionContent1 = new DramaActionContent(4, profileRepository, rewardsRepository,
                navigator, favoritesRepository);
        NavUtils.addRoute(builder, "search?scope={scope}", list2,
                new ComposableLambdaImpl(-228243644, dramaActionContent1, true), 124);
        // "star" and "star/{starId}" are separate destinations. The plain one takes no argument.
        ListRoute listRoute1 = new ListRoute(startScreen, favoritesRepository, navigator, accountRepository);
        NavUtils.addRoute(builder, "star", null, new ComposableLambdaImpl(1580030115, listRoute1, true), 126);
        ComposeLambda2 composeLambda22 = new ComposeLambda2(startScreen, favoritesRepository, navigator, 3);
        NavUtils.addRoute(builder, "star_following", null, new ComposableLambdaImpl(-906663422, composeLambda22, true), 126);
        // Profile receives the largest dependency set, including scaffoldContent and the onClose,
        // onNavigate and onRefresh callbacks.
        ProfileRoute profileRoute = new ProfileRoute(startScreen, favoritesRepository, scaffoldContent, onClose,
                navigator, profileRepository, watchRepository, notificationRepository, paymentStore, onNavigate,
                onRefresh, creatorRepository, accountRepository);
        NavUtils.addRoute(builder, "profile", null, new ComposableLambdaImpl(2018945524, profileRoute, true), 126);
        // dramaId sits in the path, while targetEpisodeId and returnToFeed are query arguments.
        // All three names must match the placeholders in the route string.
        List list3 = NavUtils.listOfAll(new NamedArgument[]{
                CommonUtils.namedArgument("dramaId", new ArgumentConfig(12)),
                CommonUtils.namedArgument("targetEpisodeId", new ArgumentConfig(13)),
                CommonUtils.namedArgument("returnToFeed", new ArgumentConfig(14))});
        SimpleRoute dramaRoute = new SimpleRoute(favoritesRepository, navigator, onClose, rewardsRepository,
                paymentRepository, searchRepository);
        NavUtils.addRoute(builder, "drama/{dramaId}?targetEpisodeId={targetEpisodeId}&returnToFeed={returnToFeed}",
                list3, new ComposableLambdaImpl(-467748013, dramaRoute, true), 124);
        // Callers must build player routes with the path segments in this order: episodeId,
        // dramaId, episodeNumber. fromFeed goes in the query.
        List list4 = NavUtils.listOfAll(new NamedArgument[]{
                CommonUtils.namedArgument("episodeId", new ArgumentConfig(15)),
                CommonUtils.namedArgument("dramaId", new ArgumentConfig(16)),
                CommonUtils.namedArgument("episodeNumber", new ArgumentConfig(18)),
                CommonUtils.namedArgument("fromFeed", new ArgumentConfig(19))});
        // Also receives feedConfig and blockedIds, the same objects the feed route gets.
        HomeRoute playerRoute = new HomeRoute(feedConfig, blockedIds, navigator, favoritesRepository, onClose,
                historyRepository, paymentRepository, purchaseRepository, searchRepository);
        NavUtils.addRoute(builder, "player/{episodeId}/{dramaId}/{episodeNumber}?fromFeed={fromFeed}", list4,
                new ComposableLambdaImpl(1340525746, playerRoute, true), 124);
        // paymentHistory and paymentMethods are the caller's lists as stored by the constructor.
        PaymentRoute paymentRoute = new PaymentRoute(favoritesRepository, navigator, paymentHistory, paymentMethods,
                checkoutState, onCheckout, inviteRepository);
        NavUtils.addRoute(builder, "payment", null, new ComposableLambdaImpl(-1146167791, paymentRoute, true), 126);
        // ToolbarContent serves both notification and creator_following, and its int selects the
        // variant: 0 here, 1 below.
        ToolbarContent notificationContent = new ToolbarContent(navigator, 0);
        NavUtils.addRoute(builder, "notification", null, new ComposableLambdaImpl(662105968, notificationContent, true), 126);
        List list5 = NavUtils.listOfOne(CommonUtils.namedArgument("starId", new ArgumentConfig(20)));
        DramaActionContent starContent = new DramaActionContent(0, profileRepository, rewardsRepository, navigator,
                favoritesRepository);
        NavUtils.addRoute(builder, "star/{starId}", list5, new ComposableLambdaImpl(-1824587569, starContent, true), 124);
        List list6 = NavUtils.listOfOne(CommonUtils.namedArgument("creatorId", new ArgumentConfig(21)));
        DramaActionContent creatorContent = new DramaActionContent(1, profileRepository, rewardsRepository, navigator,
                favoritesRepository);
        NavUtils.addRoute(builder, "creator/{creatorId}", list6,
                new ComposableLambdaImpl(-16313810, creatorContent, true), 124);
        ToolbarContent creatorFollowingContent = new ToolbarContent(navigator, 1);
        NavUtils.addRoute(builder, "creator_following", null,
                new ComposableLambdaImpl(1791959949, creatorFollowingContent, true), 126);
        LegalRoute watchHistoryRoute = new LegalRoute(favoritesRepository, navigator, onSelected, inviteRepository,
                purchaseRepository);
        NavUtils.addRoute(builder, "watch_history", null, new ComposableLambdaImpl(-694733588, watchHistoryRoute, true), 126);
        // Both tabs share the same screen content, keyed by the tab's own route.
        for (Tab tab : (List<Tab>) NavUtils.listOfAll(new Tab[]{Tab.THIRD, Tab.SECOND})) {
            // The route string comes from the tab itself, so these destinations have no literal
            // here and take no arguments.
            String route = tab.route;
            PaymentRoute tabRoute = new PaymentRoute(favoritesRepository, tab, navigator, onSelected,
                    profileRepository, rewardsRepository, inviteRepository);
            NavUtils.addRoute(builder, route, null, new ComposableLambdaImpl(-1324741852, tabRoute, true), 126);
        }
        SimpleRoute purchasedRoute = new SimpleRoute(favoritesRepository, navigator, onSelected, profileRepository,
                rewardsRepository, inviteRepository);
        NavUtils.addRoute(builder, "purchased", null, new ComposableLambdaImpl(1113540171, purchasedRoute, true), 126);
        ComposeLambda2 composeLambda23 = new ComposeLambda2(favoritesRepository, navigator, onSelected);
        NavUtils.addRoute(builder, "transactions", null, new ComposableLambdaImpl(-2054110091, composeLambda23, true), 126);
        DramaActionContent dramaActionContent2 = new DramaActionContent(2, profileRepository, inviteRepository,
                navigator, favoritesRepository);
        NavUtils.addRoute(builder, "invite-rewards", null,
                new ComposableLambdaImpl(-245836332, dramaActionContent2, true), 126);
        // AccountRoute with 0 serves account-email and with 1 serves account-password. The other
        // arguments are identical.
        AccountRoute accountEmailRoute = new AccountRoute(favoritesRepository, navigator, inviteRepository, 0);
        NavUtils.addRoute(builder, "account-email", null, new ComposableLambdaImpl(1562437427, accountEmailRoute, true), 126);
        DramaActionContent dramaActionContent3 = new DramaActionContent(3, profileRepository, inviteRepository,
                navigator, favoritesRepository);
        NavUtils.addRoute(builder, "account-security", null,
                new ComposableLambdaImpl(-924256110, dramaActionContent3, true), 126);
        AccountRoute accountPasswordRoute = new AccountRoute(favoritesRepository, navigator, inviteRepository, 1);
        NavUtils.addRoute(builder, "account-password", null,
                new ComposableLambdaImpl(884017649, accountPasswordRoute, true), 126);
        // ListRoute's trailing int picks the variant: 1 for settings, 2 for check-in. The star
        // route uses a four-argument form without it.
        ListRoute settingsRoute = new ListRoute(navigator, watchRepository, notificationRepository, paymentStore, 1);
        NavUtils.addRoute(builder, "settings", null, new ComposableLambdaImpl(-1602675888, settingsRoute, true), 126);
        ListRoute checkInRoute = new ListRoute(navigator, scaffoldContent, checkInRepository, creatorRepository, 2);
        NavUtils.addRoute(builder, "check-in", null, new ComposableLambdaImpl(205597871, checkInRoute, true), 126);
        // Function1 needs a return value, and the unit instance carries nothing.
        return Unit.INSTANCE;
    }
}
