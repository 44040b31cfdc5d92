package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ModifierUtilsKt {
    public static final AtomicInteger COUNTER = new AtomicInteger(0);

    public static final UiModifier withElement(UiModifier modifier, UnaryFunction block) {
        return modifier.then(new BlockModifierElement(block));
    }

    /**
     * Like withElement, but merge is also handed to the element; both append after the given
     * modifier through then.
     */
    public static final UiModifier withMergingElement(UiModifier modifier, boolean merge, UnaryFunction block) {
        return modifier.then(new FlaggedBlockModifierElement(block, merge));
    }
}
