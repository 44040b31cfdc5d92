package unnamed;

import kotlin.Unit;

/**
 * A click callback whose `variant` selects the route passed to MainNavigation.navigate.
 */
public final class TrackingEventAction implements Callback2 {
    public final int variant;
    public final OpenNavHost navHost;
    public final CoroutineScope scope;
    public final ContentCacheStore cacheStore;

    public TrackingEventAction(OpenNavHost op, CoroutineScope wb, ContentCacheStore bn, int i) {
        this.variant = i;
        this.navHost = op;
        this.scope = wb;
        this.cacheStore = bn;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ContentCacheStore contentCacheStore = this.cacheStore;
        CoroutineScope coroutineScope = this.scope;
        OpenNavHost openNavHost = this.navHost;
        switch (this.variant) {
            case 0:
                MainNavigation.navigate(openNavHost, coroutineScope, contentCacheStore, "purchased");
                return unit;
            case 1:
                MainNavigation.navigate(openNavHost, coroutineScope, contentCacheStore, "creator_following");
                return unit;
            case 2:
                MainNavigation.navigate(openNavHost, coroutineScope, contentCacheStore, "star_following");
                return unit;
            case 3:
                MainNavigation.navigate(openNavHost, coroutineScope, contentCacheStore, "invite-rewards");
                return unit;
            case 4:
                MainNavigation.navigate(openNavHost, coroutineScope, contentCacheStore, "account-security");
                return unit;
            case 5:
                MainNavigation.navigate(openNavHost, coroutineScope, contentCacheStore, "favorites");
                return unit;
            case 6:
                MainNavigation.navigate(openNavHost, coroutineScope, contentCacheStore, "drama_follows");
                return unit;
            case 7:
                MainNavigation.navigate(openNavHost, coroutineScope, contentCacheStore, "watch_history");
                return unit;
            case 8:
                MainNavigation.navigate(openNavHost, coroutineScope, contentCacheStore, "account-email");
                // Variants 8 and 9 both open the same route.
                return unit;
            case 9:
                MainNavigation.navigate(openNavHost, coroutineScope, contentCacheStore, "account-email");
                return unit;
            // Any variant other than 0 to 9, including negative values, opens "account-password".
            default:
                MainNavigation.navigate(openNavHost, coroutineScope, contentCacheStore, "account-password");
                return unit;
        }
    }
}
