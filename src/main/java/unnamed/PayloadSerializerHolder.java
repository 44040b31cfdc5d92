/*
 * Hands out the one shared PayloadSerializer.INSTANCE typed as a kotlinx KSerializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class PayloadSerializerHolder {
   public final KSerializer serializer() {
      return PayloadSerializer.INSTANCE;
   }
}
