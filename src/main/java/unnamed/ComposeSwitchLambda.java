package unnamed;

import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import com.velsaren.R;

/**
 * Composable body with three parameters whose branch is chosen by kind; cases 0 and 1 receive an
 * ItemScope, case 2 and the default a ColumnScope. In every branch, loading switches what is
 * shown.
 */
public final class ComposeSwitchLambda implements Function3 {

    public final int kind;
    public final boolean loading;

    public ComposeSwitchLambda(int kind, boolean loading) {
        this.kind = kind;
        this.loading = loading;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        int kind = this.kind;
        ImageSource modifier = ImageSource.INSTANCE;
        boolean loading = this.loading;
        Unit unit = Unit.INSTANCE;

        switch (kind) {
            case 0: {
                ItemScope scope = (ItemScope) a;
                Composer composer = (Composer) b;
                int changed = (Integer) c;
                scope.getClass();
                // The body runs only when shouldExecute agrees. Otherwise the group is skipped and
                // its earlier output kept. With changed = 16, (16 & 0x11) == 16, so the second
                // argument is false; with changed = 17 it is true.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    String text;
                    if (loading) {
                        // An empty group is still opened and closed under its own key, so the
                        // composer can tell this branch from the string-resource branch when
                        // loading flips.
                        composer.startReplaceGroup(1724480664);
                        composer.end(false);
                        text = "…";
                    } else {
                        text = HashUtils2.groupedStringResource(composer, -1052750179, R.string.drama_detail_comment_send, composer, false);
                    }
                    // The label is drawn in the theme's accent colour, read from LOCAL_COLORS at
                    // composition time.
                    TextDialogKt.text(text, null, ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }

            case 1: {
                ItemScope scope = (ItemScope) a;
                Composer composer = (Composer) b;
                int changed = (Integer) c;
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // While loading, the label reads common_loading; otherwise it offers to load
                    // more.
                    int resId = loading ? R.string.common_loading : R.string.common_load_more;
                    TextDialogKt.text(StringResources.stringResource(resId, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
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
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Skeleton layout: a placeholder box of fixed height 110, then a title line at
                    // 55% of the width.
                    LayoutKt.placeholderBox(110.0f, androidx.compose.foundation.layout.b.s(modifier, null, 1), PlaceholderDefaults.SHAPE, composer, 438, 0);
                    Modifier painter = androidx.compose.foundation.layout.b.e(modifier, 0.55f);
                    TextStyles art = AppTypography.DEFAULT;
                    ArrayOps.placeholderLine(painter, (TextStyleSpec) art.title, 0, composer, 6, 4);
                    // A caption line at 35% width appears only while loading. The else branch
                    // opens an empty group under a different key so the slot layout stays
                    // consistent across the switch.
                    if (loading) {
                        composer.startReplaceGroup(-913061544);
                        ArrayOps.placeholderLine(androidx.compose.foundation.layout.b.e(modifier, 0.35f), (TextStyleSpec) art.caption, 0, composer, 6, 4);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-912959678);
                        composer.end(false);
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
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // When loading is true the following-list empty text is chosen, otherwise the
                    // general list-empty text. It is centred and drawn in the theme's primary
                    // colour.
                    int resId = loading ? R.string.star_following_empty : R.string.star_list_empty;
                    String text = StringResources.stringResource(resId, composer);
                    TextStyles art = AppTypography.DEFAULT;
                    TextStyleSpec artDef = (TextStyleSpec) art.body;
                    ColorPalette contentColor = (ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS);
                    long primary = contentColor.primary;
                    Modifier keyword = AudioKeys.withAlignment(modifier, Alignments.CENTER);
                    TextDialogKt.text(text, keyword, primary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, artDef, composer, 0, 0, 131064);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
