package unnamed;

import kotlin.Function;

/**
 * Adds no members to Function.
 */
public interface StateSource extends Function {
}
