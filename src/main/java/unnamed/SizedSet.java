/*
 * Mutable AbstractSet visible to Kotlin as a mutable set, whose size() is delegated to the
 * subclass's computeSize().
 */
package unnamed;

import kotlin.jvm.internal.markers.KMutableSet;
import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedSet
extends AbstractSet
implements Set,
KMutableSet {
    @Override
    public final int size() {
        return this.computeSize();
    }

    public abstract int computeSize();
}
