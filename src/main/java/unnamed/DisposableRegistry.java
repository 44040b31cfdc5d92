/*
 * Keeps ViewModels in a LinkedHashMap and clears them together.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DisposableRegistry {
    public final LinkedHashMap entries = new LinkedHashMap();
    /**
     * Clears in insertion order; the map empties only after every clear call returns.
     */
    public final void disposeAll() {
        LinkedHashMap registry = this.entries;
        Iterator it = ((Map) registry).values().iterator();
        while (it.hasNext()) {
            ((ViewModel) it.next()).clear$lifecycle_viewmodel();
        }
        registry.clear();
    }
}
