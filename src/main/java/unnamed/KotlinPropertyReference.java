/*
 * Base for property references that compare by owner, name, signature and bound receiver.
 * getReflected returns the result of compute, falling back to computeReflected when that is null.
 * toString prints that reflected form, or a fixed fallback when the reference is its own reflected
 * form.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.reflect.KCallable;
import kotlin.jvm.internal.CallableReference;

public abstract class KotlinPropertyReference
  extends CallableReference
  implements KProperty {

  public final boolean isRoot;

  public KotlinPropertyReference(
      Object receiver,
      Class owner,
      String name,
      String signature,
      int flags
  ) {
    super(
      receiver,
      owner,
      name,
      signature,
      (flags & 1) == 1
    );
    // Never set to true, so getReflected always goes through compute.
    isRoot = false;
  }

  public final KCallable getReflected() {
    if (isRoot) {
      return this;
    } else {
      KCallable callable = compute();

      if (callable == null) {
        callable = computeReflected();
      }
      
      return callable;
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj != this) {
      if (obj instanceof KotlinPropertyReference) {
        KotlinPropertyReference kPropertyRef =
          (KotlinPropertyReference) obj;
        // Two references are equal when owner, name, signature and receiver match. Any other
        // KProperty is compared with the reflected form.
        return
          getOwner().
              equals(
                kPropertyRef.
                  getOwner()
              ) &&
            getName().
              equals(
                kPropertyRef.getName()
              ) &&
            getSignature().
              equals(
                kPropertyRef.getSignature()
              ) &&
            Intrinsics.
              areEqual(
                receiver,
                kPropertyRef.receiver
              );
      }
      if (obj instanceof KProperty) {
        return obj.equals(getReflected());
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Hashes owner, name and signature but not the receiver, so references that are equal always
    // hash alike; the result is (owner × 31 + name) × 31 + signature.
    int ownerHash =
      getOwner().hashCode() * 31;
    int nameHash =
      (ownerHash + getName().hashCode()) * 31;
    return
      getSignature().hashCode() + nameHash;
  }

  @Override
  public final String toString() {
    Object callable =
      getReflected();
    // A distinct reflected object supplies the text; otherwise only the property name is printed.
    if (callable !=
        this) {
      return callable.toString();
    }

    StringBuilder sb =
      new StringBuilder(
        "property "
      );

    return
      sb.
        append(
          getName()
        ).append(
          " (Kotlin reflection is not available)"
        ).toString();
  }
}
