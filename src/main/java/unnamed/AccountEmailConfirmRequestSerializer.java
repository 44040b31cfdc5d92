/*
 * Serializes and deserializes AccountEmailConfirmRequest with the kotlinx.serialization encoder
 * API, using one shared three-element descriptor. Writing emits email and code in every case, and
 * the password only under the condition already noted in serialize. Reading loops over whatever
 * element indices the decoder reports and records each one as a bit in a mask. That mask, together
 * with the decoded values, goes to the request's mask-taking constructor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.GeneratedSerializer;

public final class AccountEmailConfirmRequestSerializer implements GeneratedSerializer {
   public static final AccountEmailConfirmRequestSerializer INSTANCE = new AccountEmailConfirmRequestSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // Element order fixes the indices used below: 0 is email, 1 is code and 2 is
      // currentPassword. Only the third element is flagged optional.
      PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.velsaren.data.api.AccountEmailConfirmRequest", INSTANCE, 3);
      generated.addElement("email", false);
      generated.addElement("code", false);
      generated.addElement("currentPassword", true);
      descriptor = generated;
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      AccountEmailConfirmRequest request = (AccountEmailConfirmRequest)value;
      SerialDescriptor descriptor = AccountEmailConfirmRequestSerializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor);
      String email = request.email;
      String currentPassword = request.currentPassword;
      CompositeEncoder structured = output;
      // Email and code are written with no null or default check, so both are present in every
      // encoded form.
      structured.encodeStringElement(descriptor, 0, email);
      structured.encodeStringElement(descriptor, 1, request.code);
      // The optional password is written only when defaults are encoded or it is set
      if (structured.shouldEncodeElementDefault(descriptor, 2) || currentPassword != null) {
         structured.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, currentPassword);
      }

      output.endStructure(descriptor);
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = AccountEmailConfirmRequestSerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      boolean reading = true;
      // Bit 1 marks email, bit 2 marks code and bit 4 marks the password. For input holding only
      // email and code, seen ends as 3.
      int seen = 0;
      String email = null;
      String code = null;
      String currentPassword = null;

      while(reading) {
         // The decoder may report indices in any order. A result of -1 ends the loop, and any
         // index above 2 goes to throwUnknownIndex.
         int index = input.decodeElementIndex(descriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     throw new UnknownFieldException(index);
                  }

                  // The value read so far is passed in, so a repeated index has the earlier value
                  // on hand.
                  currentPassword = (String)input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, currentPassword);
                  seen |= 4;
               } else {
                  code = input.decodeStringElement(descriptor, 1);
                  seen |= 2;
               }
            } else {
               email = input.decodeStringElement(descriptor, 0);
               seen |= 1;
            }
         } else {
            reading = false;
         }
      }

      input.endStructure(descriptor);
      // Any field absent from the input arrives here as null, with its bit clear in seen.
      return new AccountEmailConfirmRequest(seen, email, code, currentPassword);
   }

   @Override
   public final KSerializer[] childSerializers() {
      StringSerializer serializer = StringSerializer.INSTANCE;
      // The array follows descriptor index order. The third entry is nullable, which matches the
      // nullable encode and decode of currentPassword.
      return new KSerializer[]{serializer, serializer, BuiltinSerializersKt.getNullable(serializer)};
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
