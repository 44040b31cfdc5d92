/*
 * Pairs a ResourceHandle with an int kind, both public and final.
 */
package unnamed;

public class ResourceRef {
    public final ResourceHandle handle;
    public final int kind;

    public ResourceRef(ResourceHandle handle, int kind) {
        this.handle = handle;
        this.kind = kind;
    }
}
