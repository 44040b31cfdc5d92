/*
 * Holds one Logger that is created on demand with double-checked locking, so only callers that
 * find it unset take the lock.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import java.util.logging.Logger;

/**
 * Creates the logger on first use. It is named after AbstractFuture's class.
 */
public final class LazyLogger {

   public final String loggerName;
   public final Object lock;
   /**
    * Volatile, so a thread that sees a non-null value also sees the fully built Logger without
    * locking.
    */
   public volatile Logger logger;


   public LazyLogger() {
      this.lock = new Object();
      String name = AbstractFuture.class.getName();
      this.loggerName = name;
   }

   public final Logger get() {
      Logger current = this.logger;
      if(current != null) {
         return current;
      } else {
         Object lock = this.lock;
         synchronized(lock) {
            // Read again under the lock, because another thread may have set it between the first
            // check and entering the block.
            Logger locked = this.logger;
            if(locked == null) {
               return this.logger = Logger.getLogger(this.loggerName);
            } else {
               return locked;
            }
         }
      }
   }
}
