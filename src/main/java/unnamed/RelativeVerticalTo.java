/*
 * Immutable value that holds a vertical offset dy, with equality and hashing based on dy alone.
 */
package unnamed;

public final class RelativeVerticalTo extends p53 {

   public final float dy;

   public RelativeVerticalTo(float dy) {
      super(3);
      this.dy = dy;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof RelativeVerticalTo)) {
         return false;
      } else {
         // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
         // matches Float.hashCode below.
         return Float.compare(this.dy, ((RelativeVerticalTo)other).dy) == 0;
      }
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.dy);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("RelativeVerticalTo(dy=");
      return HashUtils.appendAndClose(builder, this.dy, ')');
   }
}
