/*
 * Value holder pairing a slide offset function with a spring spec, whose equality, hash and string
 * form are all derived from both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.core.SpringSpec;
import kotlin.jvm.functions.Function1;

public final class Slide {

    public final Function1 slideOffset;
    public final SpringSpec animationSpec;

    public Slide(Function1 slideOffset, SpringSpec animationSpec) {
        this.slideOffset = slideOffset;
        this.animationSpec = animationSpec;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Slide)) {
            return false;
        }
        Slide slide = (Slide) other;
        // The offset function is compared with its own equals, while the spec is compared with
        // Intrinsics.areEqual, which tolerates null.
        return this.slideOffset.equals(slide.slideOffset)
                && Intrinsics.areEqual(this.animationSpec, slide.animationSpec);
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as hash(offset) * 31 + hash(spec), so swapping the two values
        // normally changes the result.
        return this.animationSpec.hashCode() + (this.slideOffset.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Slide(slideOffset=" + this.slideOffset + ", animationSpec=" + this.animationSpec + ")";
    }
}
