package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * tinySpacing and smallSpacing are separate constants that are both 8. Changing one leaves the
 * other as it is. The long values come from TextUnitKt.
 */
public abstract class UiDefaults {
    public static final Alignment.Vertical baseStyle = Alignment.Companion.getCenterVertically();
    public static final float borderWidth = 1.0f;
    public static final float cornerRadius = 12.0f;
    public static final int defaultRows = 5;
    public static final float largeSpacing = 24.0f;
    public static final long minTouchSize = TextUnitKt.getSp(14);
    public static final long overlayColor;
    public static final FontWeight shape;
    public static final float smallSpacing = 8.0f;
    public static final long textInset;
    public static final float tinySpacing = 8.0f;

    static {
        shape = FontWeight.Companion.getMedium();
        textInset = TextUnitKt.getSp(20);
        overlayColor = TextUnitKt.pack(4294967296L, 0.1F);
    }
}
