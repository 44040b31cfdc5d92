/*
 * Holds default scroll settings and two helpers. computeOffset turns an item index into a
 * non-negative scroll offset. rememberItemState keeps an ItemState across recomposition and saved
 * state.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public abstract class ScrollDefaults {
    public static final Spacing DefaultSpacing = new Spacing(0);
    public static final ScrollConfig DefaultConfig = new ScrollConfig(0, 0, 0, Orientation.Horizontal, 0, 0, 0, Flows.TOP, new SnapPositionFn(2), ScopeFactory.create(EmptyContext.INSTANCE), DefaultSpacing, Dimens.pack(0, 0, 0, 0, 15));

    public static final long computeOffset(ScrollConfig scrollConfig, int n) {
        int startPadding = scrollConfig.startPadding;
        int endPadding = scrollConfig.endPadding;
        int negatedBefore = -scrollConfig.beforeContent;
        int afterContent = scrollConfig.afterContent;
        // For example, n=3 with startPadding 10, endPadding 4 and no before or after content gives
        // 3*14 - 10 = 32.
        long offset = (long)n * (startPadding + endPadding) + negatedBefore + afterContent - startPadding;
        // viewport extent along the scroll axis, unpacked from the packed size
        int viewport = (int)(scrollConfig.orientation == Orientation.Horizontal ? scrollConfig.viewportSize() >> 32 : scrollConfig.viewportSize() & 0xffffffffL);
        // The snap point is clamped to 0..viewport. With viewport 100 and snap 100 the offset
        // stays 32; with snap 0 it becomes -68, and the result is then clamped to 0.
        long payload = offset - (viewport - MathUtils.coerceIn(scrollConfig.snapPosition.computeSnap(viewport, endPadding, negatedBefore, afterContent), 0, viewport));
        return payload < 0L ? 0L : payload;
    }

    public static final ItemState rememberItemState(int n, Function0 action, Composer composer, int n2, int n3) {
        if ((n3 & 1) != 0) {
            n = 0;
        }
        Object[] objectArray = new Object[0];
        ye5 saver = ItemState.SAVER;
        // Bits 0x380 of n2 describe action. If they are zero the composer is asked whether action
        // changed; if they equal 0x100, action counts as changed without asking.
        boolean bl = composer.changed(n) | composer.changed(0.0f) | ((n2 & 0x380 ^ 0x180) > 256 && composer.changed(action) || (n2 & 0x180) == 256);
        Object v0 = composer.rememberedValue();
        if (bl || v0 == ComposerConstants.EMPTY) {
            v0 = new DelayedAction(n, action);
            composer.updateRememberedValue(v0);
        }
        ItemState itemState = (ItemState)Saveables.rememberSaveable(objectArray, saver, (Function0)v0, composer, 0);
        // Set on every call, so the state always holds the latest action even when it was
        // restored.
        itemState.actionState.setValue(action);
        return itemState;
    }
}
