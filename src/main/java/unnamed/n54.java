/*
 * Immutable set of twelve named color values stored as longs. Equality and hashing cover all
 * twelve, so two instances with the same values work the same as map keys.
 */
package unnamed;

public final class n54 {

   public final long background;
   public final long error;
   public final long onError;
   public final long onPrimary;
   public final long onSecondary;
   public final long onSurface;
   public final long onTertiary;
   public final long outline;
   public final long primary;
   public final long secondary;
   public final long surfaceTone;
   public final long tertiary;


   /**
    * The parameter order differs from the field declarations, so callers must follow this
    * signature; for example, surfaceTone is the seventh argument and background the last.
    */
   public n54(long primary, long onPrimary, long secondary, long onSecondary, long tertiary, long onTertiary, long surfaceTone, long onSurface, long outline, long error, long onError, long background) {
      this.primary = primary;
      this.onPrimary = onPrimary;
      this.secondary = secondary;
      this.onSecondary = onSecondary;
      this.tertiary = tertiary;
      this.onTertiary = onTertiary;
      this.surfaceTone = surfaceTone;
      this.onSurface = onSurface;
      this.outline = outline;
      this.error = error;
      this.onError = onError;
      this.background = background;
   }

   /**
    * All twelve colors are compared with ==. The comparison order differs from declaration
    * order, but none is skipped.
    */
   @Override
   public final boolean equals(Object other) {
      // Null, and any object whose runtime class is not exactly n54, is rejected before any field
      // is read.
      if(this == other) {
         return true;
      } else if(other == null || n54.class != other.getClass()) {
         return false;
      } else {
         long otherSecondary = ((n54)other).secondary;
         if(this.secondary != otherSecondary) {
            return false;
         } else if(this.onPrimary != ((n54)other).onPrimary) {
            return false;
         } else if(this.primary != ((n54)other).primary) {
            return false;
         } else if(this.onTertiary != ((n54)other).onTertiary) {
            return false;
         } else if(this.tertiary != ((n54)other).tertiary) {
            return false;
         } else if(this.onSecondary != ((n54)other).onSecondary) {
            return false;
         } else if(this.outline != ((n54)other).outline) {
            return false;
         } else if(this.onSurface != ((n54)other).onSurface) {
            return false;
         } else if(this.surfaceTone != ((n54)other).surfaceTone) {
            return false;
         } else if(this.background != ((n54)other).background) {
            return false;
         } else if(this.onError != ((n54)other).onError) {
            return false;
         } else {
            return this.error == ((n54)other).error;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Hashes the fields in the order equals compares them. It starts with secondary, then for
      // each of onPrimary through onError multiplies by 31 and adds that field's hash, then
      // multiplies once more and adds the hash of error. Overflow simply wraps around.
      return Long.hashCode(this.error) + ((((((((((Long.hashCode(this.secondary) * 31 + Long.hashCode(this.onPrimary)) * 31 + Long.hashCode(this.primary)) * 31 + Long.hashCode(this.onTertiary)) * 31 + Long.hashCode(this.tertiary)) * 31 + Long.hashCode(this.onSecondary)) * 31 + Long.hashCode(this.outline)) * 31 + Long.hashCode(this.onSurface)) * 31 + Long.hashCode(this.surfaceTone)) * 31 + Long.hashCode(this.background)) * 31 + Long.hashCode(this.onError)) * 31;
   }
}
