/*
 * Captures every argument of ContentLayouts.render so the call can be replayed later as a
 * two-argument composable lambda that takes the composer and an Integer.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ContentRenderer implements Function2 {
    public final RenderHost host;

    public ContentRenderer(RenderHost renderHost, LayoutConfig layoutConfig, TypographyConfig typographyConfig, ShapeConfig shapeConfig, Function2 content, NavigationHandle navigationHandle, RenderScope renderScope, Function2 background, int i, int i2) {
        this.host = renderHost;
        this.layout = layoutConfig;
        this.typography = typographyConfig;
        this.shapes = shapeConfig;
        this.content = content;
        this.navigator = navigationHandle;
        this.scope = renderScope;
        this.background = background;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    public final LayoutConfig layout;
    public final TypographyConfig typography;
    public final ShapeConfig shapes;
    public final Function2 content;
    public final NavigationHandle navigator;
    public final RenderScope scope;
    public final Function2 background;
    public final int changedFlags;
    public final int defaultFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).getClass();
        // ORs bit 0 into the captured flags before StringResources converts them, and defaultFlags
        // is passed on as captured. Example: changedFlags 6 becomes 7 before conversion.
        int flags = StringResources.toChangedFlags(this.changedFlags | 1);
        ContentLayouts.render(this.host, this.layout, this.typography, this.shapes, this.content, this.navigator, this.scope, this.background, composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
