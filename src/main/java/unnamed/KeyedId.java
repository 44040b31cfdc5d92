/*
 * Exposes the id of the IdValue that source holds and uses source itself as the key. Equality and
 * hashing follow that key, so any IdSource that is also a KeyOwner with an equal key compares
 * equal.
 */
package unnamed;

import kotlin.Function;

public final class KeyedId implements IdSource, KeyOwner {

  public final ProviderValue source;

  public KeyedId(
      ProviderValue source
  ) {
    this.source =
      source;
  }

  @Override
  public final long getId() {
    return ((IdValue) source.get()).id;
  }

  @Override
  public final Function getKey() {
    return source;
  }

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof IdSource) || !(other instanceof KeyOwner)) return false;
    Object key = ((KeyOwner) other).getKey();
    return this.source.equals(key);
  }

  @Override
  public final int hashCode() {
    return source.hashCode();
  }
}
