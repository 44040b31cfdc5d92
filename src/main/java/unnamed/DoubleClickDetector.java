/*
 * Detects double clicks from click times.
 */
package unnamed;

public final class DoubleClickDetector {
    public Long lastClickTime;
    /**
     * A gap of 0 to 300 counts: 1000 then 1250 gives true and clears the stored time, and disabled
     * calls clear it too.
     */
    public final boolean checkDoubleClick(long currentTime, boolean isEnabled) {
        Long lastTime = lastClickTime;
        boolean isDoubleClick = isEnabled && lastTime != null && currentTime - lastTime >= 0 &&
                currentTime - lastTime < 301;
        lastClickTime = isEnabled && !isDoubleClick ? currentTime : null;
        return isDoubleClick;
    }
}
