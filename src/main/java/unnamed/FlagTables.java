package unnamed;

public abstract class FlagTables {
   public static final IntKeyMap flagMap;
   public static final InsetsKind[] flagArray;

   // Maps each inset type bit to its entry; the array lists the entries in a fixed order.
   static {
      IntKeyMap map = new IntKeyMap(8);
      InsetsEntry statusBars = InsetsKinds.statusBars;
      map.put(1, statusBars);
      InsetsEntry navigationBars = InsetsKinds.navigationBars;
      map.put(2, navigationBars);
      InsetsEntry captionBar = InsetsKinds.captionBar;
      map.put(4, captionBar);
      InsetsEntry ime = InsetsKinds.ime;
      map.put(8, ime);
      InsetsEntry systemGestures = InsetsKinds.systemGestures;
      map.put(16, systemGestures);
      InsetsEntry mandatorySystemGestures = InsetsKinds.mandatorySystemGestures;
      map.put(32, mandatorySystemGestures);
      InsetsEntry tappableElement = InsetsKinds.tappableElement;
      map.put(64, tappableElement);
      InsetsEntry displayCutout = InsetsKinds.displayCutout;
      map.put(128, displayCutout);
      flagMap = map;
      // The array order differs from the bit order and includes waterfall, which has no bit.
      flagArray = new InsetsKind[]{statusBars, navigationBars, captionBar, tappableElement, systemGestures, mandatorySystemGestures, ime, InsetsKinds.waterfall, displayCutout};
   }

   // Unpacks four 16-bit edge values; nothing is written when the packed value is -1.
   public static final void writeEdgeValues(InsetValues values, EdgeKeys keys, long packed, int width, int height) {
      // Left and top are stored directly. Right and bottom are distances from the far edge, so
      // width 1080 with a stored 40 gives 1040.
      if (!PackedInsets.isSame(packed, -1L)) {
         values.set(keys.left, (int) (packed >>> 48 & 65535L));
         values.set(keys.top, (int) (packed >>> 32 & 65535L));
         values.set(keys.right, width - (int) (packed >>> 16 & 65535L));
         values.set(keys.bottom, height - (int) (packed & 65535L));
      }

   }
}
