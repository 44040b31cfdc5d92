package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.BooleanRef;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Player.PositionInfo;

/**
 * Forwards player callbacks to lambdas. The flag records whether reaching the end state should run
 * onEnd.
 */
public final class PlayerEventRelay implements Player.Listener {
    public final Function0 onReady;
    public final Function1 onChange;
    public final Function0 onEnd;
    public final Player stateProvider;
    public final BooleanRef flag;
    public final Function1 onIntSignal;
    public final Function1 onEvent;

    public PlayerEventRelay(Function0 action, Function1 function1, Function0 action2, Player playerStateProvider, BooleanRef booleanRef, Function1 function12, Function1 function13) {
        this.onReady = action;
        this.onChange = function1;
        this.onEnd = action2;
        this.stateProvider = playerStateProvider;
        this.flag = booleanRef;
        this.onIntSignal = function12;
        this.onEvent = function13;
    }

    @Override // unnamed.PlayerListener
    public final void onPlayWhenReadyChanged(boolean z, int reason) {
        this.onChange.invoke(Boolean.valueOf(z));
        // The flag is set only when playback starts before the duration is reached and an onEnd
        // handler exists.
        if (this.onEnd != null && z) {
            Player playerState = this.stateProvider;
            if (playerState.getCurrentPosition() < playerState.getDuration()) {
                this.flag.element = true;
            }
        }
    }

    @Override // unnamed.PlayerListener
    public final void onPlaybackParametersChanged(PlaybackParameters rc) {
        rc.getClass();
        this.onEvent.invoke(rc);
    }

    @Override // unnamed.PlayerListener
    public final void onPlaybackStateChanged(int i) {
        this.onIntSignal.invoke(Integer.valueOf(i));
        // State 4 runs onEnd only while the flag is set. The flag is not cleared here, so a
        // repeated state 4 runs onEnd again.
        if (i == 4) {
            BooleanRef booleanRef = this.flag;
            if (booleanRef.element) {
                Function0 action = this.onEnd;
                if (action != null) {
                    action.invoke();
                }
            }
        }
    }

    @Override // unnamed.PlayerListener
    public final void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int i) {
        // A discontinuity with reason 1 overwrites the flag. It stays true only for content
        // with a positive duration whose new position is before that duration.
        if (this.onEnd != null && i == 1) {
            Player playerState = this.stateProvider;
            this.flag.element = playerState.getDuration() > 0 && newPosition.positionMs < playerState.getDuration();
        }
    }

    @Override // unnamed.PlayerListener
    public final void onRenderedFirstFrame() {
        // onReady, onChange, onIntSignal and onEvent are called without a null check, so they must
        // all be non-null.
        this.onReady.invoke();
    }
}
