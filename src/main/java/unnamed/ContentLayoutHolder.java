/*
 * Deferred call bundling ten values captured at construction. Each invoke forwards them unchanged,
 * in constructor order, to AppUiUtils.submitCode and returns Unit, so it fits wherever a
 * no-argument Kotlin function is expected. The fields are final, so repeated calls pass the same
 * objects, though the MutableState holders may carry new values between calls.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContentLayoutHolder
implements Function0 {
    public final boolean enabled;
    public final boolean showTitle;
    public final boolean showIcon;
    public final Function0 content;
    public final CoroutineScope shape;
    public final MutableState titleStyle;
    public final MutableState subtitleStyle;
    public final MutableState leadingStyle;
    public final MutableState trailingStyle;
    public final Function2 layoutMode;

    public ContentLayoutHolder(boolean enabled, boolean showTitle, boolean showIcon, Function0 content, CoroutineScope shape, MutableState titleStyle, MutableState subtitleStyle, MutableState leadingStyle, MutableState trailingStyle, Function2 layoutMode) {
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
        MutableState trailing = this.trailingStyle;
        Function2 mode = this.layoutMode;
        Function0 action = this.content;
        CoroutineScope scope = this.shape;
        AppUiUtils.submitCode(this.enabled, this.showTitle, this.showIcon, action, scope, this.titleStyle, this.subtitleStyle, this.leadingStyle, trailing, mode);
        return Unit.INSTANCE;
    }
}
