package unnamed;

public final class DualSource {
    public final int kind;
    public final Object secondary;
    public final c44 primary;

    public DualSource(m23 primary, ja0 secondary, h23 flag) {
        this.primary = primary;
        this.secondary = secondary;
        // kind records the constructor used: 0 for two arguments, 1 for three.
        this.kind = 1;
    }

    public DualSource(l62 primary, fd1 secondary) {
        this.primary = primary;
        this.secondary = secondary;
        this.kind = 0;
    }
}
