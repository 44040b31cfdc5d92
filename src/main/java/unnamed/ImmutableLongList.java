/*
 * Read-only list of primitive longs held as an array plus a size, where only the first size slots
 * count; get, equals, hashCode and toString all stop at size.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.primitives.Longs;
import java.io.Serializable;

public final class ImmutableLongList implements Serializable {
   /**
    * Shared empty instance backed by a zero-length array.
    */
   public static final ImmutableLongList EMPTY = new ImmutableLongList(new long[0], 0);
   public final long[] values;
   /**
    * May be smaller than values.length; slots past it are ignored everywhere.
    */
   public final int size;

   public ImmutableLongList(long[] values, int size) {
      this.values = values;
      this.size = size;
   }

   public final long get(int index) {
      // Throws IndexOutOfBoundsException for an index below 0 or at or above size, even when the
      // array is longer.
      Preconditions.checkElementIndex(index, this.size);
      return this.values[index];
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof ImmutableLongList)) {
         return false;
      } else {
         ImmutableLongList list = (ImmutableLongList)other;
         int otherSize = list.size;
         if (this.size != otherSize) {
            return false;
         } else {
            for(int i = 0; i < this.size; ++i) {
               if (this.get(i) != list.get(i)) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash = 1;

      for(int i = 0; i < this.size; ++i) {
         // Same scheme as List.hashCode with Longs.hashCode per element: [1] gives 1 * 31 + 1 =
         // 32, and an empty list gives 1.
         hash = Longs.hashCode(this.values[i]) + hash * 31;
      }

      return hash;
   }

   @Override
   public final String toString() {
      if (this.size == 0) {
         return "[]";
      } else {
         StringBuilder builder = new StringBuilder(this.size * 5);
         builder.append('[');
         builder.append(this.values[0]);

         for(int i = 1; i < this.size; ++i) {
            builder.append(", ");
            builder.append(this.values[i]);
         }

         builder.append(']');
         return builder.toString();
      }
   }
}
