/*
 * Holds a kotlinx.serialization request of package id, request id and surface, with equality, hash
 * and text form over all three fields. The plugin constructor checks that all three were present;
 * the two-argument constructor always sets surface to "app".
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class PayPalRechargeRequest {
   public static final PayPalRechargeRequestCompanion Companion = new PayPalRechargeRequestCompanion();
   public final int packageId;
   public final String requestId;
   public final String surface;

   /**
    * Deserialization needs bits 0 to 2 of seen, one per field. Otherwise throwMissingFieldException gets the mask, 7
    * and the serializer's descriptor.
    */
   public PayPalRechargeRequest(int seen, int packageId, String requestId, String surface) {
      // For example seen = 5 (binary 101) lacks bit 1 and throws, while 7, 15 or any mask with the
      // low three bits set passes.
      if ((seen & 7) != 7) {
         PluginExceptionsKt.throwMissingFieldException(seen, 7, PayPalRechargeRequestSerializer.INSTANCE.getDescriptor());
         // throwMissingFieldException never returns; throw null only ends the branch for the
         // compiler.
         throw null;
      } else {
         this.packageId = packageId;
         this.requestId = requestId;
         this.surface = surface;
      }
   }

   public PayPalRechargeRequest(int packageId, String requestId) {
      requestId.getClass();
      this.packageId = packageId;
      this.requestId = requestId;
      this.surface = "app";
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PayPalRechargeRequest)) {
         return false;
      } else {
         PayPalRechargeRequest request = (PayPalRechargeRequest) other;
         if (this.packageId != request.packageId) {
            return false;
         } else if (!Intrinsics.areEqual(this.requestId, request.requestId)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.surface, request.surface);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds the fields as ((packageId * 31 + requestId hash) * 31) + surface hash, the same
      // three fields equals compares, so equal requests hash alike.
      int hash = (Integer.hashCode(this.packageId) * 31 + this.requestId.hashCode()) * 31;
      return this.surface.hashCode() + hash;
   }

   @Override
   public final String toString() {
      return "PayPalRechargeRequest(packageId=" + this.packageId + ", requestId=" + this.requestId + ", surface=" + this.surface + ")";
   }
}
