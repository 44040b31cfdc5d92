package unnamed;

public final class LoginRequestSerializer implements KSerializer2 {
   public static final LoginRequestSerializer INSTANCE;
   private static final TypeDescriptor descriptor;

   static {
      LoginRequestSerializer serializer = new LoginRequestSerializer();
      INSTANCE = serializer;
      // Both elements are required strings. Their order fixes the indexes: username is 0 and
      // password is 1.
      GeneratedDescriptor generated = new GeneratedDescriptor("com.velsaren.data.api.LoginRequest", serializer, 2);
      generated.addElement("username", false);
      generated.addElement("password", false);
      descriptor = generated;
   }

   @Override
   public final FieldSerializer[] childSerializers() {
      return SerializerTables.sharedArray;
   }

   @Override
   public final Object deserialize(ValueDecoder decoder) {
      TypeDescriptor descriptor = LoginRequestSerializer.descriptor;
      StructureDecoder structure = decoder.beginStructure(descriptor);
      boolean reading = true;
      // seen records which fields were decoded: 1 for username, 2 for password, 3 for both. It is
      // passed to LoginRequest together with the values.
      int seen = 0;
      String username = null;
      String password = null;

      while (reading) {
         int index = structure.decodeElementIndex(descriptor);
         // An index of -1 ends the structure.
         if (index == -1) {
            reading = false;
         } else if (index != 0) {
            if (index != 1) {
               // Any index other than 0, 1 or -1 throws.
               ListErrors.throwUnknownIndex(index);
               return null;
            }

            password = structure.decodeStringElement(descriptor, 1);
            seen |= 2;
         } else {
            username = structure.decodeStringElement(descriptor, 0);
            seen |= 1;
         }
      }

      structure.endStructure(descriptor);
      return new LoginRequest(username, seen, password);
   }

   @Override
   public final TypeDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(ValueEncoder encoder, Object value) {
      LoginRequest request = (LoginRequest) value;
      TypeDescriptor descriptor = LoginRequestSerializer.descriptor;
      StructureEncoder structure = encoder.beginStructure(descriptor);
      String username = request.username;
      ValueEncoder elementEncoder = (ValueEncoder) structure;
      elementEncoder.encodeStringElement(descriptor, 0, username);
      // Both fields are always written, in descriptor order.
      elementEncoder.encodeStringElement(descriptor, 1, request.password);
      structure.endStructure(descriptor);
   }

   @Override
   public final FieldSerializer[] typeParametersSerializers() {
      FieldSerializer text = TextSerializer.INSTANCE;
      FieldSerializer[] serializers = new FieldSerializer[]{text, text};
      return serializers;
   }
}
