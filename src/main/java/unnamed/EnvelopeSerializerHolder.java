/*
 * Hands out the one shared EnvelopeSerializer.INSTANCE typed as a kotlinx KSerializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class EnvelopeSerializerHolder {
   public final KSerializer serializer() {
      return EnvelopeSerializer.INSTANCE;
   }
}
