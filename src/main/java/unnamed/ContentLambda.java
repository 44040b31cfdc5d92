/*
 * Function of one argument that builds an sm0 from the owner, the item list and the reverse-layout
 * flag, passes it to this$0.p.W, and returns an rm0 built from the owner, 0 and that same sm0.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.List;

public final class ContentLambda extends ValueEnum implements Function1 {
    public final List $items;
    public final boolean $reverseLayout;
    public final to2 this$0;

    public ContentLambda(final to2 this$0, final List $items, final boolean $reverseLayout) {
        this.this$0 = this$0;
        this.$reverseLayout = $reverseLayout;
        this.$items = $items;
        super(1);
    }

    @Override
    public final Object invoke(final Object o) {
        final io0 effectScope = (io0) o;
        final to2 this$0 = this.this$0;
        final sm0 effect = new sm0(this$0, this.$items, this.$reverseLayout);
        this$0.p.W(effect);
        // The returned rm0 holds the exact sm0 instance that was handed to W.
        return new rm0(this$0, 0, effect);
    }
}
