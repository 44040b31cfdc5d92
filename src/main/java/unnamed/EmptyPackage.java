/*
 * Subclass of Module that adds no members and inherits all its behaviour unchanged.
 */
package unnamed;

public final class EmptyPackage
extends Module {
}
