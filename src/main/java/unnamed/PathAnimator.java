/*
 * Implements a one-argument callback with two behaviors, chosen by which constructor set kind.
 * Kind 0 draws into a DrawScope a white shape on a 24-unit grid scaled to the scope's width. At
 * progress 0 that shape is a triangle, and it morphs into two vertical bars as fraction rises
 * toward 1. Kind 1 handles frame times for a Transition. It records the start on the first frame,
 * scales elapsed time by fraction, and passes the result to the transition. Both branches return
 * Unit.
 */
package unnamed;

import androidx.compose.animation.core.Transition;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.util.MathHelpersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class PathAnimator implements Function1 {

    /**
     * 0 when built by the Path constructor (drawing), 1 when built by the Transition constructor
     * (frame handling).
     */
    public final int kind;

    /**
     * For kind 0, the morph progress; for kind 1, the divisor applied to elapsed time, where 0
     * skips the division.
     */
    public final float fraction;

    /**
     * Either the Path reused for each draw or the Transition being driven.
     */
    public final Object target;

    public PathAnimator(float fraction, Path pathWrapper) {
        this.kind = 0;
        this.fraction = fraction;
        this.target = pathWrapper;
    }

    @Override
    public final Object invoke(Object argument) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        float fraction = this.fraction;
        Object target = this.target;
        switch (kind) {
            case 0:
                Path path = (Path) target;
                float progress = fraction;
                DrawScope drawScope = (DrawScope) argument;
                drawScope.getClass();
                // The canvas width is the scale for both axes. For example, a 48 px wide scope
                // gives a scale of 2, so the tip (20, 12) lands at (40, 24).
                float scale = ComposeBridge.width(drawScope) / 24.0f;
                // Below 0.001 the plain triangle is drawn as a single path instead of the two
                // morphing halves.
                if (progress < 0.001f) {
                    // Each point packs x as float bits in the high 32 bits and y in the low 32
                    // bits, and is unpacked again right away.
                    long start = ((long) Float.floatToRawIntBits(7.0f) << 32) | (Float.floatToRawIntBits(4.0f) & 4294967295L);
                    long tip = ((long) Float.floatToRawIntBits(20.0f) << 32) | (Float.floatToRawIntBits(12.0f) & 4294967295L);
                    long end = ((long) Float.floatToRawIntBits(7.0f) << 32) | (Float.floatToRawIntBits(20.0f) & 4294967295L);
                    path.reset();
                    path.moveTo(Float.intBitsToFloat((int) (start >> 32)) * scale, Float.intBitsToFloat((int) (4294967295L & start)) * scale);
                    path.lineTo(Float.intBitsToFloat((int) (tip >> 32)) * scale, Float.intBitsToFloat((int) (tip & 4294967295L)) * scale);
                    path.lineTo(Float.intBitsToFloat((int) (end >> 32)) * scale, Float.intBitsToFloat((int) (end & 4294967295L)) * scale);
                    path.close();
                    ComposeBridge.drawPath(drawScope, path, ComposeBridge.white, 0.0f, null, 60);
                } else {
                    // Blend the corners of the triangle into two bars as progress grows.
                    long from1 = ((long) Float.floatToRawIntBits(7.0f) << 32) | (Float.floatToRawIntBits(4.0f) & 4294967295L);
                    // The left half of the triangle, cut at x = 13.5, runs (7,4), (13.5,8),
                    // (13.5,16), (7,20) and moves to the bar (5,4), (10,4), (10,20), (5,20).
                    long from2 = ((long) Float.floatToRawIntBits(13.5f) << 32) | (Float.floatToRawIntBits(8.0f) & 4294967295L);
                    long from3 = ((long) Float.floatToRawIntBits(13.5f) << 32) | (Float.floatToRawIntBits(16.0f) & 4294967295L);
                    long from4 = ((long) Float.floatToRawIntBits(7.0f) << 32) | (Float.floatToRawIntBits(20.0f) & 4294967295L);
                    long to1 = ((long) Float.floatToRawIntBits(5.0f) << 32) | (Float.floatToRawIntBits(4.0f) & 4294967295L);
                    long to2X = Float.floatToRawIntBits(10.0f) & 4294967295L;
                    int to2YBits = Float.floatToRawIntBits(4.0f);
                    long to2 = (to2YBits & 4294967295L) | (to2X << 32);
                    long to3X = Float.floatToRawIntBits(10.0f) & 4294967295L;
                    int to3YBits = Float.floatToRawIntBits(20.0f);
                    long to3 = (to3YBits & 4294967295L) | (to3X << 32);
                    long to4X = Float.floatToRawIntBits(5.0f) & 4294967295L;
                    int to4YBits = Float.floatToRawIntBits(20.0f);
                    long to4 = (to4X << 32) | (to4YBits & 4294967295L);
                    long from5X = Float.floatToRawIntBits(13.5f) & 4294967295L;
                    int from5YBits = Float.floatToRawIntBits(8.0f);
                    // The right half is a quad that touches the tip (20,12) twice and widens into
                    // the bar (14,4), (19,4), (19,20), (14,20).
                    long from5 = (from5X << 32) | (from5YBits & 4294967295L);
                    long from6X = Float.floatToRawIntBits(20.0f) & 4294967295L;
                    int from6YBits = Float.floatToRawIntBits(12.0f);
                    long from6 = (from6X << 32) | (from6YBits & 4294967295L);
                    long from7 = ((long) Float.floatToRawIntBits(20.0f) << 32) | (Float.floatToRawIntBits(12.0f) & 4294967295L);
                    long from8 = ((long) Float.floatToRawIntBits(13.5f) << 32) | (Float.floatToRawIntBits(16.0f) & 4294967295L);
                    long to5 = ((long) Float.floatToRawIntBits(14.0f) << 32) | (Float.floatToRawIntBits(4.0f) & 4294967295L);
                    long to6 = ((long) Float.floatToRawIntBits(19.0f) << 32) | (Float.floatToRawIntBits(4.0f) & 4294967295L);
                    long to7 = ((long) Float.floatToRawIntBits(19.0f) << 32) | (Float.floatToRawIntBits(20.0f) & 4294967295L);
                    long to8 = ((long) Float.floatToRawIntBits(14.0f) << 32) | (Float.floatToRawIntBits(20.0f) & 4294967295L);
                    path.reset();
                    // Each coordinate is lerp(from, to, progress) times scale. At progress 0.5 the
                    // first corner's x is lerp(7, 5, 0.5) = 6 grid units.
                    path.moveTo(MathHelpersKt.lerp(Float.intBitsToFloat((int) (from1 >> 32)), Float.intBitsToFloat((int) (to1 >> 32)), progress) * scale, MathHelpersKt.lerp(Float.intBitsToFloat((int) (4294967295L & from1)), Float.intBitsToFloat((int) (to1 & 4294967295L)), progress) * scale);
                    path.lineTo(MathHelpersKt.lerp(Float.intBitsToFloat((int) (from2 >> 32)), Float.intBitsToFloat((int) (to2 >> 32)), progress) * scale, MathHelpersKt.lerp(Float.intBitsToFloat((int) (from2 & 4294967295L)), Float.intBitsToFloat((int) (to2 & 4294967295L)), progress) * scale);
                    path.lineTo(MathHelpersKt.lerp(Float.intBitsToFloat((int) (from3 >> 32)), Float.intBitsToFloat((int) (to3 >> 32)), progress) * scale, MathHelpersKt.lerp(Float.intBitsToFloat((int) (from3 & 4294967295L)), Float.intBitsToFloat((int) (to3 & 4294967295L)), progress) * scale);
                    path.lineTo(MathHelpersKt.lerp(Float.intBitsToFloat((int) (from4 >> 32)), Float.intBitsToFloat((int) (to4 >> 32)), progress) * scale, MathHelpersKt.lerp(Float.intBitsToFloat((int) (from4 & 4294967295L)), Float.intBitsToFloat((int) (to4 & 4294967295L)), progress) * scale);
                    path.close();
                    long color = ComposeBridge.white;
                    ComposeBridge.drawPath(drawScope, path, color, 0.0f, null, 60);
                    // The same Path is reset and rebuilt for the second bar, so the first bar has
                    // to be drawn before its points are overwritten.
                    path.reset();
                    path.moveTo(MathHelpersKt.lerp(Float.intBitsToFloat((int) (from5 >> 32)), Float.intBitsToFloat((int) (to5 >> 32)), progress) * scale, MathHelpersKt.lerp(Float.intBitsToFloat((int) (from5 & 4294967295L)), Float.intBitsToFloat((int) (to5 & 4294967295L)), progress) * scale);
                    path.lineTo(MathHelpersKt.lerp(Float.intBitsToFloat((int) (from6 >> 32)), Float.intBitsToFloat((int) (to6 >> 32)), progress) * scale, MathHelpersKt.lerp(Float.intBitsToFloat((int) (from6 & 4294967295L)), Float.intBitsToFloat((int) (to6 & 4294967295L)), progress) * scale);
                    path.lineTo(MathHelpersKt.lerp(Float.intBitsToFloat((int) (from7 >> 32)), Float.intBitsToFloat((int) (to7 >> 32)), progress) * scale, MathHelpersKt.lerp(Float.intBitsToFloat((int) (from7 & 4294967295L)), Float.intBitsToFloat((int) (to7 & 4294967295L)), progress) * scale);
                    path.lineTo(MathHelpersKt.lerp(Float.intBitsToFloat((int) (from8 >> 32)), Float.intBitsToFloat((int) (to8 >> 32)), progress) * scale, MathHelpersKt.lerp(Float.intBitsToFloat((int) (from8 & 4294967295L)), Float.intBitsToFloat((int) (to8 & 4294967295L)), progress) * scale);
                    path.close();
                    ComposeBridge.drawPath(drawScope, path, color, 0.0f, null, 60);
                }
                return unit;
            default:
                long frameTime = (Long) argument;
                Transition animationState = (Transition) target;
                // Frames that arrive while the transition is seeking are ignored entirely.
                if (!animationState.isSeeking()) {
                    // Long.MIN_VALUE marks an animation that has not started. The first frame
                    // records its time as the start and marks the transition running.
                    if (animationState.getStartTimeNanos$animation_core() == Long.MIN_VALUE) {
                        animationState.onTransitionStart$animation_core(frameTime);
                    }
                    // Example: start 1,000,000 ns, frame 3,000,000 ns and fraction 0.5 give
                    // 2,000,000 / 0.5 = 4,000,000 ns after rounding.
                    long elapsed = frameTime - animationState.getStartTimeNanos$animation_core();
                    if (fraction != 0.0f) {
                        elapsed = MathKt.roundToLong((double) elapsed / fraction);
                    }
                    // playTime is written only when there is no parent transition.
                    animationState.setPlayTimeNanos(elapsed);
                    // The second argument is true only when fraction is 0, the same case in which
                    // the elapsed time was left unscaled.
                    animationState.onFrame$animation_core(elapsed, fraction == 0.0f);
                }
                return unit;
        }
    }

    /**
     * Builds the kind 1 callback for the given transition and time divisor.
     */
    public PathAnimator(Transition animationState, float fraction) {
        this.kind = 1;
        this.target = animationState;
        this.fraction = fraction;
    }
}
