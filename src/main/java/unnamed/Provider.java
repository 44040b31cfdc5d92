package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Index 0 supplies a p20 from rw1.h of a fixed value; any other index supplies p20.b.
 */
public final class Provider implements Function0 {
    public final int switching_field;
    public static final Provider seededInstance = new Provider(0);
    public static final Provider defaultInstance = new Provider(1);

    public Provider(int index) {
        this.switching_field = index;
    }

    @Override
    public final Object a() {
        switch (this.switching_field) {
            case 0:
                long color = rw1.h(1308617531);
                return new p20(color);
            default:
                long defaultColor = p20.b;
                return new p20(defaultColor);
        }
    }
}
