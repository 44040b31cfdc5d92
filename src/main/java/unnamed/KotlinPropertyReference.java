package unnamed;

public abstract class KotlinPropertyReference
  extends CallableReferenceBase
  implements PropertyCallable {

  public final boolean isRoot;

  public KotlinPropertyReference(
      Object receiver,
      Class owner,
      String name,
      String signature,
      int flags
  ) {
    // Only bit 0 of flags reaches the superclass as a boolean.
    super(
      receiver,
      owner,
      name,
      signature,
      (flags & 1) == 1
    );
    // isRoot is only ever false, so getReflected computes the reflected callable on first use and
    // caches it.
    isRoot = false;
  }

  public final KotlinCallable getReflected() {
    if (isRoot) {
      return this;
    } else {
      KotlinCallable rVar = this.reflected;

      if (rVar == null) {
        rVar = computeReflected();
        this.reflected = rVar;
      }
      
      return rVar;
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj != this) {
      if (obj instanceof KotlinPropertyReference) {
        KotlinPropertyReference kPropertyRef =
          (KotlinPropertyReference) obj;
        // Two references are equal when owner, name, signature and receiver match. Any other
        // PropertyCallable is compared with the reflected form.
        return
          getOwner().
              equals(
                kPropertyRef.
                  getOwner()
              ) &&
            name.
              equals(
                kPropertyRef.name
              ) &&
            signature.
              equals(
                kPropertyRef.signature
              ) &&
            Equality.
              areEqual(
                receiver,
                kPropertyRef.receiver
              );
      }
      if (obj instanceof PropertyCallable) {
        return obj.equals(getReflected());
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The receiver is left out of the hash; equal references still hash alike.
    int ownerHash =
      getOwner().hashCode() * 31;
    int nameHash =
      HashUtils2.addHash(name, ownerHash, 31);
    return
      signature.hashCode() + nameHash;
  }

  @Override
  public final String toString() {
    Object callable =
      getReflected();
    // toString uses the reflected callable's text unless the reflected callable is this object.
    if (callable !=
        this) {
      return callable.toString();
    }

    StringBuilder sb =
      new StringBuilder(
        "property "
      );

    return
      HashUtils.
        appendAll(
          sb,
          name,
          " (Kotlin reflection is not available)"
        );
  }
}
