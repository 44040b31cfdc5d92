/*
 * Connects a Callback2 target to two interfaces: notifications are forwarded together with the
 * target's outputs, and apply filters metadata items by type.
 */
package unnamed;

public final class FilteringCallbackBridge implements ParsableCallback, ProviderInterface {
    public final Callback2 target;

    public FilteringCallbackBridge(Callback2 callback2) {
        this.target = callback2;
    }

    @Override
    public void onNotify(long j, ParsableByteArray pVar) {
        Preconditions.consume(j, pVar, this.target.outputs);
    }

    @Override
    public Object apply(Object obj) {
        Item2 meta = (Item2) obj;
        if (meta != null) {
            // When flag 2048 is set on the target, an item whose type satisfies Guard.matches
            // becomes null; otherwise the item, or null, passes through unchanged.
            if ((this.target.flags & 2048) != 0) {
                int i = meta.type;
                boolean e = Guard.matches(i);
                boolean z = false;
                if (!e) {
                    z = true;
                }
                if (!z) {
                    meta = null;
                }
            }
        }
        return meta;
    }
}
