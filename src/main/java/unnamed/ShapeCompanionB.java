package unnamed;

public final class ShapeCompanionB {
    /**
     * Returns z31.a itself; this method builds no new serializer.
     */
    public final u02 serializer() {
        return z31.a;
    }
}
