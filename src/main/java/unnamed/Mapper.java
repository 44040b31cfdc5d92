/*
 * Single-method contract that turns any one untyped object into another.
 */
package unnamed;

public interface Mapper {
    Object apply(Object input);
}
