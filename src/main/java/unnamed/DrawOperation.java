/*
 * Draws a path icon laid out on a 24-unit grid into a DrawScope, with or without a stroke, and for
 * the COMMENT state adds three horizontal lines. The canvas is saved, scaled to the grid, drawn on
 * and restored. The restore also runs on the failure path, so the scale never carries into later
 * drawing.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;

public final class DrawOperation implements Function1 {
    public final boolean useShadow;
    public final BookmarkState style;
    public final Path brush;
    public final long offset;

    public DrawOperation(boolean useShadow, BookmarkState style, Path brush, long offset) {
        this.useShadow = useShadow;
        this.style = style;
        this.brush = brush;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        drawScope.getClass();
        // The scale is the high 32 bits of the packed size read as a float, divided by 24. A
        // 48-pixel-wide area gives 2.
        float scale = Float.intBitsToFloat((int) (ComposeBridge.size(drawScope) >> 32)) / 24.0f;
        // The width is divided by the scale so that after scaling it comes back to 1.5 dp in
        // pixels. At density 2 that is 3 px / 2 = 1.5 units, which are drawn 3 px wide.
        float strokeWidth = ComposeBridge.toPx(drawScope, 1.5f) / scale;
        Stroke stroke = ComposeBridge.stroke(strokeWidth, 0.0f, 1, 1, 18);
        DrawContext drawContext = drawScope.getDrawContext();
        long savedSize = ComposeBridge.canvasSize(drawContext);
        drawContext.getCanvas().save();
        try {
            // Drawing happens on a 24-unit grid scaled to the actual width.
            ComposeBridge.scale(drawContext, scale, scale, 0L);
            boolean useShadow = this.useShadow;
            BookmarkState commentStyle = BookmarkState.COMMENT;
            BookmarkState style = this.style;
            Path path = this.brush;
            long offset = this.offset;
            // The path is drawn without the stroke only when useShadow is set and the state is not
            // COMMENT. COMMENT always uses the stroke. The same offset long goes to every draw
            // call.
            if (useShadow && style != commentStyle) {
                ComposeBridge.drawPath(drawScope, path, offset, 0.0f, null, 60);
            } else {
                ComposeBridge.drawPath(drawScope, path, offset, 0.0f, stroke, 52);
            }
            if (style == commentStyle) {
                // Points pack x into the high 32 bits and y into the low 32. The lines run from x
                // 7 to 17 at y 8 and at y 11, and from x 7 to 14 at y 14.
                long firstStart = ((long) Float.floatToRawIntBits(7.0f) << 32) | (Float.floatToRawIntBits(8.0f) & 4294967295L);
                long firstEndX = Float.floatToRawIntBits(17.0f);
                ComposeBridge.drawLine(drawScope, offset, firstStart, (firstEndX << 32) | (Float.floatToRawIntBits(8.0f) & 4294967295L), strokeWidth, 1, 480);
                long secondStart = ((long) Float.floatToRawIntBits(7.0f) << 32) | (Float.floatToRawIntBits(11.0f) & 4294967295L);
                long secondEndX = Float.floatToRawIntBits(17.0f);
                ComposeBridge.drawLine(drawScope, offset, secondStart, (secondEndX << 32) | (Float.floatToRawIntBits(11.0f) & 4294967295L), strokeWidth, 1, 480);
                long thirdStart = ((long) Float.floatToRawIntBits(7.0f) << 32) | (Float.floatToRawIntBits(14.0f) & 4294967295L);
                long thirdEndX = Float.floatToRawIntBits(14.0f);
                ComposeBridge.drawLine(drawScope, offset, thirdStart, (thirdEndX << 32) | (Float.floatToRawIntBits(14.0f) & 4294967295L), strokeWidth, 1, 480);
            }
            ComposeBridge.restore(drawContext, savedSize);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            ComposeBridge.restore(drawContext, savedSize);
            throw th;
        }
    }
}
