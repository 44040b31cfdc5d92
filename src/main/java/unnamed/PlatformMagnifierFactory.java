/*
 * Builds android.widget.Magnifier instances wrapped in PlatformMagnifierHandle. It uses either the
 * platform defaults or the size, corner radius, elevation, zoom and clipping taken from the
 * arguments after density conversion.
 */
package unnamed;

import android.view.View;
import android.widget.Magnifier;

public final class PlatformMagnifierFactory implements MagnifierFactory {

    public static final PlatformMagnifierFactory INSTANCE = new PlatformMagnifierFactory();

    @Override
    public final MagnifierHandle create(View view, boolean useDefaults, long size, float cornerRadius, float elevation, boolean clippingEnabled, DensityScale density, float initialZoom) {
        // When useDefaults is true, every other argument is ignored.
        if (useDefaults) {
            return new PlatformMagnifierHandle(new Magnifier(view));
        }
        long sizePx = density.sizeToPx(size);
        float cornerRadiusPx = density.toPx(cornerRadius);
        float elevationPx = density.toPx(elevation);
        Magnifier.Builder builder = new Magnifier.Builder(view);
        // 9205357640488583168L marks an unspecified size.
        if (sizePx != 9205357640488583168L) {
            // The packed size holds the width as float bits in the high 32 bits and the height in
            // the low 32, and each is rounded to whole pixels.
            builder.setSize(DelayUtils.roundToInt(Float.intBitsToFloat((int) (sizePx >> 32))),
                    DelayUtils.roundToInt(Float.intBitsToFloat((int) (sizePx & 0xffffffffL))));
        }
        // A NaN value leaves the builder's own default for that property in place.
        if (!Float.isNaN(cornerRadiusPx)) {
            builder.setCornerRadius(cornerRadiusPx);
        }
        if (!Float.isNaN(elevationPx)) {
            builder.setElevation(elevationPx);
        }
        if (!Float.isNaN(initialZoom)) {
            builder.setInitialZoom(initialZoom);
        }
        builder.setClippingEnabled(clippingEnabled);
        Magnifier magnifier = builder.build();
        return new PlatformMagnifierHandle(magnifier);
    }

    @Override
    public final boolean isSupported() {
        return true;
    }
}
