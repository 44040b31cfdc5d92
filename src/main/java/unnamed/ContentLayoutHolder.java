package unnamed;

/**
 * Holds every argument so that invoke can forward them unchanged.
 */
public final class ContentLayoutHolder
implements Action {
    public final boolean enabled;
    public final boolean showTitle;
    public final boolean showIcon;
    public final Action content;
    public final wb0 shape;
    public final ln2 titleStyle;
    public final ln2 subtitleStyle;
    public final ln2 leadingStyle;
    public final ln2 trailingStyle;
    public final pe1 layoutMode;

    public ContentLayoutHolder(boolean enabled, boolean showTitle, boolean showIcon, Action content, wb0 shape, ln2 titleStyle, ln2 subtitleStyle, ln2 leadingStyle, ln2 trailingStyle, pe1 layoutMode) {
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
        Action action = this.content;
        wb0 scope = this.shape;
        // The arguments are passed in constructor order. Reordering them here would silently
        // mismatch parameters of the same type.
        AppUiUtils.submitUnlockCode(this.enabled, this.showTitle, this.showIcon, action, scope, this.titleStyle, this.subtitleStyle, this.leadingStyle, trailing, mode);
        return fz4.a;
    }
}
