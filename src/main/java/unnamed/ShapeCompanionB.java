/*
 * Provides its KSerializer by returning the value held in z31.a.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ShapeCompanionB {
    public final KSerializer serializer() {
        return z31.a;
    }
}
