/*
 * Handles a tap on a page item as a no-argument function that always returns Unit. The skip flag
 * wins over everything, and cancel comes next and runs cancelAction. Otherwise the item's unlocked
 * Boolean picks the path: true passes the item id, the collection id and the item index to
 * onAvailable. False goes to onLocked, or to pricingViewModel.selectItem with the item id when
 * directUnlock is set.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalDispatchAction implements Function0 {
   public final boolean skip;
   public final boolean cancel;
   public final Function0 cancelAction;
   public final PageItem item;
   public final Function3 onAvailable;
   public final CollectionItem collection;
   public final boolean directUnlock;
   public final Function3 onLocked;
   public final PricingViewModel pricingViewModel;

   public ConditionalDispatchAction(boolean skip, boolean cancel, Function0 cancelAction, PageItem item, Function3 onAvailable, CollectionItem collection, boolean directUnlock, Function3 onLocked, PricingViewModel pricingViewModel) {
      this.skip = skip;
      this.cancel = cancel;
      this.cancelAction = cancelAction;
      this.item = item;
      this.onAvailable = onAvailable;
      this.collection = collection;
      this.directUnlock = directUnlock;
      this.onLocked = onLocked;
      this.pricingViewModel = pricingViewModel;
   }

   @Override
   public final Object invoke() {
      PageItem item = this.item;
      // Read once up front; it is a nullable Boolean, so it is compared with areEqual rather than
      // unboxed, which would throw on null.
      Boolean unlocked = item.unlocked;
      Unit result = Unit.INSTANCE;
      if (this.skip) {
         return result;
      } else if (this.cancel) {
         this.cancelAction.invoke();
         return result;
      } else {
         int index = item.index;
         int id = item.id;
         if (Intrinsics.areEqual(unlocked, Boolean.valueOf(true))) {
            Integer boxedId = id;
            this.onAvailable.invoke(boxedId, this.collection.id, index);
            return result;
         } else {
            // A null state neither plays nor unlocks.
            if (Intrinsics.areEqual(unlocked, Boolean.valueOf(false))) {
               // Example: unlocked false and directUnlock false call onLocked(id, collection.id,
               // index); with directUnlock true the same item goes to selectItem(id) instead.
               if (!this.directUnlock) {
                  Integer boxedId = id;
                  this.onLocked.invoke(boxedId, this.collection.id, index);
                  return result;
               }

               this.pricingViewModel.selectItem(id);
            }

            return result;
         }
      }
   }
}
