package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.Context;
import android.content.pm.ResolveInfo;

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
   * o must be a DismissibleSheet. The share is launched first and the sheet is closed afterwards,
   * with the timestamp wrapped in a TextRangeUtils.
   */
  @Override
  public final Unit invoke(Object o) {
    DismissibleSheet resultReceiver = (DismissibleSheet) o;
    MiscUtils.EMPTY_BOUNDS.launchShare(
      context,
      resolveInfo,
      pinned,
      label,
      new TextRangeUtils(
        timestamp
      )
    );
    resultReceiver.close();
    return Unit.INSTANCE;
  }
}
