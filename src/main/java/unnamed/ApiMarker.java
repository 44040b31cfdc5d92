/*
 * Declares a final subclass of HashIterator that adds no fields or methods.
 */
package unnamed;

public final class ApiMarker extends HashIterator {
}
