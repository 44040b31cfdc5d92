package unnamed;

public final class PayloadSerializerHolder {
   /**
    * Returns PayloadSerializer.INSTANCE on every call rather than constructing a serializer.
    */
   public final u02 serializer() {
      return PayloadSerializer.INSTANCE;
   }
}
