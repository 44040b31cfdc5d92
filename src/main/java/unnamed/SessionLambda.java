/*
 * A suspend lambda with two bodies, chosen by kind. invoke makes a new copy through create, runs
 * its invokeSuspend at once and returns Unit. Kind 0 acts only when enabled and callback are both
 * true: it runs the handler, and if the current state holds a drama that is not favorited, it
 * writes a copied state and launches DramaSyncTask in the view model scope. Kind 1 marks the
 * PromptState as pending and refreshes it when enabled is true, the player is ready and callback
 * is false.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.ViewModelKt;

public final class SessionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) first;
        Continuation continuation = (Continuation) second;
        switch (this.kind) {
            case 0: {
                ((SessionLambda) this.create(scope, continuation)).invokeSuspend(unit);
                return unit;
            }
            default: {
                ((SessionLambda) this.create(scope, continuation)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Each copy uses the constructor that matches its kind, so it keeps the same kind
                // and fields and gets the new continuation.
                return new SessionLambda(this.enabled, this.callback, (Function0) this.handler, (PricingViewModel) this.model, continuation);
            default:
                return new SessionLambda(this.enabled, (PlayerCallback) this.handler, this.callback, (PromptState) this.model, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // A failed result is rethrown before any work is done.
                ResultKt.throwOnFailure(result);
                if (this.enabled && this.callback) {
                    ((Function0) this.handler).invoke();
                    PricingViewModel viewModel = (PricingViewModel) this.model;
                    MutableStateFlow stateFlow = viewModel._state;
                    CollectionItem drama = ((DramaDetailState) stateFlow.getValue()).drama;
                    // With no drama in the state, only the handler call has any effect.
                    if (drama != null) {
                        int dramaId = drama.id;
                        if (!((DramaDetailState) stateFlow.getValue()).isFavorited) {
                            // The state is replaced with a DramaDetailState.copy of its current
                            // value. The sync task launched next gets the drama id read before the
                            // copy.
                            stateFlow.setValue(
                                    DramaDetailState.copy((DramaDetailState) stateFlow.getValue(), null, null, null, null, null, 0L, null, null, null, null,
                                    null, null, false, false, null, false, false, 0, null, null, null, false, null, 0,
                                    0, false, null, true, null, null, false, null, -1610612737, 3));
                            ComposeBridge.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new DramaSyncTask(viewModel, dramaId, null), 3);
                        }
                    }
                }

                return unit;
            default: {
                PromptState viewModel = (PromptState) this.model;
                ResultKt.throwOnFailure(result);
                // Because && short-circuits, isReady is called only when enabled is true.
                if (this.enabled && ((PlayerCallback) this.handler).isReady() && !this.callback) {
                    viewModel.setPending(true);
                    viewModel.refresh();
                }

                return unit;
            }
        }
    }


    /**
     * Kind 0 needs this to be true before it acts, and kind 1 needs it to be false.
     */
    public final boolean callback;

    public final boolean enabled;

    /**
     * Holds a Function0 for kind 0 and a PlayerCallback for kind 1. model likewise holds a
     * PricingViewModel or a PromptState.
     */
    public final Object handler;

    public final Object model;

    public final int kind;

    public SessionLambda(boolean enabled, boolean callback, Function0 handler, PricingViewModel model, Continuation continuation) {
        // Arity 2 matches invoke's two arguments, the scope and the continuation.
        super(2, continuation);
        this.kind = 0;
        this.enabled = enabled;
        this.callback = callback;
        this.handler = handler;
        this.model = model;
    }


    public SessionLambda(boolean enabled, PlayerCallback handler, boolean callback, PromptState model, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.enabled = enabled;
        this.handler = handler;
        this.callback = callback;
        this.model = model;
    }
}
