package unnamed;

/**
 * Immutable set of twelve colors stored as longs, with value equality.
 */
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
    * All twelve colors are compared through hy4.a. The comparison order differs from declaration
    * order, but none is skipped.
    */
   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other == null || n54.class != other.getClass()) {
         return false;
      } else {
         long otherSecondary = ((n54)other).secondary;
         int ignored = ColorValues.h;
         if(!hy4.a(this.secondary, otherSecondary)) {
            return false;
         } else if(!hy4.a(this.onPrimary, ((n54)other).onPrimary)) {
            return false;
         } else if(!hy4.a(this.primary, ((n54)other).primary)) {
            return false;
         } else if(!hy4.a(this.onTertiary, ((n54)other).onTertiary)) {
            return false;
         } else if(!hy4.a(this.tertiary, ((n54)other).tertiary)) {
            return false;
         } else if(!hy4.a(this.onSecondary, ((n54)other).onSecondary)) {
            return false;
         } else if(!hy4.a(this.outline, ((n54)other).outline)) {
            return false;
         } else if(!hy4.a(this.onSurface, ((n54)other).onSurface)) {
            return false;
         } else if(!hy4.a(this.surfaceTone, ((n54)other).surfaceTone)) {
            return false;
         } else if(!hy4.a(this.background, ((n54)other).background)) {
            return false;
         } else if(!hy4.a(this.onError, ((n54)other).onError)) {
            return false;
         } else {
            return hy4.a(this.error, ((n54)other).error);
         }
      }
   }

   @Override
   public final int hashCode() {
      int ignored = ColorValues.h;
      // Combines all twelve fields, so objects that are equal under equals get equal hashes. Any
      // field added must go into both methods.
      return Long.hashCode(this.error) + HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(Long.hashCode(this.secondary) * 31, 31, this.onPrimary), 31, this.primary), 31, this.onTertiary), 31, this.tertiary), 31, this.onSecondary), 31, this.outline), 31, this.onSurface), 31, this.surfaceTone), 31, this.background), 31, this.onError);
   }
}
