/*
 * A five-argument function whose behaviour depends on kind. Each composable branch builds a dirty
 * mask from the caller's changed flags, asking the Composer about a parameter only when the caller
 * has left its bits at zero. It then either runs the body or skips to the end of the group. The
 * branch that does not compose builds a PROCESS_TEXT intent for the selected range and starts the
 * resolved activity.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

/**
 * Dispatches on kind: 0 and 1 are foundation's text context-menu dropdown (its private OpenContextMenu: a no-op
 * here, nothing in the app builds them), 2 renders a value over its label in a row, and any other value
 * launches a text-processing activity (foundation's ProcessTextApi23Impl item click).
 */
public final class ContentSwitch implements Function5 {
    public final int kind;

    public ContentSwitch(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        int selectedKind = this.kind;
        // z is always false, so the shouldExecute check below turns on the masked comparison
        // alone.
        boolean z = false;
        // Each parameter has a pair of bits: the lower bit (2, 16 or 128) records it as unchanged
        // and the upper bit (4, 32 or 256) as changed.
        int bits128 = 128;
        int bits16 = 16;
        int bits2 = 2;
        Unit unit = Unit.INSTANCE;
        switch (selectedKind) {
            case 0: {
                TextContextMenuSession session = (TextContextMenuSession) obj;
                TextContextMenuDataProvider dataProvider = (TextContextMenuDataProvider) obj2;
                Function0 action = (Function0) obj3;
                Composer composer = (Composer) obj4;
                int changed = (Integer) obj5;
                int dirty;
                // Bits 1 and 2 (mask 6) carry the caller's knowledge of session. When both are
                // zero, the composer compares the value: by identity with changedInstance when bit
                // 3 (8) is set, otherwise by equality with changed. For example, changed 0 gives
                // dirty 2 for an unchanged session and 4 for a changed one.
                if ((changed & 6) == 0) {
                    dirty = (((changed & 8) == 0 ? composer.changed(session) : composer.changedInstance(session)) ? 4 : bits2) | changed;
                } else {
                    dirty = changed;
                }
                // dataProvider uses the next three bits in the same way: 48 is the known mask and
                // 64 selects an identity comparison.
                if ((changed & 48) == 0) {
                    dirty |= ((changed & 64) == 0 ? composer.changed(dataProvider) : composer.changedInstance(dataProvider)) ? 32 : bits16;
                }
                if ((384 & changed) == 0) {
                    // action is always compared by identity, whatever the caller's flags say.
                    dirty |= composer.changedInstance(action) ? 256 : bits128;
                }
                // Execution is skipped only when (dirty & 1171) equals 1170: bit 0 clear and bits 1,
                // 4, 7 and 10 set, so all three parameters must be recorded as unchanged.
                if (composer.shouldExecute((dirty & 1171) != 1170 ? true : z, dirty & 1)) {
                    // dirty & 1022 keeps bits 1 to 9, which are the three parameters' flags, and
                    // drops bit 0.
                    ComposeBridge.openContextMenu(session, dataProvider, action, composer, dirty & 1022);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Kind 1 repeats kind 0 step for step.
            case 1: {
                TextContextMenuSession session = (TextContextMenuSession) obj;
                TextContextMenuDataProvider dataProvider = (TextContextMenuDataProvider) obj2;
                Function0 action = (Function0) obj3;
                Composer composer = (Composer) obj4;
                int changed = (Integer) obj5;
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (((changed & 8) == 0 ? composer.changed(session) : composer.changedInstance(session)) ? 4 : bits2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 48) == 0) {
                    dirty |= ((changed & 64) == 0 ? composer.changed(dataProvider) : composer.changedInstance(dataProvider)) ? 32 : bits16;
                }
                if ((384 & changed) == 0) {
                    dirty |= composer.changedInstance(action) ? 256 : bits128;
                }
                if (composer.shouldExecute((dirty & 1171) != 1170 ? true : z, dirty & 1)) {
                    ComposeBridge.openContextMenu(session, dataProvider, action, composer, dirty & 1022);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                RowScope updateDialogScope = (RowScope) obj;
                LabelColors labelColors = (LabelColors) obj2;
                LabelStyle labelStyle = (LabelStyle) obj3;
                Composer composer = (Composer) obj4;
                int changed = (Integer) obj5;
                int dirty;
                if ((changed & 6) == 0) {
                    // The row scope is always compared by equality and has no identity option.
                    dirty = (composer.changed(updateDialogScope) ? 4 : bits2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 48) == 0) {
                    dirty |= ((changed & 64) == 0 ? composer.changed(labelColors) : composer.changedInstance(labelColors)) ? 32 : bits16;
                }
                if ((384 & changed) == 0) {
                    // labelStyle is tracked by its enum ordinal, so only a different constant
                    // counts as a change.
                    dirty |= composer.changed(labelStyle.ordinal()) ? 256 : bits128;
                }
                if (composer.shouldExecute((dirty & 1171) != 1170 ? true : z, dirty & 1)) {
                    // dirty & 896 forwards only labelStyle's flags (bits 7 to 9) to the callee. A
                    // weight of 1 with fill true makes the label take the row's remaining width.
                    ScreenParts.renderEpisodeNumberLabel(labelColors.episodeNumber, labelColors.label, labelStyle, updateDialogScope.weight(Modifier.Companion, 1.0f, true), false, null, false, null, composer, (dirty & 896) | 1572864, 176);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Context context = (Context) obj;
                ResolveInfo resolveInfo = (ResolveInfo) obj2;
                boolean readOnly = (Boolean) obj3;
                CharSequence text = (CharSequence) obj4;
                // The last argument holds a packed text range, and rangeStart and rangeEnd unpack
                // its ends. For example, text "hello world" with range 6 to 11 sends "world",
                // since the end is exclusive.
                long packed = ComposeBridge.packed(obj5);
                String selectedText = text.subSequence(ComposeBridge.rangeStart(packed), ComposeBridge.rangeEnd(packed)).toString();
                // The read-only extra tells the receiving activity whether it may return
                // replacement text.
                Intent intent = new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT_READONLY", readOnly);
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                // setClassName sends the intent to exactly the activity named in resolveInfo, so
                // the system does not choose one.
                Intent targetIntent = intent.setClassName(activityInfo.packageName, activityInfo.name);
                targetIntent.putExtra("android.intent.extra.PROCESS_TEXT", selectedText);
                context.startActivity(targetIntent);
                return unit;
            }
        }
    }
}
