package unnamed;

import android.os.Message;

/**
 * A pooled holder of one android.os.Message for MessageDispatcher (Media3's own, inside
 * SystemHandlerWrapper, is private).
 */
public final class dm4 {
    public Message a;
}
