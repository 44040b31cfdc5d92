package unnamed;

public final class ShapeCompanion {
    /**
     * Returns z30.a itself; this method builds no new serializer.
     */
    public final u02 serializer() {
        return z30.a;
    }
}
