/*
 * Returns a colour boxed by ComposeBridge.boxedColor, chosen once at construction. Two shared
 * instances cover indices 0 and 1.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.graphics.ColorKt;

/**
 * Index 0 supplies a fixed translucent colour; any other index supplies black.
 */
public final class Provider implements Function0 {
    public final int switching_field;
    public static final Provider seededInstance = new Provider(0);
    public static final Provider defaultInstance = new Provider(1);

    public Provider(int index) {
        this.switching_field = index;
    }

    @Override
    public final Object invoke() {
        // switching_field is final, so every call on one instance yields the same colour.
        switch (this.switching_field) {
            case 0:
                long color = ColorKt.Color(1308617531);
                return ComposeBridge.boxedColor(color);
            default:
                long defaultColor = 0xFF00000000000000L;
                return ComposeBridge.boxedColor(defaultColor);
        }
    }
}
