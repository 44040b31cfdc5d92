/*
 * Holds a mutable enabled flag and a NodeState on a ComposableLambdas subclass.
 */
package unnamed;

public final class DetailStateHolder extends ComposableLambdas {
   public boolean enabled;
   public NodeState state;
}
