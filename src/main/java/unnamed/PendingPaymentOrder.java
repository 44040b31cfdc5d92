/*
 * Serializable record of a payment order awaiting completion, with value equality over all six
 * fields. Its constructor takes a presence bitmask from deserialization and fills optional fields
 * that are absent with defaults.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.Serializable;

@Serializable
public final class PendingPaymentOrder {
    public static final PendingPaymentOrderCompanion Companion = new PendingPaymentOrderCompanion();
    public final String orderId;
    public final String requestId;
    public final int packageId;
    public final String createdAt;
    public final String provider;
    public final boolean canResume;

    /**
     * Bits 1 and 4 (mask 5) must both be set, because orderId and packageId have no default. For
     * seen = 5 the result has requestId and createdAt null, provider "alipay" and canResume true.
     */
    public PendingPaymentOrder(int seen, int packageId, String orderId, String requestId, String createdAt, String provider, boolean canResume) {
        if (5 != (seen & 5)) {
            // throwMissingFieldException reports the required bits missing from seen against the
            // serializer's descriptor.
            PluginExceptionsKt.throwMissingFieldException(seen, 5, PendingPaymentOrderSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.orderId = orderId;
        if ((seen & 2) == 0) {
            this.requestId = null;
        } else {
            this.requestId = requestId;
        }
        this.packageId = packageId;
        if ((seen & 8) == 0) {
            this.createdAt = null;
        } else {
            this.createdAt = createdAt;
        }
        if ((seen & 16) == 0) {
            // Without bit 16 the provider defaults to "alipay"; likewise, without bit 32 canResume
            // defaults to true.
            this.provider = "alipay";
        } else {
            this.provider = provider;
        }
        if ((seen & 32) == 0) {
            this.canResume = true;
        } else {
            this.canResume = canResume;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingPaymentOrder)) {
            return false;
        }
        PendingPaymentOrder pendingPaymentOrder = (PendingPaymentOrder) other;
        if (!Intrinsics.areEqual(this.orderId, pendingPaymentOrder.orderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.requestId, pendingPaymentOrder.requestId)) {
            return false;
        }
        if (this.packageId != pendingPaymentOrder.packageId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, pendingPaymentOrder.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.provider, pendingPaymentOrder.provider)) {
            return false;
        }
        return this.canResume == pendingPaymentOrder.canResume;
    }

    /**
     * Fields are combined in declaration order with multiplier 31, and a null requestId or
     * createdAt counts as 0, so equal orders hash equally.
     */
    @Override
    public final int hashCode() {
        int hash = this.orderId.hashCode() * 31;
        String requestId = this.requestId;
        int combined = ((hash + (requestId == null ? 0 : requestId.hashCode())) * 31 + Integer.hashCode(this.packageId)) * 31;
        String createdAt = this.createdAt;
        return Boolean.hashCode(this.canResume) + ((combined + (createdAt != null ? createdAt.hashCode() : 0)) * 31 + this.provider.hashCode()) * 31;
    }

    /**
     * Output has a form such as PendingPaymentOrder(orderId=a, requestId=null, packageId=3,
     * createdAt=null, provider=alipay, canResume=true).
     */
    @Override
    public final String toString() {
        String orderId = this.orderId;
        String requestId = this.requestId;
        int packageId = this.packageId;
        String createdAt = this.createdAt;
        String provider = this.provider;
        boolean canResume = this.canResume;
        StringBuilder builder = new StringBuilder("PendingPaymentOrder(orderId=").append(orderId).append(", requestId=").append(requestId).append(", packageId=");
        builder.append(packageId);
        builder.append(", createdAt=");
        builder.append(createdAt);
        builder.append(", provider=");
        builder.append(provider);
        builder.append(", canResume=");
        builder.append(canResume);
        builder.append(")");
        return builder.toString();
    }
}
