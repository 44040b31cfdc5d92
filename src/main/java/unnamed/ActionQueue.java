package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ActionQueue {
    public final ItemVector queue;

    public ActionQueue() {
        // The queue starts with a backing array of 16 slots.
        queue = new ItemVector(new QueuedEntry[16]);
    }

    /**
     * Entries are appended in call order.
     */
    public static void enqueue(ActionQueue actionQueue, boolean enabled, Function0 action, ComposableLambdaImpl first, ModifierChain modifier, ComposableLambdaImpl second) {
        actionQueue.queue.add(new QueuedEntry(enabled, action, first, modifier, second));
    }

}
