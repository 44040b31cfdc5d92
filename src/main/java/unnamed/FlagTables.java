/*
 * Static lookup tables of window inset rulers: a map from single-bit flags to ruler entries and a
 * fixed-order array. A helper unpacks a long holding four edge values into a rect's rulers.
 */
package unnamed;

import androidx.collection.MutableIntObjectMap;
import androidx.compose.ui.layout.RectRulers;
import androidx.compose.ui.layout.RulerScope;
import androidx.compose.ui.layout.WindowInsetsRulers;

public abstract class FlagTables {
   public static final MutableIntObjectMap flagMap;
   public static final WindowInsetsRulers[] flagArray;

   // Maps each inset type bit to its entry; the array lists the entries in a fixed order.
   static {
      // Each of the eight flags is a distinct power of two from 1 to 128.
      MutableIntObjectMap map = new MutableIntObjectMap(8);
      WindowInsetsRulers statusBars = WindowInsetsRulers.Companion.getStatusBars();
      map.put(1, statusBars);
      WindowInsetsRulers navigationBars = WindowInsetsRulers.Companion.getNavigationBars();
      map.put(2, navigationBars);
      WindowInsetsRulers captionBar = WindowInsetsRulers.Companion.getCaptionBar();
      map.put(4, captionBar);
      WindowInsetsRulers ime = WindowInsetsRulers.Companion.getIme();
      map.put(8, ime);
      WindowInsetsRulers systemGestures = WindowInsetsRulers.Companion.getSystemGestures();
      map.put(16, systemGestures);
      WindowInsetsRulers mandatorySystemGestures = WindowInsetsRulers.Companion.getMandatorySystemGestures();
      map.put(32, mandatorySystemGestures);
      WindowInsetsRulers tappableElement = WindowInsetsRulers.Companion.getTappableElement();
      map.put(64, tappableElement);
      WindowInsetsRulers displayCutout = WindowInsetsRulers.Companion.getDisplayCutout();
      map.put(128, displayCutout);
      flagMap = map;
      // The array has nine entries. It adds waterfall, which has no flag in the map, and its order
      // differs from the flag order.
      flagArray = new WindowInsetsRulers[]{statusBars, navigationBars, captionBar, tappableElement, systemGestures, mandatorySystemGestures, ime, WindowInsetsRulers.Companion.getWaterfall(), displayCutout};
   }

   // Unpacks four 16-bit edge values; nothing is written when the packed value is -1.
   public static final void writeEdgeValues(RulerScope values, RectRulers keys, long packed, int width, int height) {
      if (packed != -1L) {
         // Left comes from bits 48–63 and top from bits 32–47. Right and bottom are stored as
         // distances from the far edges and become positions by subtracting them from width and
         // height, so left 10, top 20, right 30 and bottom 40 with width 1080 and height 1920 give
         // 10, 20, 1050 and 1880.
         values.provides(keys.getLeft(), (int) (packed >>> 48 & 65535L));
         values.provides(keys.getTop(), (int) (packed >>> 32 & 65535L));
         values.provides(keys.getRight(), width - (int) (packed >>> 16 & 65535L));
         values.provides(keys.getBottom(), height - (int) (packed & 65535L));
      }

   }
}
