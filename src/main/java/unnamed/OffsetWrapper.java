/*
 * Adds nothing to ResourceRef; the constructor forwards owner and i unchanged.
 */
package unnamed;

public final class OffsetWrapper extends ResourceRef {
    public OffsetWrapper(ResourceHandle owner, int i) {
        super(owner, i);
    }
}
