/*
 * Marker type making a Java Set also carry Kotlin's mutable-set marker.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMutableSet;
import java.util.Collection;
import java.util.Set;

public interface MutableSetCompat extends Set, Collection, KMutableSet {
}
