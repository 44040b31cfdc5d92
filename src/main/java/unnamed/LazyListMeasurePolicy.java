/*
 * Modifier node for a lazy list. It decides whether beyond-bounds layout can extend in a given
 * direction, and it measures its single child at the incoming constraints. canScrollBeyondBounds
 * first rejects directions that run across the list's orientation. It then uses isForwardDirection
 * to check whether items remain after the last visible index or before the first visible one.
 */
package unnamed;

public final class LazyListMeasurePolicy extends ModifierNode implements LayoutMeasurePolicy {
   public static final LazyListDefaults Constants = new LazyListDefaults();
   public LazyItemProvider itemProvider;
   public ListBeyondBoundsState state;
   public Orientation orientation;

   public final boolean canScrollBeyondBounds(BeyondBoundsInterval interval, int direction) {
      // Directions 5 and 6 are refused for a horizontal list, and 3 and 4 for a vertical one.
      // Directions 1 and 2 pass whatever the orientation, and any other value is warned about and
      // refused.
      if (direction == 5 || direction == 6) {
         if (this.orientation == Orientation.Horizontal) {
            return false;
         }
      } else if (direction == 3 || direction == 4) {
         if (this.orientation == Orientation.Vertical) {
            return false;
         }
      } else if (direction != 1 && direction != 2) {
         Logger2.warn("Lazy list does not support beyond bounds layout for the specified direction");
         return false;
      }

      // For example, with 10 items and lastVisible 9, a forward direction gives 9 < 9, which is
      // false. A backward direction with firstVisible 0 is also false.
      if (this.isForwardDirection(direction) ? interval.lastVisible < this.itemProvider.getItemCount() - 1 : interval.firstVisible > 0) {
         return true;
      }

      return false;
   }

   /**
    * Directions 1 and 5 count as backward, and 2 and 6 as forward.
    */
   public final boolean isForwardDirection(int direction) {
      if (direction == 1) {
         return false;
      } else if (direction == 2) {
         return true;
      } else if (direction == 5) {
         return false;
      } else if (direction == 6) {
         return true;
      } else {
         // Directions 3 and 4 depend on the layout direction
         if (direction == 3) {
            // For direction 3, layout-direction ordinal 0 gives backward and ordinal 1 gives
            // forward. Direction 4 below is the mirror case.
            int ordinal = LayoutNodeKt.getLayoutNode(this).layoutDirection.ordinal();
            if (ordinal == 0) {
               return false;
            }

            if (ordinal == 1) {
               return true;
            }

            // Any other ordinal calls Logger2.fail and then falls through to return false.
            Logger2.fail();
         } else if (direction == 4) {
            int ordinal = LayoutNodeKt.getLayoutNode(this).layoutDirection.ordinal();
            if (ordinal == 0) {
               return true;
            }

            if (ordinal == 1) {
               return false;
            }

            Logger2.fail();
         } else {
            Logger2.warn("Lazy list does not support beyond bounds layout for the specified direction");
         }

         return false;
      }
   }

   @Override
   public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
      Placeable placeable = measurable.measure(constraints);
      int width = placeable.width;
      int height = placeable.height;
      PlaceChildrenAction placement = new PlaceChildrenAction(placeable, 5);
      // The layout takes the child's measured width and height exactly and reports no alignment
      // lines.
      return measureScope.layout(width, height, EmptyMaps.EMPTY, placement);
   }
}
