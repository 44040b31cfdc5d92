/*
 * kotlinx.serialization serializer for a login request with two string elements, username and
 * password. The descriptor and the element indexes are fixed once in the static block. serialize
 * writes elements 0 and 1 in that order. deserialize reads them in whatever order the decoder
 * reports and records which ones appeared.
 */
package unnamed;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

public final class LoginRequestSerializer implements GeneratedSerializer {
   public static final LoginRequestSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      LoginRequestSerializer serializer = new LoginRequestSerializer();
      INSTANCE = serializer;
      // Two elements, both added as not optional, at indexes 0 and 1; the encode and decode calls
      // below rely on these indexes.
      PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.velsaren.data.api.LoginRequest", serializer, 2);
      generated.addElement("username", false);
      generated.addElement("password", false);
      descriptor = generated;
   }

   @Override
   public final KSerializer[] childSerializers() {
      KSerializer text = StringSerializer.INSTANCE;
      KSerializer[] serializers = new KSerializer[]{text, text};
      return serializers;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = LoginRequestSerializer.descriptor;
      CompositeDecoder structure = decoder.beginStructure(descriptor);
      boolean reading = true;
      // Bit 1 marks username and bit 2 marks password as seen. A request with only a username ends
      // with seen 1 and password null, and all three values go to the LoginRequest constructor as
      // they are.
      int seen = 0;
      String username = null;
      String password = null;

      while (reading) {
         int index = structure.decodeElementIndex(descriptor);
         // -1 is the decoder's done marker and ends the loop; any index other than 0 or 1 throws
         // UnknownFieldException.
         if (index == -1) {
            reading = false;
         } else if (index != 0) {
            if (index != 1) {
               throw new UnknownFieldException(index);
            }

            password = structure.decodeStringElement(descriptor, 1);
            seen |= 2;
         } else {
            username = structure.decodeStringElement(descriptor, 0);
            seen |= 1;
         }
      }

      // endStructure is reached only after the loop ends without an exception.
      structure.endStructure(descriptor);
      return new LoginRequest(seen, username, password);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      LoginRequest request = (LoginRequest) value;
      SerialDescriptor descriptor = LoginRequestSerializer.descriptor;
      CompositeEncoder structure = encoder.beginStructure(descriptor);
      String username = request.username;
      CompositeEncoder elementEncoder = structure;
      elementEncoder.encodeStringElement(descriptor, 0, username);
      elementEncoder.encodeStringElement(descriptor, 1, request.password);
      structure.endStructure(descriptor);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      // There are no type parameters, so the shared empty array is returned.
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
   }
}
