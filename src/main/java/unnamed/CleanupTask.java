/*
 * Undoes, when Compose disposes an effect, whatever that effect registered. The kind field picks
 * one of eight teardown paths, and the three refs hold the objects that path needs, with roles and
 * types fixed per kind. The three-argument constructor always builds kind 1, while the
 * four-argument one accepts any kind. Refs whose types do not match their kind fail with
 * ClassCastException inside dispose. All fields are final, so calling dispose again repeats the
 * same teardown.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import kotlin.Pair;
import kotlinx.coroutines.Job;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.Map;
import java.util.Set;

public final class CleanupTask implements DisposableEffectResult {
    public final int kind;
    public final Object firstRef;
    public final Object secondRef;
    public final Object thirdRef;

    /**
     * Stores scope in firstRef, host in secondRef and entry in thirdRef, which are the slots case
     * 1 reads.
     */
    public CleanupTask(LifecycleOwner host, LifecycleObserver entry, Set scope) {
        this.kind = 1;
        this.secondRef = host;
        this.thirdRef = entry;
        this.firstRef = scope;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            // Kind 0: firstRef is a set, and secondRef is the scope that is removed from it and
            // then cleared from the SnapshotStateObserver in thirdRef.
            case 0:
                ((Set) firstRef).remove(secondRef);
                ((SnapshotStateObserver) thirdRef).clear(secondRef);
                break;
            case 1:
                LifecycleOwner listenerHost = (LifecycleOwner) secondRef;
                LifecycleObserver listenerEntry = (LifecycleObserver) thirdRef;
                // The observer is detached from the lifecycle before it leaves the tracking set.
                listenerHost.getLifecycle().removeObserver(listenerEntry);
                ((Set) firstRef).remove(listenerEntry);
                break;
            // The observer is removed first, then the pending fetch is cancelled and the callback
            // is cleared; the running refresh is cancelled too.
            case 2:
                ((LifecycleOwner) firstRef).getLifecycle().removeObserver((LifecycleEventObserver) secondRef);
                PricingViewModel pricingViewModel = (PricingViewModel) thirdRef;
                TokenFetcher tokenFetcher = pricingViewModel.dialogHandler;
                if (tokenFetcher != null) {
                    tokenFetcher.cancel();
                }
                pricingViewModel.dialogHandler = null;
                Job adLoader = pricingViewModel.refreshJob;
                if (adLoader != null) {
                    adLoader.cancel(null);
                }
                break;
            // Kind 3 detaches the observer, then turns off both the active flag and the session
            // flag of the feed model.
            case 3:
                ((LifecycleOwner) firstRef).getLifecycle().removeObserver((LifecycleObserver) secondRef);
                FeedViewModel feedViewModel = (FeedViewModel) thirdRef;
                feedViewModel.setActive(false);
                feedViewModel.setSessionActive(false);
                break;
            case 4:
                NavController navHost = (NavController) firstRef;
                NavController.OnDestinationChangedListener destination = (NavController.OnDestinationChangedListener) secondRef;
                navHost.removeOnDestinationChangedListener(destination);
                MutableState mutableState = (MutableState) thirdRef;
                // The state may hold null, or a pair whose second element is null; either case
                // skips release.
                Pair billingState = (Pair) mutableState.getValue();
                if (billingState != null) {
                    DramaPrefetch tokenFetcher2 = (DramaPrefetch) billingState.getSecond();
                    if (tokenFetcher2 != null) {
                        tokenFetcher2.release();
                    }
                }
                break;
            case 5:
                // Kind 5 does nothing for a null page item; otherwise it loads the timeline for
                // the item's id with the player currently held in the state.
                PageItem pageItem = (PageItem) firstRef;
                if (pageItem != null) {
                    Object playerState = thirdRef;
                    ((PreloadController) secondRef).loadTimeline(pageItem.id, (ExoPlayer) ((MutableState) playerState).getValue(), 1L);
                }
                break;
            case 6:
                SaveableStateHolder scopedCache = (SaveableStateHolder) firstRef;
                // SaveableStateHolderImpl keeps its registries and saved states private; its public
                // SaveableStateProvider saves an entry's state itself. An entry with nothing to save
                // drops its key through the holder's public removeState.
                Object entry = thirdRef;
                // Saves the entry's registry; only an empty result drops the key held in
                // secondRef, so entries that have saved values keep them.
                Map mapSnapshot = ((SaveableStateRegistry) entry).performSave();
                if (mapSnapshot.isEmpty()) {
                    scopedCache.removeState(secondRef);
                }
                break;
            default:
                ViewTreeObserver viewTreeObserver = (ViewTreeObserver) firstRef;
                // Calling a ViewTreeObserver that is no longer alive throws, so the view's current
                // observer is fetched instead.
                if (!viewTreeObserver.isAlive()) {
                    viewTreeObserver = ((View) secondRef).getViewTreeObserver();
                }
                viewTreeObserver.removeOnPreDrawListener((ViewTreeObserver.OnPreDrawListener) thirdRef);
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
