/*
 * Exposes PaymentOrderSerializer.INSTANCE through a serializer() accessor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder3 {
    public final KSerializer serializer() {
        return PaymentOrderSerializer.INSTANCE;
    }
}
