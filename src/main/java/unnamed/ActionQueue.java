/*
 * Holds QueuedEntry records in a growable MutableVector; enqueue appends one entry per call, so
 * entries keep the order they were added.
 */
package unnamed;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ActionQueue {
    public final MutableVector queue;

    public ActionQueue() {
        // Starts with a 16-slot backing array and a size of 0.
        queue = new MutableVector(new QueuedEntry[16], 0);
    }

    public static void enqueue(ActionQueue actionQueue, boolean enabled, Function0 action, ComposableLambdaImpl first, Modifier modifier, ComposableLambdaImpl second) {
        actionQueue.queue.add(new QueuedEntry(enabled, action, first, modifier, second));
    }

}
