package unnamed;

public final class SerializerHolder3 {
    /**
     * Always returns the same shared order serializer instance; nothing is created per call.
     */
    public final KSerializer serializer() {
        return OrderSerializerHolder.INSTANCE;
    }
}
