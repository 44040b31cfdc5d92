package unnamed;

/** The owner a ResourceRef points at. */
public interface ResourceHandle {
}
