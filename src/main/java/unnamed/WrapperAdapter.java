package unnamed;

/**
 * Exposes an AnimationStateC as an AnimationValue, holding only the source.
 */
public final class WrapperAdapter implements AnimationValue {
   public final AnimationStateC source;

   public WrapperAdapter(AnimationStateC source) {
      this.source = source;
   }
}
