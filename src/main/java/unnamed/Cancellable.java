/*
 * Declares two no-argument operations, cancel and prepare, for implementers to supply.
 */
package unnamed;

public interface Cancellable {

   void cancel();

   void prepare();
}
