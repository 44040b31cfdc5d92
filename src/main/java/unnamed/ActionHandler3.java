/*
 * Binds a child element: execute pulls an ElementInfo, a ChildLayout and an ElementRef from fixed
 * context slots, then hands ChildLayout.bind a ComposerLog built from them.
 */
package unnamed;

public final class ActionHandler3
extends ActionBase {
    public static final ActionHandler3 DEFAULT = new ActionHandler3(0, 3, 1);

    @Override
    public final void execute(ActionContext context, ActionScope scope, ComposerReceiver composer, ActionCallback callback, ActionExtras extras) {
        // Slots 0, 1 and 2 must hold exactly these types, or the casts throw ClassCastException.
        ElementInfo elementInfo = (ElementInfo)context.get(0);
        ElementRef elementRef = (ElementRef)context.get(2);
        ((ChildLayout)context.get(1)).bind(elementRef, ComposerLog.create(elementInfo, elementRef, composer, null), scope);
    }

    public ActionHandler3(int first, int second, int third) {
        super(first, second, third);
    }
}
