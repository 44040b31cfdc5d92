/*
 * A CompletableFuture tied to a Call, so that cancelling the future can also cancel the
 * task.
 */
package unnamed;

import retrofit2.Call;
import java.util.concurrent.CompletableFuture;

public final class CancellableFuture extends CompletableFuture {
   public final Call task;

   public CancellableFuture(Call task) {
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
