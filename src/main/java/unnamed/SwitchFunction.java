/*
 * Maps one argument to a result picked by switchId, so one Function1 class serves many call sites.
 * The branches cover full-row grid item spans, list keys built from item ids, semantics setters, a
 * pointer-event filter, and conversion between packed Offset values and AnimationVector2D. Others
 * hex-format a byte, draw a random int, test for null, and draw a radial glow. Several branches
 * ignore their argument and return Unit.
 */
package unnamed;

import android.graphics.Color;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import java.util.concurrent.ThreadLocalRandom;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import kotlin.reflect.KProperty;
import kotlin.Unit;
import java.util.Arrays;
import java.util.List;

public final class SwitchFunction implements Function1 {
    /**
     * Values outside 0 to 28, including negatives, take the default branch, which treats the
     * argument as a LazyGridItemSpanScope.
     */
    public final int switchId;

    public SwitchFunction(int i) {
        this.switchId = i;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.switchId) {
            case 0: {
                PointerEvent event = (PointerEvent) p;
                boolean hasTypeTwo;
                // Returns false only for a non-null event whose ComposeBridge.type is 2. A null
                // event gives true.
                if (event != null && ComposeBridge.type(event) == 2) {
                    hasTypeTwo = true;
                } else {
                    hasTypeTwo = false;
                }
                return Boolean.valueOf(!hasTypeTwo);
            }
            case 1: {
                // The cast still checks its argument, so a non-null value that is not a String
                // throws ClassCastException.
                String text = (String) p;
                return Unit.INSTANCE;
            }
            case 2: {
                LazyGridItemSpanScope defaults = (LazyGridItemSpanScope) p;
                // Spans the full maxLineSpan, so the item takes a whole grid row. Cases 3, 6, 19,
                // 21, 22, 24 to 26, 28 and the default do the same.
                return ComposeBridge.gridItemSpan(defaults.getMaxLineSpan());
            }
            case 3: {
                LazyGridItemSpanScope defaults = (LazyGridItemSpanScope) p;
                return ComposeBridge.gridItemSpan(defaults.getMaxLineSpan());
            }
            case 4: {
                Episode episode = (Episode) p;
                // The prefix keeps keys of different item kinds apart. For example, episode id 7
                // gives creator_7, while a collection item with id 7 gives drama_7 in case 5.
                return "creator_" + episode.id;
            }
            case 5: {
                CollectionItem item = (CollectionItem) p;
                return "drama_" + item.id;
            }
            case 6: {
                LazyGridItemSpanScope defaults = (LazyGridItemSpanScope) p;
                return ComposeBridge.gridItemSpan(defaults.getMaxLineSpan());
            }
            case 7: {
                SemanticsPropertyReceiver event = (SemanticsPropertyReceiver) p;
                SemanticsPropertiesKt.selectableGroup(event);
                return Unit.INSTANCE;
            }
            case 8:
                ComposeBridge.setRole((SemanticsPropertyReceiver) p, 3);
                return Unit.INSTANCE;
            case 9: {
                SemanticsPropertyReceiver event = (SemanticsPropertyReceiver) p;
                SemanticsProperties handlers = SemanticsProperties.INSTANCE;
                event.set(handlers.getHeading(), Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 10: {
                Offset bounds = (Offset) p;
                // The high 32 bits hold x and the low 32 bits hold y, both as raw float bits. The
                // mask clears both sign bits before the comparison.
                long packed = bounds.getPackedValue();
                // Unpacks the two floats unless the value is the unspecified marker
                return (0x7fffffff7fffffffL & packed) != 9205357640488583168L
                        ? new AnimationVector2D(Float.intBitsToFloat((int) (packed >> 32)),
                        Float.intBitsToFloat((int) (bounds.getPackedValue() & 0xffffffffL))) : ComposeBridge.unspecifiedVector;
            }
            case 11: {
                AnimationVector2D offset = (AnimationVector2D) p;
                float x = offset.getV1();
                float y = offset.getV2();
                long xBits = Float.floatToRawIntBits(x);
                // This reverses case 10. Masking y with 0xffffffff stops a negative y's sign
                // extension from overwriting x. For example, x 1.0f and y -1.0f pack to
                // 0x3f800000bf800000.
                long packed = Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
                return ComposeBridge.boxedOffset(packed);
            }
            case 12: {
                // The Long is treated as already packed and is boxed unchanged.
                long value = ((Long) p).longValue();
                return ComposeBridge.boxedOffset(value);
            }
            case 13: {
                Byte value = (Byte) p;
                // Unboxing makes a null argument throw NullPointerException.
                value.byteValue();
                Object[] args = {value};
                // Formats two lowercase hex digits. A negative Byte is shown as its unsigned
                // value, so -1 gives ff and 10 gives 0a.
                return String.format("%02x", Arrays.copyOf(args, args.length));
            }
            case 14: {
                Random source = Random.Default;
                // nextInt(2147418112) yields 0 to 2147418111, so the result lies between 65536 and
                // Integer.MAX_VALUE inclusive.
                return Integer.valueOf(ThreadLocalRandom.current().nextInt(2147418112) + 65536);
            }
            case 15: {
                boolean isNull;
                if (p == null) {
                    isNull = true;
                } else {
                    isNull = false;
                }
                // TRUE only for a null argument.
                return Boolean.valueOf(isNull);
            }
            case 16: {
                Object holder = (Object) p;
                return Unit.INSTANCE;
            }
            case 17: {
                Object payload = (Object) p;
                return Unit.INSTANCE;
            }
            case 18: {
                DrawScope scope = (DrawScope) p;
                // The size packs width in the high 32 bits and height in the low 32 bits. The glow
                // is centred at 30% of the width and 35% of the height, with a radius of half the
                // width. For example, a 200 by 100 area gives centre (60, 35) and radius 100.
                float cx = Float.intBitsToFloat((int) (ComposeBridge.size(scope) >> 32)) * 0.3f;
                float cy = Float.intBitsToFloat((int) (ComposeBridge.size(scope) & 0xffffffffL)) * 0.35f;
                float radius = Float.intBitsToFloat((int) (ComposeBridge.size(scope) >> 32)) * 0.5f;
                // The gradient runs from white at 15% alpha, through a second colour at 8% alpha,
                // to transparent at the edge.
                Object[] colors = {ComposeBridge.boxedColor(ComposeBridge.copy(ComposeBridge.color(Color.WHITE), 0.15f)), ComposeBridge.boxedColor(ComposeBridge.copy(ComposeBridge.color(4294930350L), 0.08f)), ComposeBridge.boxedColor(ComposeBridge.color(Color.TRANSPARENT))};
                List listOf = CollectionsKt.listOf(colors);
                // The centre is packed like an Offset, with x in the high bits and y in the low
                // bits, and the same value goes to both the gradient and the circle.
                long center = (long) Float.floatToRawIntBits(cx) << 32 | Float.floatToRawIntBits(cy) & 0xffffffffL;
                ComposeBridge.drawCircle(scope, ComposeBridge.radialGradient(listOf, null, center, radius), radius, center, null, 120);
                return Unit.INSTANCE;
            }
            case 19: {
                LazyGridItemSpanScope defaults = (LazyGridItemSpanScope) p;
                return ComposeBridge.gridItemSpan(defaults.getMaxLineSpan());
            }
            case 20: {
                StarMessage message = (StarMessage) p;
                // As in cases 4 and 5, the prefix separates key spaces, so message id 3 gives
                // message.3.
                return "message." + message.id;
            }
            case 21: {
                LazyGridItemSpanScope defaults = (LazyGridItemSpanScope) p;
                return ComposeBridge.gridItemSpan(defaults.getMaxLineSpan());
            }
            case 22: {
                LazyGridItemSpanScope defaults = (LazyGridItemSpanScope) p;
                return ComposeBridge.gridItemSpan(defaults.getMaxLineSpan());
            }
            case 23: {
                CollectionItem item = (CollectionItem) p;
                // Returns the id itself with no prefix, unlike case 5 for the same item type.
                return item.id;
            }
            case 24: {
                LazyGridItemSpanScope defaults = (LazyGridItemSpanScope) p;
                return ComposeBridge.gridItemSpan(defaults.getMaxLineSpan());
            }
            case 25: {
                LazyGridItemSpanScope defaults = (LazyGridItemSpanScope) p;
                return ComposeBridge.gridItemSpan(defaults.getMaxLineSpan());
            }
            case 26: {
                LazyGridItemSpanScope defaults = (LazyGridItemSpanScope) p;
                return ComposeBridge.gridItemSpan(defaults.getMaxLineSpan());
            }
            case 27: {
                StarDetailState state = (StarDetailState) p;
                // A post with id 4 gives the key post.4.
                return "post." + state.id;
            }
            case 28: {
                LazyGridItemSpanScope defaults = (LazyGridItemSpanScope) p;
                return ComposeBridge.gridItemSpan(defaults.getMaxLineSpan());
            }
            default: {
                LazyGridItemSpanScope defaults = (LazyGridItemSpanScope) p;
                return ComposeBridge.gridItemSpan(defaults.getMaxLineSpan());
            }
        }
    }
}
