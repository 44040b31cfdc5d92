package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueSupplier2 implements Function0 {

   public final int kind;
   public final FeedViewModel owner;


   public ValueSupplier2(FeedViewModel owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   /**
    * kind chooses the result. Kind 0 runs both feed updates and returns Unit. Any kind above 2
    * builds a player and attaches its listener before returning it.
    */
   @Override
   public final Object get() {
      FeedViewModel owner;
      int kind;
      kind = this.kind;
      owner = this.owner;
      switch(kind) {
         case 0 :
            owner.updatePlayback();
            owner.maybeLoadMore();
            return Unit.a;
         case 1 :
            return owner.sessionToken;
         case 2 :
            return owner.feedId;
         default :
            ExoPlayer player = owner.resolver.c();
            FeedPlayerListener listener = new FeedPlayerListener(owner, player);
            player.m.a(listener);
            return player;
      }
   }
}
