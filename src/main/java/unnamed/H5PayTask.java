/*
 * Runs a PayTask's h5Pay for one URL, using the Activity taken from the task and the showLoading
 * flag given at construction. It then logs the returned result's a field and passes the result to
 * the callback on the same thread that ran it.
 */
package unnamed;

import android.app.Activity;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;

public final class H5PayTask implements Runnable {

   public final H5PayCallback callback;
   public final PayTask payTask;
   public final boolean showLoading;
   public final String url;


   public H5PayTask(PayTask payTask, String url, boolean showLoading, H5PayCallback callback) {
      this.payTask = payTask;
      this.url = url;
      this.showLoading = showLoading;
      this.callback = callback;
   }

   @Override
   public final void run() {
      PayTask task = this.payTask;
      Activity activity = PayTask.a(task);
      String url = this.url;
      hi1 result = task.h5Pay(new od5(activity, url, "payInterceptorWithUrl"), url, this.showLoading);
      StringBuilder message = new StringBuilder();
      message.append("inc finished: ");
      message.append(result.a);
      lx4.b("mspl", message.toString());
      this.callback.onPayResult(result);
   }
}
