package unnamed;

import androidx.compose.foundation.interaction.FocusInteraction;
import androidx.compose.foundation.interaction.Interaction;

/**
 * Exposes an FocusInteraction.Focus as an Interaction, holding only the source.
 */
public final class WrapperAdapter implements Interaction {
   public final FocusInteraction.Focus source;

   public WrapperAdapter(FocusInteraction.Focus source) {
      this.source = source;
   }
}
