/*
 * Click handler that starts an unlock for the episode in pageItem. It looks the episode up by id
 * in the view model's current state. It proceeds only if no unlock is running and the episode is
 * found and not unlocked. In that case it publishes a copied state and launches a
 * StateFetchContinuation in the view model scope, passing the episode id and an action that runs
 * callback. invoke returns at once; callback runs only if that coroutine invokes the action.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;
import java.util.Iterator;

public final class EpisodeStateUpdater implements Function0 {
    public final PricingViewModel viewModel;
    public final PageItem pageItem;
    public final Function0 callback;
    public final int index;
    public final Function4 transform;
    public final StateHolder state;
    public final String token;
    public final StateHolder result;

    public EpisodeStateUpdater(PricingViewModel viewModel,
                               PageItem pageItem,
                               Function0 callback,
                               int index,
                               Function4 transform,
                               StateHolder state,
                               String token,
                               StateHolder result) {
        this.viewModel = viewModel;
        this.pageItem = pageItem;
        this.callback = callback;
        this.index = index;
        this.transform = transform;
        this.state = state;
        this.token = token;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        PageItem pageItem = this.pageItem;
        // The id is read once, so the search below uses the item's id at invoke time.
        int episodeId = pageItem.id;
        // Bundles the remaining constructor values into the action handed to the fetch below.
        // The action the first commit bundles here (PricingAction) is in no file: it runs the callback.
        Function0 actionInstance = () -> { callback.invoke();
                return Unit.INSTANCE; };
        PricingViewModel viewModel = this.viewModel;
        MutableStateFlow value = viewModel._state;
        // Only start an unlock when none is already running.
        if (!((DramaDetailState) value.getValue()).isUnlocking) {
            // Linear search over the current episode list; the first entry with a matching id
            // wins.
            Iterator localIterator = ((DramaDetailState) value.getValue()).episodes.iterator();
            Object current;
            // Leaves current null when the list is empty or no id matches, which skips the unlock.
            do {
                if (!localIterator.hasNext()) {
                    current = null;
                    break;
                }
                current = localIterator.next();
            } while (((PageItem) current).id != episodeId);
            PageItem pageItem2 = (PageItem) current;
            // Comparing against Boolean.TRUE means a null unlocked value counts as locked and
            // still triggers the unlock.
            if (pageItem2 != null && !Intrinsics.areEqual(pageItem2.unlocked, Boolean.TRUE)) {
                // The state is updated before launching, so observers see the new copy before the
                // fetch coroutine starts.
                value.setValue(
                        DramaDetailState.copy((DramaDetailState) value.getValue(), null, null, null, null, null, 0L,
                        null, null, null, null, null, null, false, false, null, false, false, 0, null, null, null,
                        true, null, 0, 0, false, null, false, null, null, false, null, -4194305, 3));
                // viewModelScope cancels the fetch when the view model is cleared, so callback may
                // then never run.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new StateFetchContinuation(viewModel, episodeId, actionInstance, null, 0));
            }
        }
        return Unit.INSTANCE;
    }
}
