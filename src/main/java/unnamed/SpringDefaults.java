package unnamed;

public abstract class SpringDefaults {
    /**
     * This single shared jd0 is reused by every reader.
     */
    public static final jd0 curve = new jd0(0.1f, 0.1f, 0.0f, 1.0f);
}
