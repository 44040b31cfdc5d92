package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import java.util.Arrays;
import java.util.List;

/**
 * switchId picks which body invoke runs. The argument is cast to the type that body expects, so a
 * mismatched argument throws ClassCastException.
 */
public final class SwitchFunction implements Function1 {
    public final int switchId;

    public SwitchFunction(int i) {
        this.switchId = i;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.switchId) {
            // True when the event is null or its type is anything other than 2.
            case 0: {
                InputEvent event = (InputEvent) p;
                boolean hasTypeTwo;
                if (event != null && event.type == 2) {
                    hasTypeTwo = true;
                } else {
                    hasTypeTwo = false;
                }
                return Boolean.valueOf(!hasTypeTwo);
            }
            case 1: {
                String text = (String) p;
                return Unit.INSTANCE;
            }
            case 2: {
                Defaults defaults = (Defaults) p;
                return new TimeValue(Duration.toNanos(Defaults.DEFAULT_TIMEOUT));
            }
            case 3: {
                Defaults defaults = (Defaults) p;
                return new TimeValue(Duration.toNanos(Defaults.DEFAULT_TIMEOUT));
            }
            case 4: {
                Episode episode = (Episode) p;
                return HashUtils.withPrefix(episode.id, "creator_");
            }
            case 5: {
                CollectionItem item = (CollectionItem) p;
                return HashUtils.withPrefix(item.id, "drama_");
            }
            case 6: {
                Defaults defaults = (Defaults) p;
                return new TimeValue(Duration.toNanos(Defaults.DEFAULT_TIMEOUT));
            }
            case 7: {
                PlayerEvent event = (PlayerEvent) p;
                EventHelper.release(event);
                return Unit.INSTANCE;
            }
            case 8:
                EventHelper.update((PlayerEvent) p, 3);
                return Unit.INSTANCE;
            case 9: {
                PlayerEvent event = (PlayerEvent) p;
                EventHandler[] handlers = EventHelper.handlers;
                event.put(EventKeys.DEFAULT, Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            // Inverse of case 11: the high 32 bits are x and the low 32 bits are y.
            case 10: {
                Bounds bounds = (Bounds) p;
                long packed = bounds.packed;
                // Unpacks the two floats unless the value is the unspecified marker
                return (0x7fffffff7fffffffL & packed) != 9205357640488583168L
                        ? new Offset(Float.intBitsToFloat((int) (packed >> 32)),
                        Float.intBitsToFloat((int) (bounds.packed & 0xffffffffL))) : OffsetConstants.UNSPECIFIED;
            }
            case 11: {
                Offset offset = (Offset) p;
                float x = offset.x;
                float y = offset.y;
                long xBits = Float.floatToRawIntBits(x);
                // Masking y stops a negative y from sign-extending over x. Example: x = 1.0f
                // (0x3f800000) and y = 0.0f give 0x3f80000000000000.
                long packed = Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
                return new Bounds(packed);
            }
            case 12: {
                long value = ((Long) p).longValue();
                return new LongWrapper(value);
            }
            // Two lowercase hex digits. A negative byte such as -1 formats as "ff".
            case 13: {
                Byte value = (Byte) p;
                value.byteValue();
                Object[] args = {value};
                return String.format("%02x", Arrays.copyOf(args, args.length));
            }
            case 14: {
                RandomSource source = RandomHolder.FIRST;
                // The bound plus 65536 gives 65536 through 2147483647 (65536 + 2147418111), never
                // anything below 65536.
                return Integer.valueOf(RandomHolder.GENERATOR.get().nextInt(2147418112) + 65536);
            }
            // True only for a null argument.
            case 15: {
                boolean isNull;
                if (p == null) {
                    isNull = true;
                } else {
                    isNull = false;
                }
                return Boolean.valueOf(isNull);
            }
            case 16: {
                Holder holder = (Holder) p;
                return Unit.INSTANCE;
            }
            case 17: {
                Payload payload = (Payload) p;
                return Unit.INSTANCE;
            }
            // Gradient circle centred at 30% of the width and 35% of the height, with radius half
            // the width. Example: a 200 x 100 size gives centre (60, 35) and radius 100.
            case 18: {
                DrawScope scope = (DrawScope) p;
                float cx = Float.intBitsToFloat((int) (scope.getSize() >> 32)) * 0.3f;
                float cy = Float.intBitsToFloat((int) (scope.getSize() & 0xffffffffL)) * 0.35f;
                float radius = Float.intBitsToFloat((int) (scope.getSize() >> 32)) * 0.5f;
                ColorValues[] colors = {new ColorValues(ColorValues.withAlpha(0.15f, ColorValues.BASE_COLOR)), new ColorValues(ColorValues.withAlpha(0.08f, Equality.compositeColor(4294930350L))), new ColorValues(ColorValues.DEFAULT_COLOR)};
                List listOf = ArraysKt.listOf(colors);
                // Same packing as case 11, x high and y low.
                long center = (long) Float.floatToRawIntBits(cx) << 32 | Float.floatToRawIntBits(cy) & 0xffffffffL;
                DrawScope.drawCircle$default(scope, new RadialBrush(listOf, null, center, radius), radius, center, null, 120);
                return Unit.INSTANCE;
            }
            case 19: {
                Defaults defaults = (Defaults) p;
                return new TimeValue(Duration.toNanos(Defaults.DEFAULT_TIMEOUT));
            }
            case 20: {
                MessageId message = (MessageId) p;
                return HashUtils.withPrefix(message.id, "message.");
            }
            case 21: {
                Defaults defaults = (Defaults) p;
                return new TimeValue(Duration.toNanos(Defaults.DEFAULT_TIMEOUT));
            }
            case 22: {
                Defaults defaults = (Defaults) p;
                return new TimeValue(Duration.toNanos(Defaults.DEFAULT_TIMEOUT));
            }
            // Same input type as case 5, but this returns the id without a prefix.
            case 23: {
                CollectionItem item = (CollectionItem) p;
                return item.id;
            }
            case 24: {
                Defaults defaults = (Defaults) p;
                return new TimeValue(Duration.toNanos(Defaults.DEFAULT_TIMEOUT));
            }
            case 25: {
                Defaults defaults = (Defaults) p;
                return new TimeValue(Duration.toNanos(Defaults.DEFAULT_TIMEOUT));
            }
            case 26: {
                Defaults defaults = (Defaults) p;
                return new TimeValue(Duration.toNanos(Defaults.DEFAULT_TIMEOUT));
            }
            case 27: {
                StarDetailState state = (StarDetailState) p;
                return HashUtils.withPrefix(state.id, "post.");
            }
            case 28: {
                Defaults defaults = (Defaults) p;
                return new TimeValue(Duration.toNanos(Defaults.DEFAULT_TIMEOUT));
            }
            default: {
                Defaults defaults = (Defaults) p;
                return new TimeValue(Duration.toNanos(Defaults.DEFAULT_TIMEOUT));
            }
        }
    }
}
