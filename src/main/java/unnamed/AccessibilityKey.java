package unnamed;

import kotlin.jvm.functions.Function2;

public final class AccessibilityKey {
    public final Function2 handler;
    public final String name;
    public boolean sticky;

    public AccessibilityKey(String name, Function2 handler) {
        this.name = name;
        this.handler = handler;
    }

    @Override
    public final String toString() {
        return "AccessibilityKey: " + this.name;
    }

    /**
     * Without a handler, the default handler (parent value, else child value) is used and sticky stays false.
     */
    public AccessibilityKey(String name) {
        this(name, (Function2) (parent, child) -> parent != null ? parent : child);
    }

    /**
     * The int argument is ignored, and this form always makes the key sticky.
     */
    public AccessibilityKey(String name, int i) {
        this(name);
        this.sticky = true;
    }

    public AccessibilityKey(String name, boolean sticky, Function2 handler) {
        this(name, handler);
        this.sticky = sticky;
    }
}
