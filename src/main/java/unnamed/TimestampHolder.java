/*
 * Modifier node that reports timestamp changes: a calls listener only when the new value differs
 * by PackedLong.equalsValue, and stores it afterwards.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

public final class TimestampHolder
extends Modifier.Node
        implements ye2 {
    public Function1 listener;
    public long timestamp;

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void a(long timestamp) {
        if (!PackedLong.equalsValue(this.timestamp, timestamp)) {
            // listener must be set before a is called, and during the call this.timestamp still
            // holds the old value.
            this.listener.invoke(new PackedLong(timestamp));
            this.timestamp = timestamp;
        }
    }
}
