package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Two suspend blocks share these fields. Kind 0 drives the pricing model and kind 1 the player
 * settings model.
 */
public final class SessionLambda extends SuspendBlock implements TwoArgFunction {
    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        TaskScope scope = (TaskScope) first;
        TaskContinuation continuation = (TaskContinuation) second;
        switch (this.kind) {
            case 0: {
                ((SessionLambda) this.create(continuation, scope)).invokeSuspend(unit);
                return unit;
            }
            default: {
                ((SessionLambda) this.create(continuation, scope)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final TaskContinuation create(TaskContinuation continuation, Object value) {
        switch (this.kind) {
            case 0:
                return new SessionLambda(this.enabled, this.callback, (Function0) this.handler, (PricingViewModel) this.model, continuation);
            default:
                return new SessionLambda(this.enabled, (PlayerCallback) this.handler, this.callback, (PlayerSettingsViewModel) this.model, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // A failure result is rethrown before any work is done.
                CoroutineSupport.throwOnFailure(result);
                // Kind 0 acts only when both enabled and callback are true.
                if (this.enabled && this.callback) {
                    ((Function0) this.handler).invoke();
                    PricingViewModel viewModel = (PricingViewModel) this.model;
                    StateStream stateFlow = viewModel.stateFlow;
                    CollectionItem drama = ((DramaDetailState) stateFlow.getValue()).drama;
                    if (drama != null) {
                        int dramaId = drama.id;
                        // When a refresh is already in progress, no state update is made and no
                        // second sync task is launched.
                        if (!((DramaDetailState) stateFlow.getValue()).refreshing) {
                            // dramaId is captured before the state is replaced, and the sync task
                            // is launched only after that update.
                            stateFlow.updateState(null,
                                    DramaDetailState.copy((DramaDetailState) stateFlow.getValue(), null, null, null, null, null, 0L, null, null, null, null,
                                    null, null, false, false, null, false, false, 0, null, null, null, false, null, 0,
                                    0, false, null, true, null, null, false, null, -1610612737, 3));
                            ArrayOps.launch(CoroutineSupport.scopeOf(viewModel), null, null, new DramaSyncTask(viewModel, dramaId, null), 3);
                        }
                    }
                }

                return unit;
            default: {
                PlayerSettingsViewModel viewModel = (PlayerSettingsViewModel) this.model;
                CoroutineSupport.throwOnFailure(result);
                // Kind 1 refreshes only when enabled, the handler reports ready and callback is
                // false.
                if (this.enabled && ((PlayerCallback) this.handler).isReady() && !this.callback) {
                    // The pending flag is set before refresh starts.
                    viewModel.setPending(true);
                    viewModel.refresh();
                }

                return unit;
            }
        }
    }


    public final boolean callback;

    public final boolean enabled;

    public final Object handler;

    public final Object model;

    public final int kind;

    public SessionLambda(boolean enabled, boolean callback, Function0 handler, PricingViewModel model, TaskContinuation continuation) {
        this.kind = 0;
        this.enabled = enabled;
        this.callback = callback;
        this.handler = handler;
        this.model = model;
        super(2, continuation);
    }


    public SessionLambda(boolean enabled, PlayerCallback handler, boolean callback, PlayerSettingsViewModel model, TaskContinuation continuation) {
        this.kind = 1;
        this.enabled = enabled;
        this.handler = handler;
        this.callback = callback;
        this.model = model;
        super(2, continuation);
    }
}
