/*
 * Two-argument callback that calls one of two composable functions again with its captured
 * arguments. The first argument must be a Composer and the second a non-null Integer. The stored
 * flags, not that Integer, are forwarded after being or-ed with 1 and passed through
 * StringResources.encodeFlags.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class DelegatingCallback implements Function2 {

    public final int variant;
    public final Object subject;
    public final Object spec;
    public final Object firstValue;
    public final Object secondValue;
    public final Object content;
    public final int changedFlags;

    /**
     * The sixth argument becomes changedFlags and the seventh selects the variant: 0 calls
     * ContentRenderer.render, and any other value calls SpringAnimator.animateValue.
     */
    public DelegatingCallback(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2) {
        this.variant = i2;
        this.subject = obj;
        this.spec = obj2;
        this.firstValue = obj3;
        this.secondValue = obj4;
        this.content = obj5;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Example: stored flags of 6 are sent on as encodeFlags(7).
        int i = this.changedFlags;
        switch (this.variant) {
            case 0:
                SectionHeader header = (SectionHeader) this.subject;
                Options options = (Options) this.spec;
                Mode mode = (Mode) this.firstValue;
                Source source = (Source) this.secondValue;
                ComposableLambdaImpl composeRenderable = (ComposableLambdaImpl) this.content;
                ((Integer) obj2).getClass();
                ContentRenderer.render(header, options, mode, source, composeRenderable, (Composer) obj, StringResources.encodeFlags(i | 1));
                return unit;
            default:
                ((Integer) obj2).getClass();
                SpringAnimator.animateValue((AnimationState) this.subject, (AnimationSpec) this.spec, this.firstValue, this.secondValue, (SpringSpec) this.content, (Composer) obj, StringResources.encodeFlags(i | 1));
                return unit;
        }
    }
}
