/*
 * A zero-argument action whose invoke does one of four things based on kind and id: navigate to a
 * drama route, build a PagerState, select a payment package in a view model's UI state, or look up
 * a navigation graph node. Only the pager and node lookups return something other than Unit.
 */
package unnamed;

import androidx.compose.foundation.pager.PagerStateKt;
import androidx.navigation.NavController;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.Iterator;
import java.util.List;

/**
 * Runs one of several actions picked by kind. What target holds depends on kind: NavHost for 0,
 * Function0 for 1, PaymentViewModel for 2, ItemHost otherwise.
 */
public final class DelayedAction implements Function0 {
    public final int kind;
    public final int id;
    public final Object target;

    /**
     * Fixes kind 1, so invoke builds a PagerState and target serves as its page-count supplier.
     */
    public DelayedAction(int id, Function0 target) {
        this.kind = 1;
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int id = this.id;
        Object target = this.target;
        switch (kind) {
            // Id 7 navigates to "drama/7?targetEpisodeId=-1&returnToFeed=false".
            case 0:
                ((NavController) target).navigate("drama/" + id + "?targetEpisodeId=-1&returnToFeed=false");
                return unit;
            case 1:
                // The pager starts on page id with a zero page offset; target is passed as the
                // page-count function.
                return PagerStateKt.PagerState(id, 0.0F, (Function0) target);
            case 2: {
                // The UI state is cast to MutableStateFlow so the selection can be written back
                // into the same flow.
                MutableStateFlow cacheState = (MutableStateFlow) ((PaymentViewModel) target).getUiState();
                PaymentUiState value = (PaymentUiState) cacheState.getValue();
                // Nothing happens until the state reports ready.
                if (value.isReady()) {
                    // Select the id only when it belongs to a known product or offer.
                    boolean found = false;
                    List list = value.products;
                    // An empty products list skips the product search and goes straight to the
                    // offers.
                    if (list == null || !list.isEmpty()) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            if (((PaymentPackage) it.next()).id == id) {
                                found = true;
                                break;
                            }
                        }
                    }
                    if (!found) {
                        List list2 = value.offers;
                        // When no product matched and the offers list is empty, the id is ignored
                        // and the state is left unchanged.
                        if (list2 != null && list2.isEmpty()) {
                            return unit;
                        }
                        Iterator it2 = list2.iterator();
                        while (it2.hasNext()) {
                            if (((PayPalPackage) it2.next()).id == id) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            return unit;
                        }
                    }
                    // Reached only when the id matches a product or an offer. selectPackage's
                    // result replaces the flow value, notifying collectors.
                    cacheState.setValue(value.selectPackage(id));
                }
                return unit;
            }
            default:
                // NavGraph.findNode returns null when the graph holds no node with this id.
                return ((NavController) target).getGraph().findNode(id);
        }
    }

    /**
     * General constructor taking the target first and the kind last; no kind is rejected, and
     * unknown kinds fall to the node lookup.
     */
    public DelayedAction(Object target, int id, int kind) {
        this.kind = kind;
        this.target = target;
        this.id = id;
    }
}
