/*
 * Supplier whose variant picks the result. Variant 0 reads the AnimationState's current state
 * value, 1 returns what advance() gives, and any other variant builds a Headers object from a
 * HeaderList. invoke just calls get.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.util.ArrayList;

public final class ValueSupplier implements Function0 {

    public final int variant;

    public final Object target;

    public ValueSupplier(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        return get();
    }

    public final Object get() {
        switch (this.variant) {
            case 0:
                return ((AnimationState) this.target).state.getValue();
            case 1:
                return ((AnimationState) this.target).advance();
            default:
                ArrayList list = ((HeaderList) this.target).entries;
                HeaderBuilder headerBuilder = new HeaderBuilder(list.size());
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    HeaderEntry headerEntry = (HeaderEntry) list.get(i);
                    Object obj = headerEntry.value;
                    int key = headerEntry.key;
                    // Entries with a value are put under a KeyedEntry of key and value, and
                    // entries without one under the bare Integer key. The builder is sized to the
                    // list.
                    Headers.put(headerBuilder, obj != null ? new KeyedEntry(Integer.valueOf(key), headerEntry.value) : Integer.valueOf(key), headerEntry);
                }
                return new Headers(headerBuilder);
        }
    }
}
