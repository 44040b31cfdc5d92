/*
 * Zero-argument click callbacks, each opening one fixed route through
 * MainNavigation.launchForCurrentEntry. The stored navigation controller, coroutine scope and
 * cache store are passed on unchanged.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import androidx.navigation.NavHostController;

/**
 * A click callback whose `variant` selects the route passed to MainNavigation.launchForCurrentEntry.
 */
public final class TrackingEventAction implements Function0 {
    /**
     * Chooses the route: 0 to 9 map to fixed routes, and every other value, negatives included,
     * maps to account-password.
     */
    public final int variant;
    public final NavHostController navHost;
    public final CoroutineScope scope;
    public final ContentCacheStore cacheStore;

    /**
     * Parameters arrive as controller, scope, cache store, then variant; none are checked for null
     * here.
     */
    public TrackingEventAction(NavHostController op, CoroutineScope wb, ContentCacheStore bn, int i) {
        this.variant = i;
        this.navHost = op;
        this.scope = wb;
        this.cacheStore = bn;
    }

    @Override
    public final Object invoke() {
        // Every branch returns Unit, because Function0 must yield an Object.
        Unit unit = Unit.INSTANCE;
        ContentCacheStore contentCacheStore = this.cacheStore;
        CoroutineScope coroutineScope = this.scope;
        NavHostController openNavHost = this.navHost;
        // Each case passes the same three objects and differs only in the route string, so a new
        // route needs a new case and a matching variant where the callback is built.
        switch (this.variant) {
            case 0:
                MainNavigation.INSTANCE.launchForCurrentEntry(openNavHost, coroutineScope, contentCacheStore, "purchased");
                return unit;
            case 1:
                MainNavigation.INSTANCE.launchForCurrentEntry(openNavHost, coroutineScope, contentCacheStore, "creator_following");
                return unit;
            case 2:
                MainNavigation.INSTANCE.launchForCurrentEntry(openNavHost, coroutineScope, contentCacheStore, "star_following");
                return unit;
            case 3:
                MainNavigation.INSTANCE.launchForCurrentEntry(openNavHost, coroutineScope, contentCacheStore, "invite-rewards");
                return unit;
            case 4:
                MainNavigation.INSTANCE.launchForCurrentEntry(openNavHost, coroutineScope, contentCacheStore, "account-security");
                return unit;
            case 5:
                MainNavigation.INSTANCE.launchForCurrentEntry(openNavHost, coroutineScope, contentCacheStore, "favorites");
                return unit;
            case 6:
                MainNavigation.INSTANCE.launchForCurrentEntry(openNavHost, coroutineScope, contentCacheStore, "drama_follows");
                return unit;
            case 7:
                MainNavigation.INSTANCE.launchForCurrentEntry(openNavHost, coroutineScope, contentCacheStore, "watch_history");
                return unit;
            case 8:
                // Variants 8 and 9 both open account-email, since both cases pass the same route
                // string.
                MainNavigation.INSTANCE.launchForCurrentEntry(openNavHost, coroutineScope, contentCacheStore, "account-email");
                return unit;
            case 9:
                MainNavigation.INSTANCE.launchForCurrentEntry(openNavHost, coroutineScope, contentCacheStore, "account-email");
                return unit;
            // Reached for values of 10 and above as well as negative ones; for example, variant 12
            // opens account-password.
            default:
                MainNavigation.INSTANCE.launchForCurrentEntry(openNavHost, coroutineScope, contentCacheStore, "account-password");
                return unit;
        }
    }
}
