package unnamed;

import kotlin.jvm.functions.Function2;

public final class AccessibilityKey {
    public final Function2 handler;
    public final String name;
    public boolean sticky;

    public AccessibilityKey(String str, Function2 function2) {
        this.name = str;
        this.handler = function2;
    }

    @Override
    public final String toString() {
        return "AccessibilityKey: " + this.name;
    }

    /**
     * Without a handler, the default handler (parent value, else child value) is used and sticky stays false.
     */
    public AccessibilityKey(String str) {
        this(str, (Function2) (parent, child) -> parent != null ? parent : child);
    }

    /**
     * The int argument is ignored, and this form always makes the key sticky.
     */
    public AccessibilityKey(String str, int i) {
        this(str);
        this.sticky = true;
    }

    public AccessibilityKey(String str, boolean sticky, Function2 function2) {
        this(str, function2);
        this.sticky = sticky;
    }
}
