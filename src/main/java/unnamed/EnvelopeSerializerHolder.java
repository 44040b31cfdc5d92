package unnamed;

public final class EnvelopeSerializerHolder {
   /**
    * Returns EnvelopeSerializer.INSTANCE on every call rather than constructing a serializer.
    */
   public final u02 serializer() {
      return EnvelopeSerializer.INSTANCE;
   }
}
