/*
 * Adds one callback to CancelledState, which receives the Throwable that ended the work.
 */
package unnamed;

public interface ErrorListener extends CancelledState {
    void onError(Throwable th);
}
