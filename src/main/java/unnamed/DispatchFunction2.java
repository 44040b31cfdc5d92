/*
 * Implements a four-argument callback whose behavior depends on kind, with receiver cast to a
 * different type in each branch. Kind 0 resolves a typeface through the receiver's font loader and
 * records each successful result on the loader. Kind 1 clamps a position into a layout's bounds
 * and moves a scroll controller to the matching offset. Any other kind posts a task built from
 * four longs to a handler. Each branch casts its arguments to fixed types, so callers must pass
 * the types that match kind or a ClassCastException is thrown.
 */
package unnamed;

import kotlin.Unit;
import android.graphics.Typeface;

public final class DispatchFunction2 implements FourArgFunction {

    /**
     * Selects the branch in invoke: 0, 1, or any other value for the handler-posting branch.
     */
    public final int kind;

    /**
     * Object the chosen branch acts on; it is cast to TypefaceLoader, ScrollController or
     * HandlerHolder to match kind.
     */
    public final Object receiver;

    public DispatchFunction2(int kind, Object receiver) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        Typeface typeface;
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        final Object obj = this.receiver;
        switch (kind) {
            case 0:
                FontFamilyKey familyKey = (FontFamilyKey) p0;
                FontWeight weight = (FontWeight) p1;
                FontStyle style = (FontStyle) p2;
                FontSynthesis synthesis = (FontSynthesis) p3;
                TypefaceLoader typefaceLoader = (TypefaceLoader) obj;
                FontLoaderSource fontLoaderSource = typefaceLoader.fontLoader;
                int styleValue = style.value;
                int synthesisValue = synthesis.value;
                // The style and synthesis wrappers are unwrapped to their int values before the
                // loader is called.
                Object result = ((AndroidFontLoader) fontLoaderSource).resolve(familyKey, weight, styleValue, synthesisValue);
                if (!(result instanceof LoadFailure)) {
                    // The new entry is built with the loader's previous lastResult and then
                    // replaces it, so each success is chained onto the earlier one.
                    CacheEntry2 entry = new CacheEntry2(result, typefaceLoader.lastResult);
                    typefaceLoader.lastResult = entry;
                    Object value = entry.value;
                    // getClass() acts as a null check: a null value throws NullPointerException
                    // here rather than being cast to a null Typeface.
                    value.getClass();
                    typeface = (Typeface) value;
                } else {
                    // A failure still yields a typeface, taken from the failure's own value field.
                    Object value = ((LoadFailure) result).value;
                    value.getClass();
                    typeface = (Typeface) value;
                }
                return typeface;
            case 1:
                boolean active = (Boolean) p0;
                LayoutSize layoutSize = (LayoutSize) p1;
                Bounds bounds = (Bounds) p2;
                AnimationConfig animationDelta = (AnimationConfig) p3;
                ScrollController subject = (ScrollController) obj;
                // The size packs width in the high 32 bits and height in the low 32 bits as ints,
                // while bounds.packed holds x and y as float bits in the same halves.
                long size = layoutSize.size();
                // clampedY starts as the layout height and is reused below as the clamped y, so it
                // stays at the height when y is larger.
                float clampedY = (int) (size & 4294967295L);
                long position = bounds.packed;
                float width = (int) (size >> 32);
                float x = Float.intBitsToFloat((int) (position >> 32));
                boolean inside;
                // Both edges count as inside, so a point exactly on the border is used unchanged.
                if (0.0f <= x && x <= width) {
                    float y = Float.intBitsToFloat((int) (position & 4294967295L));
                    inside = 0.0f <= y && y <= clampedY;
                } else {
                    inside = false;
                }
                long target = bounds.packed;
                // clamp a position outside the layout to its edges
                if (!inside) {
                    int xBits = (int) (target >> 32);
                    // Example: in a 100 by 50 layout, the point (-5, 70) becomes (0, 50), while
                    // (30, 20) is inside and never reaches this block.
                    float clampedX = Float.intBitsToFloat(xBits) < 0.0f ? 0.0f
                            : Float.intBitsToFloat(xBits) > width ? width : Float.intBitsToFloat(xBits);
                    int yBits = (int) (target & 4294967295L);
                    if (Float.intBitsToFloat(yBits) < 0.0f) {
                        clampedY = 0.0f;
                    } else if (!(Float.intBitsToFloat(yBits) > clampedY)) {
                        clampedY = Float.intBitsToFloat(yBits);
                    }
                    target = ((long) Float.floatToRawIntBits(clampedX) << 32) | (Float.floatToRawIntBits(clampedY) & 4294967295L);
                }
                long offset = subject.positionFor(layoutSize, target);
                // skip unspecified (NaN) offsets
                if ((9223372034707292159L & offset) != 9205357640488583168L) {
                    // The controller's state is updated before moveTo and the node refresh, and
                    // started is set only after update() returns.
                    subject.setActive(active);
                    subject.pendingTarget = null;
                    subject.moveTo(offset, 9205357640488583168L, false, animationDelta);
                    NodeHelper.refresh(subject.node);
                    subject.moved = false;
                    subject.update();
                    subject.started = true;
                }
                return unit;
            default:
                long first = (Long) p0;
                long second = (Long) p1;
                long third = (Long) p2;
                long fourth = (Long) p3;
                final HandlerHolder handlerHolder = (HandlerHolder) obj;
                // The task receives the longs in the order first, fourth, second, third, not in
                // argument order.
                handlerHolder.handler.post(new HandlerTask(handlerHolder, first, fourth, second, third));
                return unit;
        }
    }
}
