/*
 * Renders one of four small composable slots, chosen by kind, each switching text or placeholders
 * on the loading flag. Kinds 0 and 1 run in a row scope and draw a single label, kind 2 runs in a
 * column and draws skeleton placeholders, and any other kind draws a centered message in a column.
 * Each branch casts the three invoke arguments to scope, composer and changed flags, then asks the
 * composer whether to run. When it should not run, it skips to the group end so the previous
 * output is kept.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import com.velsaren.R;

public final class ComposeSwitchLambda implements Function3 {

    /**
     * Selects the branch in invoke. Kinds 0 and 1 expect a RowScope as the first argument, and 2
     * and any other value expect a ColumnScope; a mismatch fails with ClassCastException.
     */
    public final int kind;
    /**
     * Read once per invoke. In kinds 0 and 1 it picks the label, in kind 2 it adds a third
     * skeleton line, and otherwise it picks which of two message resources to show.
     */
    public final boolean loading;

    public ComposeSwitchLambda(int kind, boolean loading) {
        this.kind = kind;
        this.loading = loading;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        int kind = this.kind;
        Modifier modifier = Modifier.Companion;
        boolean loading = this.loading;
        Unit unit = Unit.INSTANCE;

        switch (kind) {
            case 0: {
                RowScope scope = (RowScope) a;
                Composer composer = (Composer) b;
                int changed = (Integer) c;
                // getClass() throws NullPointerException when the scope is null, so a missing
                // receiver fails here before anything is composed.
                scope.getClass();
                // For example, changed = 16 gives 16 & 0x11 = 16, so the first argument is false
                // and the composer may skip; changed = 0 or 1 makes it true and the body runs.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    String text;
                    if (loading) {
                        // The empty group still marks this branch, so the two branches occupy
                        // distinct groups and a flip of loading swaps one group for the other.
                        composer.startReplaceGroup(1724480664);
                        composer.endReplaceGroup();
                        text = "…";
                    } else {
                        composer.startReplaceGroup(-1052750179);
                        text = StringResources_androidKt.stringResource(R.string.drama_detail_comment_send, composer, 0);
                        composer.endReplaceGroup();
                    }
                    // The label color comes from the current LOCAL_COLORS palette, so it follows
                    // whatever palette the surrounding theme provides.
                    TextDialogKt.text(text, null, ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }

            case 1: {
                RowScope scope = (RowScope) a;
                Composer composer = (Composer) b;
                int changed = (Integer) c;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Both resources are resolved through stringResource, so the label follows the
                    // current configuration.
                    int resId = loading ? R.string.common_loading : R.string.common_load_more;
                    TextDialogKt.text(StringResources_androidKt.stringResource(resId, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }

            case 2: {
                ColumnScope column = (ColumnScope) a;
                Composer composer = (Composer) b;
                int changed = (Integer) c;
                column.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // A full-width box of height 110 comes first, then a title-sized line at 55
                    // percent width; the optional third line uses 35 percent width and the body
                    // small style.
                    PlayerControlsStateKt.SkeletonBox(ComposeBridge.height(SizeKt.fillMaxWidth(modifier, 1.0f), 110.0f), null, composer, 6, 2);
                    Modifier painter = SizeKt.fillMaxWidth(modifier, 0.55f);
                    Typography art = AppThemeKt.APP_TYPOGRAPHY;
                    PlayerControlsStateKt.SkeletonText(painter, art.getTitleMedium(), composer, 6, 0);
                    if (loading) {
                        composer.startReplaceGroup(-913061544);
                        PlayerControlsStateKt.SkeletonText(SizeKt.fillMaxWidth(modifier, 0.35f), art.getBodySmall(), composer, 6, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-912959678);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }

            default: {
                ColumnScope column = (ColumnScope) a;
                Composer composer = (Composer) b;
                int changed = (Integer) c;
                column.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // The flag only selects between the two resources; styling and placement are
                    // identical for both.
                    int resId = loading ? R.string.star_following_empty : R.string.star_list_empty;
                    String text = StringResources_androidKt.stringResource(resId, composer, 0);
                    Typography art = AppThemeKt.APP_TYPOGRAPHY;
                    TextStyle artDef = art.getBodyMedium();
                    ColorPalette contentColor = (ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS);
                    long primary = contentColor.accent;
                    // align is only available inside the ColumnScope; it centers this text
                    // horizontally within the column.
                    Modifier keyword = column.align(modifier, Alignment.Companion.getCenterHorizontally());
                    TextDialogKt.text(text, keyword, primary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, artDef, composer, 0, 0, 131064);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
