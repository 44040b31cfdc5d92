/*
 * A Compose DelegatableNode exposing one handle method that takes layout coordinates, a function
 * and a continuation, and returns Object.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.DelegatableNode;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface RequestHandler extends DelegatableNode {
   Object handle(LayoutCoordinates scope, Function0 args, ContinuationImpl continuation);
}
