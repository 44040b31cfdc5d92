/*
 * Maps DisplayMode ordinals to switch cases: ordinal 2 maps to case 1, and every other ordinal
 * stays 0.
 */
package unnamed;

public abstract class DisplayModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$DisplayMode;

    static {
        int[] is = new int[DisplayMode.values().length];
        try {
            is[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$DisplayMode = is;
    }
}
