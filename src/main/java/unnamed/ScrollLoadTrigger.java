/*
 * Flow collector fed with the list's last visible index. It asks the PageLoader for more items
 * when that index nears the end of the list held in the ListUiState. Each emission reads the state
 * afresh, so the decision always uses the current item count and flags.
 */
package unnamed;

import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ScrollLoadTrigger implements FlowCollector {
   public final boolean enabled;
   public final ListViewModel loader;
   public final State stateHolder;

   public ScrollLoadTrigger(boolean enabled, ListViewModel loader, State stateHolder) {
      this.enabled = enabled;
      this.loader = loader;
      this.stateHolder = stateHolder;
   }

   @Override
   public final Object emit(Object value, Continuation cont) {
      Integer index = (Integer)value;
      // Nothing happens when enabled is true or the index is null. Either way, emit still returns
      // Unit.
      if (!this.enabled && index != null) {
         int lastVisibleIndex = index;
         State stateHolder = this.stateHolder;
         // Load the next page once the list is within eight items of its end
         if (lastVisibleIndex >= ((ListUiState)stateHolder.getValue()).getItems().size() - 8 && !((ListUiState)stateHolder.getValue()).isLoading()
                 && ((ListUiState)stateHolder.getValue()).getErrorMessage() == null && ((ListUiState)stateHolder.getValue()).getHasMoreItems()) {
            // For example, with 20 items, any index of 12 or more triggers loadMore. Repeat
            // emissions call it again until loading or hasMore changes in the state.
            this.loader.loadMore();
         }
      }

      return Unit.INSTANCE;
   }
}
