/*
 * Player listener that forwards media3 events to callbacks and keeps a shared BooleanRef that
 * decides whether reaching the ended state runs onEnd. Starting playback before the end sets the
 * flag, a seek recomputes it, and the ended state reads it. The flag is only updated when onEnd is
 * present. First-frame, playback-parameter and playback-state changes are passed on in every case.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.BooleanRef;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Player.PositionInfo;

public final class PlayerEventRelay implements Player.Listener {
    public final Function0 onReady;
    public final Function1 onChange;
    public final Function0 onEnd;
    public final Player stateProvider;
    /**
     * Passed in from outside, so any holder of the same BooleanRef sees the changes made here.
     */
    public final BooleanRef flag;
    public final Function1 onIntSignal;
    public final Function1 onEvent;

    public PlayerEventRelay(Function0 onReady, Function1 onChange, Function0 onEnd, Player stateProvider, BooleanRef flag, Function1 onIntSignal, Function1 onEvent) {
        this.onReady = onReady;
        this.onChange = onChange;
        this.onEnd = onEnd;
        this.stateProvider = stateProvider;
        this.flag = flag;
        this.onIntSignal = onIntSignal;
        this.onEvent = onEvent;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // onChange always receives the new value. The flag is only set here, never cleared. At
        // position 30000 of 60000 ms it becomes true. When the position equals the duration, or
        // the duration is unknown (C.TIME_UNSET, a large negative value), it is left unchanged.
        this.onChange.invoke(Boolean.valueOf(playWhenReady));
        if (this.onEnd != null && playWhenReady) {
            Player playerState = this.stateProvider;
            if (playerState.getCurrentPosition() < playerState.getDuration()) {
                this.flag.element = true;
            }
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackParametersChanged(PlaybackParameters parameters) {
        // A null parameters object fails here, before onEvent is called.
        parameters.getClass();
        this.onEvent.invoke(parameters);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackStateChanged(int playbackState) {
        this.onIntSignal.invoke(Integer.valueOf(playbackState));
        // The ended state runs onEnd only while the flag is set. The flag is not cleared here, so a
        // repeated ended state runs onEnd again.
        if (playbackState == Player.STATE_ENDED) {
            BooleanRef booleanRef = this.flag;
            if (booleanRef.element) {
                Function0 action = this.onEnd;
                if (action != null) {
                    action.invoke();
                }
            }
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        // A seek overwrites the flag. It stays true only for content
        // with a positive duration whose new position is before that duration.
        if (this.onEnd != null && reason == Player.DISCONTINUITY_REASON_SEEK) {
            Player playerState = this.stateProvider;
            this.flag.element = playerState.getDuration() > 0 && newPosition.positionMs < playerState.getDuration();
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onRenderedFirstFrame() {
        this.onReady.invoke();
    }
}
