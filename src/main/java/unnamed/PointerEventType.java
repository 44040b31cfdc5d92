/*
 * Enum of four pointer event kinds; ordinals follow declaration order, starting at zero.
 */
package unnamed;

public enum PointerEventType {
    Up,
    Drag,
    Timeout,
    Cancel;

    private PointerEventType() {
    }
}
