/*
 * Provides its KSerializer by returning the value held in z30.a.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ShapeCompanion {
    public final KSerializer serializer() {
        return z30.a;
    }
}
