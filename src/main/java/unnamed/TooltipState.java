/*
 * Keeps four observable packed values, all starting at zero: anchor offset, anchor size, window
 * size and popup size. Content uses them to place a tooltip bubble. It takes the anchor rectangle
 * from anchorShape's bounds for the anchor size, shifts it by the offset, clamps it to the
 * window's safe area, and sets the bubble a 24 dp margin inside one corner. modifier attaches
 * PointerStateUpdater kind 0 on positioning, and Content attaches kind 1 to the bubble's size
 * changes.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;
import java.util.WeakHashMap;

/**
 * 记录锚点位置、锚点尺寸、窗口尺寸与弹窗尺寸，并据此摆放提示气泡。
 */
public final class TooltipState {
    /**
     * Packed with the x float bits in the high 32 bits and the y float bits in the low 32, as
     * Content unpacks it.
     */
    public final MutableValue anchorOffset = StateFactory.mutableState(new PackedOffset(0L));
    public final MutableValue anchorSize = StateFactory.mutableState(new PackedIntSize(0L));
    public final MutableValue windowSize = StateFactory.mutableState(new PackedIntSize(0L));
    public final MutableValue popupSize = StateFactory.mutableState(new PackedIntSize(0L));
    public final Modifier modifier;

    public TooltipState() {
        PointerStateUpdater callback = new PointerStateUpdater(this, 0);
        modifier = LayoutModifiers.onPositioned(BaseModifier.INSTANCE, callback);
    }

    /**
     * 在锚点的某个角落（corner 0..3）附近绘制提示文字，并限制在窗口安全区域内。
     */
    public final void Content(AnchorShape anchorShape, int corner, String text, Function1 onDismiss, UiComposer composer, int changed) {
        composer.startRestartGroup(961827439);
        // Each parameter gets a 3-bit field starting at bit 1, where the higher value means
        // changed: anchorShape 4 or 2, corner 32 or 16, text 256 or 128, this 16384 or 8192. The
        // onDismiss field at bits 10 to 12 comes only from the caller's changed.
        int dirty = changed | (composer.changed(anchorShape) ? 4 : 2) | (composer.changedInt(corner) ? 32 : 16) | (composer.changed(text) ? 256 : 128) | (composer.changed(this) ? 16384 : 8192);
        // Equals 9362 only when bit 0 is clear and every field shows just its unchanged bit; any
        // other result lets the body run.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            DensityScale density = (DensityScale) composer.consume(CompositionLocals.DENSITY);
            Direction direction = (Direction) composer.consume(CompositionLocals.LAYOUT_DIRECTION);
            float margin = density.dpToPx(24.0F);
            MutableValue anchorSize = this.anchorSize;
            FloatRect bounds = anchorShape.boundsFor((int) (((PackedIntSize) anchorSize.getValue()).value >> 32), (int) (((PackedIntSize) anchorSize.getValue()).value & 0xffffffffL));
            WeakHashMap viewMap = InsetsRegistry.VIEW_MAP;
            ScreenInsets insets = InsetsHolder.current(composer).safeArea;
            // Left and top are pushed inward to the safe-area insets. Right and bottom below are
            // pulled in to the window size minus the right and bottom insets.
            float left = Math.max(Float.intBitsToFloat((int) (getOffset() >> 32)) + bounds.left, insets.getLeft(density, direction));
            float top = Math.max(Float.intBitsToFloat((int) (getOffset() & 0xffffffffL)) + bounds.top, insets.getTop(density));
            float rightEdge = Float.intBitsToFloat((int) (getOffset() >> 32)) + bounds.right;
            MutableValue windowSize = this.windowSize;
            float right = Math.min(rightEdge, (int) (((PackedIntSize) windowSize.getValue()).value >> 32) - insets.getRight(density, direction));
            float bottom = Math.min(Float.intBitsToFloat((int) (getOffset() & 0xffffffffL)) + bounds.bottom,
                    (int) (((PackedIntSize) windowSize.getValue()).value & 0xffffffffL) - insets.getBottom(density));
            float doubleMargin = 2.0F * margin;
            float availableWidth = right - left - doubleMargin;
            // This is the space left after a margin on both sides, floored at zero and converted
            // to dp. At density 2 the margin is 48 px, so a 300 px span leaves 204 px.
            float maxWidth = density.pxToDp(availableWidth < 0.0F ? 0.0F : availableWidth);
            float availableHeight = bottom - top - doubleMargin;
            float maxHeight = density.pxToDp(availableHeight < 0.0F ? 0.0F : availableHeight);
            float bubbleExtent = ((DpValue) Comparisons.select(new DpValue(20.0F), Comparisons.select(new DpValue(maxWidth), new DpValue(maxHeight)))).value;
            // Even corners anchor to the left edge and odd ones to the right; corners 0 and 1 use
            // the top, and 2 and 3 the bottom. Corner 3 gives x = right - margin - popup width and
            // y = bottom - margin - popup height.
            int column = corner % 2;
            MutableValue popupSize = this.popupSize;
            float x = column == 0 ? left + margin : right - margin - (int) (((PackedIntSize) popupSize.getValue()).value >> 32);
            float y = corner < 2 ? top + margin : bottom - margin - (int) (((PackedIntSize) popupSize.getValue()).value & 0xffffffffL);
            long position = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
            boolean positionChanged = composer.changedLong(position);
            int thisBits = 0xe000 & dirty;
            // The offset callback is rebuilt when the position changed, when this state changed
            // (field value 16384) or when corner changed (field value 32).
            boolean invalid = positionChanged | thisBits == 16384 | (dirty & 0x70) == 32;
            // The three rememberedValue reads (placement, dismiss callback and size callback) are
            // positional slots and must keep this order.
            Object placement = composer.rememberedValue();
            EmptyMarker empty = ComposerDefaults.EMPTY;
            if (invalid || placement == empty) {
                placement = new TooltipOffsetCallback(position, this, corner);
                composer.updateRememberedValue(placement);
            }
            Function1 offsetBlock = (Function1) placement;
            Modifier positioned = SizeModifiers.wrap(androidx.compose.foundation.layout.b.i(androidx.compose.foundation.layout.b.q(OffsetModifiers.offset(BaseModifier.INSTANCE,
                    offsetBlock), 0.0F, maxWidth, 1), 0.0F, maxHeight, 1));
            Object dismissCallback = composer.rememberedValue();
            if (dismissCallback == empty) {
                dismissCallback = new CallbackAdapter(onDismiss, 1);
                composer.updateRememberedValue(dismissCallback);
            }
            Modifier placed = LayoutModifiers.onPositioned(positioned, (Function1) dismissCallback);
            int thisChanged = thisBits == 16384 ? 1 : 0;
            Object sizeCallback = composer.rememberedValue();
            if (thisChanged != 0 || sizeCallback == empty) {
                sizeCallback = new PointerStateUpdater(this, 1);
                composer.updateRememberedValue(sizeCallback);
            }
            // dirty >> 6 & 0xe moves text's field from bits 7 to 9 down to bits 1 to 3, the first
            // parameter's field for Bubble.
            TooltipBubble.Bubble(text, UiHelpers.layerWithAlpha(SizeObservers.onSizeChanged(placed, (Function1) sizeCallback), 0.35F, null, 524283), bubbleExtent, 120.0F, composer, dirty >> 6 & 0xe | 0xc00, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda re-runs Content with the caller's original changed value, not the
            // computed dirty bits.
            scope.block = new TooltipRecompose(this, anchorShape, corner, text, onDismiss, changed);
        }
    }

    public final long getOffset() {
        return ((PackedOffset) anchorOffset.getValue()).value;
    }
}
