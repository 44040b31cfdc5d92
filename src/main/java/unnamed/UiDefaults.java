package unnamed;

/**
 * tinySpacing and smallSpacing are separate constants that are both 8. Changing one leaves the
 * other as it is. The long values come from UnitValues.
 */
public abstract class UiDefaults {
    public static final ThemeStyle baseStyle = UriUtils.defaultStyle;
    public static final float borderWidth = 1.0f;
    public static final float cornerRadius = 12.0f;
    public static final int defaultRows = 5;
    public static final float largeSpacing = 24.0f;
    public static final long minTouchSize = UnitValues.ofInt(14);
    public static final long overlayColor;
    public static final ShapeStyle shape;
    public static final float smallSpacing = 8.0f;
    public static final long textInset;
    public static final float tinySpacing = 8.0f;

    static {
        shape = ShapeStyle.standard;
        textInset = UnitValues.ofInt(20);
        overlayColor = UnitValues.of(0.1F, 4294967296L);
    }
}
