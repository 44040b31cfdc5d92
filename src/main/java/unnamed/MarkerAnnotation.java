/*
 * Runtime instance of the Marker annotation: equal to any Marker, hash 0 as for an annotation
 * without members, and printed as @, Marker's name, then ().
 */
package unnamed;

public final class MarkerAnnotation implements Marker {
    public static final MarkerAnnotation INSTANCE = new MarkerAnnotation();

    @Override
    public final Class annotationType() {
        return Marker.class;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof Marker;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "@" + Marker.class.getName() + "()";
    }
}
