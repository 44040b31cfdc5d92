/*
 * A CompletableFuture tied to a CancellableTask, so that cancelling the future can also cancel the
 * task.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class CancellableFuture extends CompletableFuture {
   public final CancellableTask task;

   public CancellableFuture(CancellableTask task) {
      this.task = task;
   }

   @Override
   public final boolean cancel(boolean mayInterruptIfRunning) {
      // Only when interruption is allowed is the task cancelled, and that happens before the
      // future itself is cancelled.
      if (mayInterruptIfRunning) {
         this.task.cancel();
      }

      return super.cancel(mayInterruptIfRunning);
   }
}
