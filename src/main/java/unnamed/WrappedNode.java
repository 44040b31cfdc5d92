/*
 * Adds no behavior of its own and only passes the given node to the superclass constructor.
 */
package unnamed;

public final class WrappedNode extends lp2 {

   public WrappedNode(np2 node) {
      super(node);
   }
}
