/*
 * Immutable, serializable payment order with value-based equals, hashCode and toString. The
 * constructor takes the bitmask of decoded fields that a serializer builds, and it refuses to
 * build an order unless all six fields are present.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class PaymentOrder {
    public static final PaymentOrderCompanion Companion = new PaymentOrderCompanion();
    public final double amountYuan;
    public final int coinsBase;
    public final int coinsBonus;
    public final boolean paid;
    public final String orderId;
    public final String status;

    public PaymentOrder(int seen, String orderId, String status, double amountYuan, int coinsBase, int coinsBonus, boolean paid) {
        // 63 sets the six low bits, one per field. For example, seen 31 (bit 5 clear) fails, and
        // the missing field is reported against PaymentOrderSerializer's descriptor.
        if (63 != (seen & 63)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 63, PaymentOrderSerializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws, so this throw null only ends the branch
            // for Java's flow checks.
            throw null;
        }
        this.orderId = orderId;
        this.status = status;
        this.amountYuan = amountYuan;
        this.coinsBase = coinsBase;
        this.coinsBonus = coinsBonus;
        this.paid = paid;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentOrder)) {
            return false;
        }
        PaymentOrder paymentOrder = (PaymentOrder) other;
        if (!Intrinsics.areEqual(this.orderId, paymentOrder.orderId) || !Intrinsics.areEqual(this.status, paymentOrder.status)) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which keeps
        // equals consistent with Double.hashCode.
        return Double.compare(this.amountYuan, paymentOrder.amountYuan) == 0 && this.coinsBase == paymentOrder.coinsBase && this.coinsBonus == paymentOrder.coinsBonus && this.paid == paymentOrder.paid;
    }

    @Override
    public final int hashCode() {
        // Fields are folded with multiplier 31 in the order orderId, status, amountYuan,
        // coinsBase, coinsBonus, paid. orderId and status must be non-null here, whereas equals
        // accepts nulls through areEqual.
        int hash = (this.orderId.hashCode() * 31 + this.status.hashCode()) * 31;
        int combineInt = ((hash + Double.hashCode(this.amountYuan)) * 31 + Integer.hashCode(this.coinsBase)) * 31;
        return Boolean.hashCode(this.paid) + (combineInt + Integer.hashCode(this.coinsBonus)) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("PaymentOrder(orderId=").append(this.orderId).append(", status=").append(this.status).append(", amountYuan=").append(this.amountYuan).append(", coinsBase=").append(this.coinsBase).append(", coinsBonus=").append(this.coinsBonus).append(", paid=").append(this.paid).append(")").toString();
    }
}
