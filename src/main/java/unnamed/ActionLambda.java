/*
 * Packs four small callbacks into one Function1, chosen by variant and fed by the subject, flag
 * and extra fields fixed at construction. Variant 0 takes a boolean and either flips a favorite
 * mark on a detail state and launches a background job, or runs a callback. Variant 1 installs
 * accessibility page actions on a pager. Variant 2 runs a submit callback from a keyboard action.
 * Any other variant places a child with a z-index taken from a state value.
 */
package unnamed;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ActionLambda implements Function1 {
    public final int variant;
    public final Object subject;
    public final boolean flag;
    public final Object extra;

    /**
     * Differs from the other constructor only in parameter order; both fill all four fields.
     */
    public ActionLambda(Object subject, boolean flag, Object extra, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                PricingViewModel viewModel = (PricingViewModel) this.subject;
                Function0 callback = (Function0) this.extra;
                ((Boolean) obj).getClass();
                // When flag is set, the mark is flipped optimistically. State is written first
                // with the negated isFavorited, then the job gets the id and the old value. With
                // isFavorited false, the state shows true at once and ToggleMarkJob receives
                // marked = false.
                if (this.flag) {
                    MutableStateFlow state = ActionTasksKt.detailState(viewModel);
                    CollectionItem item = ((DramaDetailState) state.getValue()).drama;
                    // With no drama loaded nothing happens, and the callback is not run either.
                    if (item != null) {
                        int id = item.id;
                        boolean marked = ((DramaDetailState) state.getValue()).isFavorited;
                        state.setValue(
                                DramaDetailState.copy((DramaDetailState) state.getValue(), null, null, null, null, null, 0L, null, null, null, null,
                                null, null, false, false, null, false, false, 0, null, null, null, false, null, 0,
                                0, false, null, !marked, null, null, false, null, -1610612737, 3));
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ToggleMarkJob(id, marked, viewModel));
                    }
                } else {
                    callback.invoke();
                }
                return unit;
            }
            case 1: {
                PagerState pagerState = (PagerState) this.subject;
                CoroutineScope scope = (CoroutineScope) this.extra;
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                // flag picks the axis: true registers page up and down, false registers page left
                // and right. The last PagerScrollAction argument runs 0 to 3, one value per
                // direction.
                if (this.flag) {
                    PagerScrollAction backward = new PagerScrollAction(pagerState, scope, 0);
                    receiver.set(SemanticsActions.INSTANCE.getPageUp(), new AccessibilityAction(null, backward));
                    PagerScrollAction forward = new PagerScrollAction(pagerState, scope, 1);
                    receiver.set(SemanticsActions.INSTANCE.getPageDown(), new AccessibilityAction(null, forward));
                } else {
                    PagerScrollAction backward = new PagerScrollAction(pagerState, scope, 2);
                    receiver.set(SemanticsActions.INSTANCE.getPageLeft(), new AccessibilityAction(null, backward));
                    PagerScrollAction forward = new PagerScrollAction(pagerState, scope, 3);
                    receiver.set(SemanticsActions.INSTANCE.getPageRight(), new AccessibilityAction(null, forward));
                }
                return unit;
            }
            case 2: {
                String text = (String) this.subject;
                Function0 onSubmit = (Function0) this.extra;
                ((KeyboardActionScope) obj).getClass();
                // Submits only non-blank text while flag is false. Text of "  ", or a set flag,
                // does nothing; "abc" with flag false calls onSubmit.
                if (!StringsKt.isBlank(text) && !this.flag) {
                    onSubmit.invoke();
                }
                return unit;
            }
            default: {
                State offset = (State) this.subject;
                Placeable placeable = (Placeable) this.extra;
                ((Placeable.PlacementScope) obj).place(placeable, 0, 0, ((Number) offset.getValue()).floatValue() + (this.flag ? 5.0f : 0.0f));
                return unit;
            }
        }
    }

    /**
     * Same four fields as the first constructor, taken in a different order.
     */
    public ActionLambda(boolean flag, Object subject, Object extra, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.subject = subject;
        this.extra = extra;
    }
}
