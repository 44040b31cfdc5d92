/*
 * Turns a Compose lambda into a (composer, changed) function whose invoke dispatches on a fixed
 * caseIndex. Case 1 renders the stored block itself with ContentSlots.Default. Every other case
 * hands the block, the composer and a string from StringResources to a separate rendering helper.
 * Every path returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class FrameRenderAdapter implements Function2 {
    /**
     * Fixed at construction. Values 0 to 6 pick a named branch, and any other value, negative ones
     * included, takes the default progress-box branch.
     */
    public final int caseIndex;

    public final ComposableLambdaImpl block;

    /**
     * Always selects case 1, the direct-render branch.
     */
    public FrameRenderAdapter(ComposableLambdaImpl block) {
        this.caseIndex = 1;
        this.block = block;
    }

    // The case index selects which composable this adapter renders.
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int caseIndex = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        ComposableLambdaImpl renderable = this.block;
        Composer composer = (Composer) composerObject;
        Integer changed = (Integer) changedObject;
        switch (caseIndex) {
            case 0:
                // Only a null check on the changed flags: a null Integer throws
                // NullPointerException here, and the value is otherwise ignored in this branch.
                changed.getClass();
                ScreenHelper.show(renderable, composer, StringResources.getString(439));
                return unit;
            case 1:
                int intValue = changed;
                // The first argument is false only when the low two bits of changed equal 2, for
                // example changed 2 or 6, and the second argument passes bit 0. When shouldExecute
                // returns false, the group is skipped instead of rendered.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    renderable.render(ContentSlots.Default, composer, Integer.valueOf(6));
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 2:
                changed.getClass();
                ItemTitles.renderTitles(renderable, composer, StringResources.getString(7));
                return unit;
            case 3:
                changed.getClass();
                MiscUtils.ProvideImageLoader(renderable, composer, StringResources.getString(7));
                return unit;
            case 4:
                changed.getClass();
                ListHelper.renderList(renderable, composer, StringResources.getString(55));
                return unit;
            case 5:
                changed.getClass();
                RenderUtils.renderDivider(renderable, composer, StringResources.getString(7));
                return unit;
            case 6:
                changed.getClass();
                RenderUtils.renderPlaceholder(renderable, composer, StringResources.getString(7));
                return unit;
            default:
                changed.getClass();
                AppUiUtils.renderProgressBox(renderable, composer, StringResources.getString(7));
                return unit;
        }
    }

    /**
     * Use this constructor to select any case other than 1.
     */
    public FrameRenderAdapter(int unused, int caseIndex, ComposableLambdaImpl block) {
        this.caseIndex = caseIndex;
        this.block = block;
    }
}
