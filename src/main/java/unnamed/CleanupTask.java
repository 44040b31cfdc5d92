package unnamed;

import androidx.lifecycle.LifecycleOwner;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.Map;

/**
 * kind selects which teardown run performs. The meaning of the three refs depends on kind, and
 * each cast fails on a mismatched kind.
 */
public final class CleanupTask implements Task {
    public final int kind;
    public final Object firstRef;
    public final Object secondRef;
    public final Object thirdRef;

    /**
     * Used for kind 1: unregisters entry from host's registry, then removes it from the scope.
     */
    public CleanupTask(ListenerHost host, ListenerEntry entry, CompositionScope scope) {
        this.kind = 1;
        this.secondRef = host;
        this.thirdRef = entry;
        this.firstRef = scope;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((CompositionScope) firstRef).remove(secondRef);
                ((StateHolder) thirdRef).observers.close(secondRef);
                break;
            case 1:
                ListenerHost listenerHost = (ListenerHost) secondRef;
                ListenerEntry listenerEntry = (ListenerEntry) thirdRef;
                listenerHost.registry().unregister(listenerEntry);
                ((CompositionScope) firstRef).remove(listenerEntry);
                break;
            // The observer is removed first, then the pending fetch is cancelled and the callback
            // is cleared. The ad loader's listener is detached without cancelling it.
            case 2:
                ((LifecycleOwner) firstRef).lifecycle().removeObserver((Observer) secondRef);
                PricingViewModel pricingViewModel = (PricingViewModel) thirdRef;
                TokenFetcher tokenFetcher = pricingViewModel.callback;
                if (tokenFetcher != null) {
                    tokenFetcher.cancel();
                }
                pricingViewModel.callback = null;
                AdLoader adLoader = pricingViewModel.refreshJob;
                if (adLoader != null) {
                    adLoader.setListener(null);
                }
                break;
            case 3:
                ((LifecycleOwner) firstRef).lifecycle().removeObserver((FeedLifecycleObserver) secondRef);
                FeedViewModel feedViewModel = (FeedViewModel) thirdRef;
                feedViewModel.setActive(false);
                feedViewModel.setSessionActive(false);
                break;
            case 4:
                NavHost navHost = (NavHost) firstRef;
                Destination destination = (Destination) secondRef;
                navHost.backStack.remove(destination);
                MutableState mutableState = (MutableState) thirdRef;
                BillingState billingState = (BillingState) mutableState.getValue();
                if (billingState != null) {
                    TokenFetcher tokenFetcher2 = (TokenFetcher) billingState.fetcher;
                    if (tokenFetcher2 != null) {
                        tokenFetcher2.cancel();
                    }
                }
                break;
            case 5:
                // A null page item skips preloading.
                PageItem pageItem = (PageItem) firstRef;
                if (pageItem != null) {
                    Object playerState = thirdRef;
                    ((PreloadController) secondRef).loadTimeline(pageItem.position, (ExoPlayer) ((MutableState) playerState).getValue(), 1L);
                }
                break;
            case 6:
                ScopedCache scopedCache = (ScopedCache) firstRef;
                // Acts only if the store still maps the key to this entry, so a newer entry is
                // left untouched. An empty snapshot removes the key instead of storing an empty
                // map.
                if (scopedCache.store.lookup(secondRef) == thirdRef) {
                    Map map = scopedCache.map;
                    Object entry = thirdRef;
                    Map mapSnapshot = ((CacheEntry) entry).snapshot();
                    if (mapSnapshot.isEmpty()) {
                        map.remove(secondRef);
                    } else {
                        map.put(secondRef, mapSnapshot);
                    }
                    break;
                }
                break;
            default:
                ViewTreeObserver viewTreeObserver = (ViewTreeObserver) firstRef;
                // A dead ViewTreeObserver throws IllegalStateException on removal, so the view's
                // current observer is used instead.
                if (!viewTreeObserver.isAlive()) {
                    viewTreeObserver = ((View) secondRef).getViewTreeObserver();
                }
                viewTreeObserver.removeOnPreDrawListener((PreDrawListener) thirdRef);
                break;
        }
    }

    public CleanupTask(Object firstRef, Object secondRef, Object thirdRef, int kind) {
        this.kind = kind;
        this.firstRef = firstRef;
        this.secondRef = secondRef;
        this.thirdRef = thirdRef;
    }
}
