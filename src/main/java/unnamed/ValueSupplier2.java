/*
 * Supplies one of four results backed by a FeedViewModel. The result is chosen by the kind fixed
 * at construction and computed again on each invoke.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueSupplier2<T> implements Function0<T> {

   public final int kind;
   public final FeedViewModel owner;


   public ValueSupplier2(FeedViewModel owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final T invoke() {
      FeedViewModel owner;
      int kind;
      kind = this.kind;
      owner = this.owner;
      // The casts are unchecked, so T must match the kind: Unit for 0, the session token for 1,
      // the feed id for 2 and an ExoPlayer otherwise. A mismatch fails where the caller uses the
      // value.
      switch(kind) {
         case 0 :
            owner.reconcilePlayers();
            owner.checkLoadMore();
            return (T) Unit.INSTANCE;
         case 1 :
            return (T) owner.sessionToken;
         case 2 :
            return (T) owner.feedId;
         // Any kind other than 0 to 2 ends up here and builds a new player with a new listener on
         // every call.
         default :
            ExoPlayer player = owner.resolver.buildPlayer();
            FeedPlayerListener listener = new FeedPlayerListener(owner, player);
            player.addListener(listener);
            return (T) player;
      }
   }
}
