/*
 * Composable lambda that returns a Modifier. It applies lazy content state for layoutState within
 * a remembered scope, then a LazyContentModifier that carries the same scope, isSticky, insets and
 * onClick.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

/**
 * Composable body that builds an Modifier chained with a LazyContentModifier. It ignores p0
 * and p2.
 */
public final class LazyContentFactory
implements Function3 {
    public final LazyLayoutState layoutState;
    public final boolean isSticky;
    public final LazyInsets insets;
    public final Function0 onClick;

    public LazyContentFactory(LazyLayoutState layoutState, boolean isSticky, LazyInsets insets, Function0 onClick) {
        this.layoutState = layoutState;
        this.isSticky = isSticky;
        this.insets = insets;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        Composer composer = (Composer)p1;
        composer.g0(-1525724089);
        Object remembered = composer.rememberedValue();
        // A scope is created through ComposeUtils.rememberScope only when the composer slot is
        // EMPTY. Otherwise the stored scope is reused, so recompositions share one scope.
        ComposeScope scope = (ComposeScope)(remembered == ComposerConstants.EMPTY ? ComposeUtils.rememberScope(composer) : remembered);
        Modifier state = LazyContentModifierKt.lazyContentState(ImagePainterCompanion.INSTANCE, scope, this.layoutState);
        // The other constructor arguments are fixed at null or false.
        Modifier result = state.then(new LazyContentModifier(scope, null, false, this.isSticky, null, this.insets, this.onClick));
        composer.q(false);
        return result;
    }
}
