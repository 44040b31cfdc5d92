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

    public ContentSwitch(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        int i3 = this.kind;
        boolean z = false;
        int bits128 = 128;
        int bits16 = 16;
        int bits2 = 2;
        Unit unit = Unit.INSTANCE;
        switch (i3) {
            case 0: {
                TextContextMenuSession screenArgs = (TextContextMenuSession) obj;
                TextContextMenuDataProvider screenSettings = (TextContextMenuDataProvider) obj2;
                Function0 action = (Function0) obj3;
                Composer composer = (Composer) obj4;
                int intValue = (Integer) obj5;
                int i;
                // Each parameter has a 3-bit slot in the changed mask. When the slot is empty, the
                // value is compared and 4 (changed) or 2 (same) is recorded. Bit 3 switches to an
                // instance comparison.
                if ((intValue & 6) == 0) {
                    i = (((intValue & 8) == 0 ? composer.changed(screenArgs) : composer.changedInstance(screenArgs)) ? 4 : bits2) | intValue;
                } else {
                    i = intValue;
                }
                if ((intValue & 48) == 0) {
                    i |= ((intValue & 64) == 0 ? composer.changed(screenSettings) : composer.changedInstance(screenSettings)) ? 32 : bits16;
                }
                if ((384 & intValue) == 0) {
                    i |= composer.changedInstance(action) ? 256 : bits128;
                }
                // Execution is skipped only when (i & 1171) equals 1170: bit 0 clear and bits 1,
                // 4, 7 and 10 set, so all three parameters must be recorded as unchanged.
                if (composer.shouldExecute((i & 1171) != 1170 ? true : z, i & 1)) {
                    // Masking with 1022 forwards bits 1 to 9, the three parameter slots, and drops
                    // bit 0.
                    ComposeBridge.openContextMenu(screenArgs, screenSettings, action, composer, i & 1022);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Runs the same steps as case 0.
            case 1: {
                TextContextMenuSession screenArgs2 = (TextContextMenuSession) obj;
                TextContextMenuDataProvider screenSettings2 = (TextContextMenuDataProvider) obj2;
                Function0 action2 = (Function0) obj3;
                Composer composer2 = (Composer) obj4;
                int intValue2 = (Integer) obj5;
                int i;
                if ((intValue2 & 6) == 0) {
                    i = (((intValue2 & 8) == 0 ? composer2.changed(screenArgs2) : composer2.changedInstance(screenArgs2)) ? 4 : bits2) | intValue2;
                } else {
                    i = intValue2;
                }
                if ((intValue2 & 48) == 0) {
                    i |= ((intValue2 & 64) == 0 ? composer2.changed(screenSettings2) : composer2.changedInstance(screenSettings2)) ? 32 : bits16;
                }
                if ((384 & intValue2) == 0) {
                    i |= composer2.changedInstance(action2) ? 256 : bits128;
                }
                if (composer2.shouldExecute((i & 1171) != 1170 ? true : z, i & 1)) {
                    ComposeBridge.openContextMenu(screenArgs2, screenSettings2, action2, composer2, i & 1022);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                RowScope updateDialogScope = (RowScope) obj;
                LabelColors labelColors = (LabelColors) obj2;
                LabelStyle labelStyle = (LabelStyle) obj3;
                Composer composer3 = (Composer) obj4;
                int intValue3 = (Integer) obj5;
                int i;
                if ((intValue3 & 6) == 0) {
                    i = (composer3.changed(updateDialogScope) ? 4 : bits2) | intValue3;
                } else {
                    i = intValue3;
                }
                if ((intValue3 & 48) == 0) {
                    i |= ((intValue3 & 64) == 0 ? composer3.changed(labelColors) : composer3.changedInstance(labelColors)) ? 32 : bits16;
                }
                if ((384 & intValue3) == 0) {
                    // The style is compared by its ordinal rather than by instance.
                    i |= composer3.changed(labelStyle.ordinal()) ? 256 : bits128;
                }
                if (composer3.shouldExecute((i & 1171) != 1170 ? true : z, i & 1)) {
                    // Only bits 7 to 9 (896) are forwarded, which is the slot of labelStyle, the
                    // third argument here.
                    ScreenParts.renderEpisodeNumberLabel(labelColors.episodeNumber, labelColors.label, labelStyle, updateDialogScope.weight(Modifier.Companion, 1.0f, true), false, null, false, null, composer3, (i & 896) | 1572864, 176);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Context context = (Context) obj;
                ResolveInfo resolveInfo = (ResolveInfo) obj2;
                boolean booleanValue = (Boolean) obj3;
                CharSequence charSequence = (CharSequence) obj4;
                long packed = ComposeBridge.packed(obj5);
                // The packed range picks the text to hand over. subSequence throws if start or end
                // fall outside the sequence or start exceeds end.
                String charSequence2 = charSequence.subSequence(ComposeBridge.rangeStart(packed), ComposeBridge.rangeEnd(packed)).toString();
                Intent putExtra = new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT_READONLY", booleanValue);
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                // The explicit class name sends the intent to the resolved activity instead of
                // letting the system choose one.
                Intent className = putExtra.setClassName(activityInfo.packageName, activityInfo.name);
                className.putExtra("android.intent.extra.PROCESS_TEXT", charSequence2);
                context.startActivity(className);
                return unit;
            }
        }
    }
}
