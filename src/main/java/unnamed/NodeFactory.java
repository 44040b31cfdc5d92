/*
 * Creates a DelegatableNode from an InteractionSource. hashCode is declared again here from
 * Object.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.ui.node.DelegatableNode;

public interface NodeFactory {
    DelegatableNode create(InteractionSource input);

    @Override
    int hashCode();
}
