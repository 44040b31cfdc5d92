/*
 * Immutable holder of five public final fields, each assigned once in the constructor with no
 * checks and never changed: the enabled flag, the action callback, two composable lambdas and the
 * modifier, which callers read directly.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

/**
 * One entry of an ActionQueue: the values passed to ActionQueue.enqueue, kept as given.
 */
public final class QueuedEntry {
    public final boolean enabled;
    public final Function0 action;
    public final ComposableLambdaImpl first;
    public final Modifier modifier;
    public final ComposableLambdaImpl second;

    public QueuedEntry(boolean enabled, Function0 action, ComposableLambdaImpl first, Modifier modifier, ComposableLambdaImpl second) {
        this.enabled = enabled;
        this.action = action;
        this.first = first;
        this.modifier = modifier;
        this.second = second;
    }
}
