/*
 * Maps pointer positions between a source layout, a container and a text layout; each position is
 * a long with x's float bits in the high 32 and y's in the low 32. clampToBounds keeps a position
 * inside the source's bounding box within the container. toLocal and toContainer convert between
 * source and container only when both are present and attached, and otherwise return their input.
 * offsetForPosition and isWithinLine pass the converted position to the TextLayoutResult. source
 * starts null and is assigned by callers; until then toLocal and toContainer return their input
 * and clampToBounds clamps to Rect.Zero.
 */
package unnamed;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.TextLayoutResult;

public final class ViewportClamper {
   public final TextLayoutResult session;
   /**
    * Public and mutable; null until a caller assigns it.
    */
   public LayoutCoordinates source;
   public LayoutCoordinates container;

   public ViewportClamper(TextLayoutResult session, LayoutCoordinates container) {
      this.session = session;
      this.source = null;
      this.container = container;
   }

   // Clamps a packed (x in the high, y in the low 32 bits) position to the visible bounds of the source.
   public final long clampToBounds(long position) {
      LayoutCoordinates source = this.source;
      Rect bounds = Rect.Companion.getZero();
      // With no source, a detached source, or no container, bounds stays Rect.Zero and the
      // position is clamped to that rectangle.
      if (source != null) {
         Rect visible;
         if (source.isAttached()) {
            LayoutCoordinates container = this.container;
            if (container != null) {
               // With clipBounds true, the box is the part of source that lies inside container,
               // in container coordinates.
               visible = container.localBoundingBoxOf(source, true);
            } else {
               visible = null;
            }
         } else {
            visible = bounds;
         }

         if (visible != null) {
            bounds = visible;
         }
      }

      int xBits = (int)(position >> 32);
      float x;
      // Example: bounds (0, 0, 100, 50) and position (120, -5) give (100, 0). A NaN coordinate
      // fails both comparisons and passes through unchanged.
      if (Float.intBitsToFloat(xBits) < bounds.getLeft()) {
         x = bounds.getLeft();
      } else if (Float.intBitsToFloat(xBits) > bounds.getRight()) {
         x = bounds.getRight();
      } else {
         x = Float.intBitsToFloat(xBits);
      }

      int yBits = (int)(position & 4294967295L);
      float y;
      if (Float.intBitsToFloat(yBits) < bounds.getTop()) {
         y = bounds.getTop();
      } else if (Float.intBitsToFloat(yBits) > bounds.getBottom()) {
         y = bounds.getBottom();
      } else {
         y = Float.intBitsToFloat(yBits);
      }

      // y's bits are masked to 32 before the OR so that a negative int does not sign-extend over
      // x.
      return (long)Float.floatToRawIntBits(x) << 32 | (long)Float.floatToRawIntBits(y) & 4294967295L;
   }

   public final int offsetForPosition(long position, boolean clamp) {
      long target = position;
      if (clamp) {
         target = this.clampToBounds(position);
      }

      // Without clamp, a position outside the source reaches the text layout unchanged.
      return ComposeBridge.getOffsetForPosition(this.session.getMultiParagraph(), this.toLocal(target));
   }

   public final boolean isWithinLine(long position) {
      long local = this.toLocal(this.clampToBounds(position));
      float y = Float.intBitsToFloat((int)(local & 4294967295L));
      int line = this.session.getMultiParagraph().getLineForVerticalPosition(y);
      float x = Float.intBitsToFloat((int)(local >> 32));
      boolean within = false;
      // Both line edges count as inside, so an x equal to getLineRight(line) returns true.
      if (x >= this.session.getLineLeft(line)) {
         if (Float.intBitsToFloat((int)(local >> 32)) <= this.session.getLineRight(line)) {
            within = true;
         }
      }

      return within;
   }

   public final long toLocal(long position) {
      LayoutCoordinates source = this.source;
      if (source != null) {
         LayoutCoordinates attachedSource = source;
         // A detached source or container turns the conversion into a no-op, and the input
         // position comes back.
         if (!source.isAttached()) {
            attachedSource = null;
         }

         if (attachedSource != null) {
            LayoutCoordinates container = this.container;
            if (container != null) {
               if (!container.isAttached()) {
                  container = null;
               }

               if (container != null) {
                  return ComposeBridge.localPositionOf(attachedSource, container, position);
               }
            }
         }
      }

      return position;
   }

   public final long toContainer(long position) {
      LayoutCoordinates source = this.source;
      if (source != null) {
         LayoutCoordinates attachedSource = source;
         if (!source.isAttached()) {
            attachedSource = null;
         }

         if (attachedSource != null) {
            LayoutCoordinates container = this.container;
            if (container != null) {
               if (!container.isAttached()) {
                  container = null;
               }

               if (container != null) {
                  // Same call as toLocal with container and source swapped.
                  return ComposeBridge.localPositionOf(container, attachedSource, position);
               }
            }
         }
      }

      return position;
   }
}
