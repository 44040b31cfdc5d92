package unnamed;

import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ActionLambda implements Function1 {
    public final int variant;
    public final Object subject;
    public final boolean flag;
    public final Object extra;

    public ActionLambda(Object obj, boolean z, Object obj2, int i) {
        this.variant = i;
        this.subject = obj;
        this.flag = z;
        this.extra = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                DetailViewModel viewModel = (DetailViewModel) this.subject;
                Callback2 callback = (Callback2) this.extra;
                ((Boolean) obj).getClass();
                // When `flag` is set, the marked state in the UI state is flipped first. The job
                // is then launched with the previous value and the item id. Without an item
                // nothing happens.
                if (this.flag) {
                    StateHolder state = viewModel.uiState;
                    DetailItem item = ((DetailUiState) state.getValue()).item;
                    if (item != null) {
                        int id = item.id;
                        boolean marked = ((DetailUiState) state.getValue()).isMarked;
                        state.compareAndSet(null,
                                DetailUiState.copy((DetailUiState) state.getValue(), null, null, null, null, null, 0L, null, null, null, null,
                                null, null, false, false, null, false, false, 0, null, null, null, false, null, 0,
                                0, false, null, !marked, null, null, false, null, -1610612737, 3));
                        Coroutines.launch(ViewModels.scopeOf(viewModel), null, null, new ToggleMarkJob(id, marked, viewModel, null), 3);
                    }
                } else {
                    callback.invoke();
                }
                return unit;
            }
            case 1: {
                PagerState pagerState = (PagerState) this.subject;
                CoroutineScope scope = (CoroutineScope) this.extra;
                SemanticsReceiver receiver = (SemanticsReceiver) obj;
                // `flag` picks vertical page actions (up and down); otherwise horizontal ones
                // (left and right) are registered. PagerScrollAction receives direction codes 0 to
                // 3 in that order.
                if (this.flag) {
                    PagerScrollAction backward = new PagerScrollAction(pagerState, scope, 0);
                    PropertyRef[] properties = SemanticsKeys.delegatedProperties;
                    receiver.set(SemanticsActionKeys.pageUp, new AccessibilityAction(null, backward));
                    PagerScrollAction forward = new PagerScrollAction(pagerState, scope, 1);
                    receiver.set(SemanticsActionKeys.pageDown, new AccessibilityAction(null, forward));
                } else {
                    PagerScrollAction backward = new PagerScrollAction(pagerState, scope, 2);
                    PropertyRef[] properties = SemanticsKeys.delegatedProperties;
                    receiver.set(SemanticsActionKeys.pageLeft, new AccessibilityAction(null, backward));
                    PagerScrollAction forward = new PagerScrollAction(pagerState, scope, 3);
                    receiver.set(SemanticsActionKeys.pageRight, new AccessibilityAction(null, forward));
                }
                return unit;
            }
            case 2: {
                String text = (String) this.subject;
                Callback2 callback25 = (Callback2) this.extra;
                ((KeyboardActionScope) obj).getClass();
                // Runs only for non-blank text and while `flag` is clear.
                if (!StringHelper.isBlank(text) && !this.flag) {
                    callback25.invoke();
                }
                return unit;
            }
            default: {
                State offset = (State) this.subject;
                Placeable placeable = (Placeable) this.extra;
                ((Painter5) obj).placeWithZIndex(placeable, 0, 0, ((Number) offset.getValue()).floatValue() + (this.flag ? 5.0f : 0.0f));
                return unit;
            }
        }
    }

    public ActionLambda(boolean z, Object obj, Object obj2, int i) {
        this.variant = i;
        this.flag = z;
        this.subject = obj;
        this.extra = obj2;
    }
}
