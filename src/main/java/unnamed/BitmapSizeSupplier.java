/*
 * Gives image requests a target size taken from the current display metrics, read anew on each
 * call so a rotation or display change is picked up. Equality and hash follow the context alone,
 * so two suppliers over the same context count as one resolver.
 */
package unnamed;

import coil.size.Size;
import coil.size.Dimension;
import kotlin.coroutines.Continuation;
import coil.size.SizeResolver;
import android.content.Context;
import android.util.DisplayMetrics;
import kotlin.jvm.internal.Intrinsics;

/** Resolves to a square size whose side is the larger screen dimension in pixels. */
public final class BitmapSizeSupplier implements SizeResolver {

  public final Context context;


  public BitmapSizeSupplier(
      Context context
  ) {
    this.context =
      context;
  }

  /**
   * Returns the size at once without suspending.
   */
  @Override
  public final Object size(
      Continuation element
  ) {
    DisplayMetrics displayMetrics =
      context.
        getResources().
        getDisplayMetrics();
    // Taking the larger side makes the result independent of orientation; e.g. a 1080 by 2400
    // display gives a 2400 by 2400 size.
    var rows =
      Math.
        max(
          displayMetrics.
            widthPixels,
          displayMetrics.
            heightPixels
        );
    var dimension =
      new Dimension.Pixels(
        rows
      );
    var size =
      new Size(
        dimension,
        dimension
      );

    return size;
  }

  @Override
  public final boolean equals(
      Object o
  ) {

    if (this == o) {
      return true;
    }
    if (!(o instanceof BitmapSizeSupplier)) {
      return false;
    }
    var that =
      (BitmapSizeSupplier) o;

    if (!Intrinsics.
        areEqual(
          context,
          that.context
        )) {
      return false;
    }

    return true;
  }


  @Override
  public final int hashCode() {
    return context.
        hashCode();
  }
}
