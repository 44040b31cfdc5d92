/*
 * Menu-item action for a text-processing target. It holds the context, resolved activity, flag,
 * label and a packed long until the item is clicked. It then forwards them to the process-text
 * click handler in Compose's text context menu.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.Context;
import android.content.pm.ResolveInfo;
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.ui.text.TextRange;

public final class ShareTargetHandler implements Function1 {

  public final Context context;
  public final ResolveInfo resolveInfo;
  public final boolean pinned;
  public final CharSequence label;
  public final long timestamp;

  public ShareTargetHandler(
      Context context,
      ResolveInfo resolveInfo,
      boolean pinned,
      CharSequence label,
      long timestamp
  ) {
    this.context =
      context;
    this.resolveInfo =
      resolveInfo;
    this.pinned =
      pinned;
    this.label = label;
    this.timestamp =
      timestamp;
  }

  /**
   * o must be a TextContextMenuSession. The share is launched first and the sheet is closed afterwards,
   * with the timestamp wrapped in a TextRange.
   */
  @Override
  public final Unit invoke(Object o) {
    TextContextMenuSession resultReceiver = (TextContextMenuSession) o;
    ProcessTextApi23Impl.INSTANCE.getOnClickProcessTextItem().invoke(
      context,
      resolveInfo,
      pinned,
      label,
      (TextRange) ComposeBridge.boxedTextRange(
        timestamp
      )
    );
    // Reached only if the click handler returns normally; an exception from it leaves the session
    // open.
    resultReceiver.close();
    return Unit.INSTANCE;
  }
}
