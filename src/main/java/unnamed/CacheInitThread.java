/*
 * Background thread that, while holding the cache's monitor, opens the condition variable and then
 * initializes the cache, so any thread that then synchronizes on the cache waits until
 * initialization returns.
 */
package unnamed;

import android.os.ConditionVariable;

public final class CacheInitThread extends Thread {
   public final MediaCache cache;
   public final ConditionVariable openSignal;

   public CacheInitThread(MediaCache cache, ConditionVariable openSignal) {
      super("ExoPlayer:SimpleCacheInit");
      this.cache = cache;
      this.openSignal = openSignal;
   }

   @Override
   public final void run() {
      synchronized (this.cache) {
         this.openSignal.open();
         this.cache.initialize();
      }
   }
}
