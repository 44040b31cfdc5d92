/*
 * Runs one of two node callbacks, chosen by the integer id fixed at construction. Id 0 reads the
 * indication factory currently provided to the node, stores it, and rebuilds the delegated
 * indication node when it replaces a different factory. Any other id calls the node's click
 * handler and returns true.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndicationModifierAction
    implements Function0 {

  public final int id;
  public final ClickableNode node;

  public IndicationModifierAction(ClickableNode node, int id) {
    this.id = id;
    this.node = node;
  }

  @Override
  public final Object invoke() {
    switch (this.id) {
      case 0: {
        Object providedValue =
            NodeUtils.currentValueOf(this.node, IndicationLocals.LOCAL_INDICATION);
        // A provided value that is not an IndicationNodeFactory goes to Failures.fail with the
        // offending value in the message.
        if (!(providedValue instanceof IndicationNodeFactory)) {
          Failures.fail("clickable only supports IndicationNodeFactory instances provided to " + "LocalIndication, but Indication was provided instead. Either migrate the " + "Indication implementation to implement IndicationNodeFactory, or use the " + "other clickable overload that takes an Indication parameter, and " + "explicitly pass LocalIndication.current there. The Indication instance provided here " + "was: " + providedValue);
        }
        IndicationNodeFactory paramValue = (IndicationNodeFactory) providedValue;
        IndicationNodeFactory oldValue = this.node.indicationNodeFactory;
        this.node.indicationNodeFactory = paramValue;
        // On the first assignment (oldValue null), or when the new factory equals the old one, the
        // indication node is left untouched.
        if (oldValue != null && !Equality.areEqual(paramValue, oldValue)) {
          DelegatableNode indicationNode = this.node.indicationNode;
          // The only case left alone is a lazy node that has no indication node yet. Otherwise any
          // existing delegate is detached and the field cleared before recreateIndication runs.
          if (indicationNode != null || !this.node.lazyIndication) {
            if (indicationNode != null) {
              this.node.undelegate(indicationNode);
            }
            this.node.indicationNode = null;
            this.node.recreateIndication();
          }
        }
        return Unit.INSTANCE;
      }
      default: {
        this.node.onClick.invoke();
        return Boolean.TRUE;
      }
    }
  }
}
