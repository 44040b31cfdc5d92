package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Converts a value according to the mode fixed at construction. Each mode expects one payload
 * type, and a different type throws ClassCastException.
 */
public final class ValueMapper implements Function1 {
    public final int mode;

    @Override
    public final Object b(Object value) {
        long packed;
        Unit unit = Unit.a;
        switch (this.mode) {
            case 0:
                // Clamp both coordinates to non-negative values and pack them into one long
                pf intOffset = (pf) value;
                int x = Math.round(intOffset.a);
                if (x < 0) {
                    x = 0;
                }
                int y = Math.round(intOffset.b);
                if (y < 0) {
                    y = 0;
                }
                // x fills the high 32 bits and y the low 32. Both are clamped to zero or more
                // first. For example, (3, 5) packs to 0x0000000300000005.
                packed = (y & 4294967295L) | ((long) x << 32);
                return new qv1(packed);
            case 1:
                RectF2 intSize = (RectF2) value;
                return new rf(intSize.a, intSize.b, intSize.c, intSize.d);
            case 2:
                rf intRect = (rf) value;
                return new RectF2(intRect.a, intRect.b, intRect.c, intRect.d);
            case 3:
                return ((of) value).a;
            case 4:
                ((Float) value).getClass();
                return unit;
            case 5:
                ((Boolean) value).getClass();
                return unit;
            case 6:
                int quality = (Integer) value;
                // Quality 0 maps to the fixed auto tag. Every other value goes through
                // HashUtils2.p with the same prefix and "p".
                return quality == 0 ? "e2e_player_quality_auto" : HashUtils2.p("e2e_player_quality_", quality, "p");
            case 7:
                ((y74) value).getClass();
                return unit;
            case 8:
                ((b85) value).getClass();
                return ((b85) value).b;
            case 9:
                v74.l((y74) value);
                return unit;
            case 10:
                q93 receiver = (q93) value;
                return unit;
            case 11:
                return new o95((p95) value);
            case 12:
                return ((wa5) value).l;
            case 13:
                return ((wa5) value).f;
            case 14:
                return ((wa5) value).c;
            case 15:
                return ((wa5) value).e;
            // Any mode outside 0–15 lands here, and the value must then be a db5.
            default:
                db5 snapshotState = (db5) value;
                snapshotState.getClass();
                return snapshotState;
        }
    }

    public ValueMapper(xf4 source) {
        // The source argument is ignored, and this constructor always selects mode 11.
        this.mode = 11;
    }

    public ValueMapper(int i) {
        this.mode = i;
    }
}
