package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.collections.CollectionsKt;

/**
 * One class serves many callbacks. variant picks the branch and text is the one captured string.
 * Each branch casts obj to its own type, so a wrong variant fails with ClassCastException.
 */
public final class SemanticsAction implements Function1 {
    public final int variant;
    public final String text;

    public SemanticsAction(String text, int variant) {
        this.variant = variant;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                SemanticsPropertyReceiver onPrevious = (SemanticsPropertyReceiver) obj;
                ComposeBridge.setLiveRegion(onPrevious, 1);
                SemanticsPropertiesKt.setTestTag(onPrevious, this.text);
                return Unit.INSTANCE;
            }
            case 1: {
                SemanticsPropertyReceiver sendDuration = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(sendDuration, this.text);
                return Unit.INSTANCE;
            }
            case 2: {
                SemanticsPropertyReceiver onPrevious2 = (SemanticsPropertyReceiver) obj;
                // getClass() makes a null event throw NullPointerException before anything is set.
                onPrevious2.getClass();
                String text = this.text;
                // A null text leaves stateText unset here, while variant 5 writes text with no
                // null check.
                if (text != null) {
                    SemanticsPropertyKey accessibilityKey2 = SemanticsProperties.INSTANCE.getStateDescription();
                    onPrevious2.set(accessibilityKey2, text);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                SemanticsPropertyReceiver sendMediaStart = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setTestTag(sendMediaStart, this.text);
                return Unit.INSTANCE;
            }
            case 4: {
                SemanticsPropertyReceiver onNext = (SemanticsPropertyReceiver) obj;
                onNext.getClass();
                // The text is wrapped in an AnnotatedString and set as a one-element textValues list.
                AnnotatedString icon300 = new AnnotatedString(this.text, CollectionsKt.emptyList());
                onNext.set(SemanticsProperties.INSTANCE.getText(), CollectionsKt.listOf(icon300));
                return Unit.INSTANCE;
            }
            case 5: {
                SemanticsPropertyReceiver onPrevious3 = (SemanticsPropertyReceiver) obj;
                onPrevious3.getClass();
                SemanticsPropertyKey accessibilityKey5 = SemanticsProperties.INSTANCE.getStateDescription();
                onPrevious3.set(accessibilityKey5, this.text);
                return Unit.INSTANCE;
            }
            case 6: {
                SemanticsPropertyReceiver onNext2 = (SemanticsPropertyReceiver) obj;
                onNext2.getClass();
                // Variants 6, 8, 10, 13, 17 to 24, 26 and 28 all only set the tag, so they behave
                // identically.
                SemanticsPropertiesKt.setContentDescription(onNext2, this.text);
                return Unit.INSTANCE;
            }
            case 7: {
                FollowedDramaItem entry = (FollowedDramaItem) obj;
                entry.getClass();
                // Returns text, a colon and the entry key, e.g. text "row" and key "a" give
                // "row:a".
                return this.text + ":" + entry.id;
            }
            case 8: {
                SemanticsPropertyReceiver onPrevious4 = (SemanticsPropertyReceiver) obj;
                onPrevious4.getClass();
                SemanticsPropertiesKt.setContentDescription(onPrevious4, this.text);
                return Unit.INSTANCE;
            }
            case 9: {
                SemanticsPropertyReceiver sendMediaStart2 = (SemanticsPropertyReceiver) obj;
                sendMediaStart2.getClass();
                SemanticsPropertiesKt.setTestTag(sendMediaStart2, this.text);
                // The description is set first, so PlayerEventSync.apply runs with it already in
                // place.
                SemanticsPropertiesKt.heading(sendMediaStart2);
                return Unit.INSTANCE;
            }
            case 10: {
                SemanticsPropertyReceiver onNext3 = (SemanticsPropertyReceiver) obj;
                onNext3.getClass();
                SemanticsPropertiesKt.setContentDescription(onNext3, this.text);
                return Unit.INSTANCE;
            }
            case 11: {
                SemanticsPropertyReceiver onClick = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(onClick, this.text);
                // Variants 11 and 12 both set the tag and then role 5.
                ComposeBridge.setRole(onClick, 5);
                return Unit.INSTANCE;
            }
            case 12: {
                SemanticsPropertyReceiver sendOp = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(sendOp, this.text);
                ComposeBridge.setRole(sendOp, 5);
                return Unit.INSTANCE;
            }
            case 13: {
                SemanticsPropertyReceiver onSelectionChange = (SemanticsPropertyReceiver) obj;
                onSelectionChange.getClass();
                SemanticsPropertiesKt.setContentDescription(onSelectionChange, this.text);
                return Unit.INSTANCE;
            }
            case 14: {
                SemanticsPropertyReceiver sendFlush = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setTestTag(sendFlush, this.text);
                SemanticsPropertyKey accessibilityKey14 = SemanticsProperties.INSTANCE.getTraversalIndex();
                // Besides the description, floatValue is forced to 0 every time.
                sendFlush.set(accessibilityKey14, 0.0F);
                return Unit.INSTANCE;
            }
            case 15: {
                SemanticsPropertyReceiver sendMediaSet = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setTestTag(sendMediaSet, this.text);
                return Unit.INSTANCE;
            }
            case 16: {
                ((DisposableEffectScope) obj).getClass();
                ServiceLocator appState = ServiceLocator.INSTANCE;
                // This branch writes the global ServiceLocator.lastAccountId before returning
                // AccountIdRelease(15, text).
                ServiceLocator.lastAccountId = this.text;
                return new AccountIdRelease(15, this.text);
            }
            case 17: {
                SemanticsPropertyReceiver sendMediaModify = (SemanticsPropertyReceiver) obj;
                sendMediaModify.getClass();
                SemanticsPropertiesKt.setContentDescription(sendMediaModify, this.text);
                return Unit.INSTANCE;
            }
            case 18: {
                SemanticsPropertyReceiver sendMediaRemove = (SemanticsPropertyReceiver) obj;
                sendMediaRemove.getClass();
                SemanticsPropertiesKt.setContentDescription(sendMediaRemove, this.text);
                return Unit.INSTANCE;
            }
            case 19: {
                SemanticsPropertyReceiver sendSkip = (SemanticsPropertyReceiver) obj;
                sendSkip.getClass();
                SemanticsPropertiesKt.setContentDescription(sendSkip, this.text);
                return Unit.INSTANCE;
            }
            case 20: {
                SemanticsPropertyReceiver sendPause = (SemanticsPropertyReceiver) obj;
                sendPause.getClass();
                SemanticsPropertiesKt.setContentDescription(sendPause, this.text);
                return Unit.INSTANCE;
            }
            case 21: {
                SemanticsPropertyReceiver sendMediaInstances = (SemanticsPropertyReceiver) obj;
                sendMediaInstances.getClass();
                SemanticsPropertiesKt.setContentDescription(sendMediaInstances, this.text);
                return Unit.INSTANCE;
            }
            case 22: {
                SemanticsPropertyReceiver sendSeek = (SemanticsPropertyReceiver) obj;
                sendSeek.getClass();
                SemanticsPropertiesKt.setContentDescription(sendSeek, this.text);
                return Unit.INSTANCE;
            }
            case 23: {
                SemanticsPropertyReceiver sendStop = (SemanticsPropertyReceiver) obj;
                sendStop.getClass();
                SemanticsPropertiesKt.setContentDescription(sendStop, this.text);
                return Unit.INSTANCE;
            }
            case 24: {
                SemanticsPropertyReceiver sendMediaStop = (SemanticsPropertyReceiver) obj;
                sendMediaStop.getClass();
                SemanticsPropertiesKt.setContentDescription(sendMediaStop, this.text);
                return Unit.INSTANCE;
            }
            case 25: {
                SemanticsPropertyReceiver sendMediaMeasure = (SemanticsPropertyReceiver) obj;
                sendMediaMeasure.getClass();
                AnnotatedString icon3002 = new AnnotatedString(this.text, CollectionsKt.emptyList());
                sendMediaMeasure.set(SemanticsProperties.INSTANCE.getText(), CollectionsKt.listOf(icon3002));
                return Unit.INSTANCE;
            }
            case 26: {
                SemanticsPropertyReceiver sendTimeupdate = (SemanticsPropertyReceiver) obj;
                sendTimeupdate.getClass();
                SemanticsPropertiesKt.setContentDescription(sendTimeupdate, this.text);
                return Unit.INSTANCE;
            }
            case 27: {
                SemanticsPropertyReceiver onClick3 = (SemanticsPropertyReceiver) obj;
                onClick3.set(SemanticsProperties.INSTANCE.getError(), this.text);
                return Unit.INSTANCE;
            }
            case 28: {
                SemanticsPropertyReceiver sendVolumechange = (SemanticsPropertyReceiver) obj;
                sendVolumechange.getClass();
                SemanticsPropertiesKt.setContentDescription(sendVolumechange, this.text);
                return Unit.INSTANCE;
            }
            // Any variant not listed above lands here, so obj must be an Integer. A null obj
            // throws on unboxing, and 720 gives "720P".
            default: {
                // Non-zero numbers get a "P" suffix, zero falls back to the text
                int n = (Integer) obj;
                return n != 0 ? n + "P" : this.text;
            }
        }
    }
}
