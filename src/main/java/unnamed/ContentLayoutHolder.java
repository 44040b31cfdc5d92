package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holds every argument so that invoke can forward them unchanged.
 */
public final class ContentLayoutHolder
implements Function0 {
    public final boolean enabled;
    public final boolean showTitle;
    public final boolean showIcon;
    public final Function0 content;
    public final wb0 shape;
    public final ln2 titleStyle;
    public final ln2 subtitleStyle;
    public final ln2 leadingStyle;
    public final ln2 trailingStyle;
    public final pe1 layoutMode;

    public ContentLayoutHolder(boolean enabled, boolean showTitle, boolean showIcon, Function0 content, wb0 shape, ln2 titleStyle, ln2 subtitleStyle, ln2 leadingStyle, ln2 trailingStyle, pe1 layoutMode) {
        this.enabled = enabled;
        this.showTitle = showTitle;
        this.showIcon = showIcon;
        this.content = content;
        this.shape = shape;
        this.titleStyle = titleStyle;
        this.subtitleStyle = subtitleStyle;
        this.leadingStyle = leadingStyle;
        this.trailingStyle = trailingStyle;
        this.layoutMode = layoutMode;
    }

    @Override
    public final Object invoke() {
        ln2 trailing = this.trailingStyle;
        pe1 mode = this.layoutMode;
        Function0 action = this.content;
        wb0 scope = this.shape;
        // The arguments are passed in constructor order. Reordering them here would silently
        // mismatch parameters of the same type.
        AppUiUtils.submitUnlockCode(this.enabled, this.showTitle, this.showIcon, action, scope, this.titleStyle, this.subtitleStyle, this.leadingStyle, trailing, mode);
        return Unit.a;
    }
}
