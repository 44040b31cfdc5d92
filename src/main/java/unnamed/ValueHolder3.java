/*
 * Adds a getter for the current value, typed as Object, to ValueSource.
 */
package unnamed;

public interface ValueHolder3 extends ValueSource {
   Object getCurrent();
}
