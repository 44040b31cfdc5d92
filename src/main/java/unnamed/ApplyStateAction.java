/*
 * Applies a new aspect ratio and backdrop-ready flag to a VideoGlRenderer when invoked as a
 * Function0, then resets the renderer's backdrop frame tracking and redraws when needed.
 */
package unnamed;

import android.util.Log;
import androidx.media3.common.util.GlUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ApplyStateAction implements Function0 {
    public final boolean $isReady;
    public final float $progress;
    public final VideoGlRenderer $this_apply;

    public ApplyStateAction(VideoGlRenderer $receiver, float $progress, boolean $isReady) {
        this.$this_apply = $receiver;
        this.$progress = $progress;
        this.$isReady = $isReady;
    }

    @Override
    public final Object invoke() {
        VideoGlRenderer $receiver = this.$this_apply;
        float newValue = this.$progress;
        boolean readyChanged = this.$isReady;
        // The float captured as $progress is what becomes aspectRatio; the change test must read
        // the old value before it is overwritten.
        boolean aspectChanged = $receiver.aspectRatio != newValue;
        $receiver.aspectRatio = newValue;
        $receiver.backdropReady = readyChanged;
        // The three backdrop markers go back to -1 when the ratio changed or the backdrop is not
        // ready; the same ratio with ready true keeps them.
        if (aspectChanged || !readyChanged) {
            $receiver.backdropFrameId = -1L;
            $receiver.firstBackdropTime = -1L;
            $receiver.lastBackdropTime = -1L;
        }
        if (readyChanged) {
            // A GL failure during the draw is logged as a warning and swallowed, so invoke still
            // returns Unit.
            try {
                $receiver.drawFrame();
            } catch (GlUtil.GlException e) {
                Log.w("VideoGL", "backdrop frame failed", e);
            }
        }
        return Unit.INSTANCE;
    }
}
