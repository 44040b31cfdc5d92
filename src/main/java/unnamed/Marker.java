package unnamed;

/** Memberless marker annotation; MarkerAnnotation is its instance. */
public @interface Marker {
}
