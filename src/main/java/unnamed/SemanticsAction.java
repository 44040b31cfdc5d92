package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.ui.text.AnnotatedString;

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
                PlayerEvent onPrevious = (PlayerEvent) obj;
                PlayerEvents.setLevel(onPrevious, 1);
                PlayerEvents.setDescription(onPrevious, this.text);
                return Unit.INSTANCE;
            }
            case 1: {
                PlayerEvent sendDuration = (PlayerEvent) obj;
                PlayerEvents.setTag(sendDuration, this.text);
                return Unit.INSTANCE;
            }
            case 2: {
                PlayerEvent onPrevious2 = (PlayerEvent) obj;
                // getClass() makes a null event throw NullPointerException before anything is set.
                onPrevious2.getClass();
                String text = this.text;
                // A null text leaves stateText unset here, while variant 5 writes text with no
                // null check.
                if (text != null) {
                    Property[] propertyArr = PlayerEvents.properties;
                    AccessibilityKey accessibilityKey2 = AccessibilityKeys.stateText;
                    Property property2 = PlayerEvents.properties[0];
                    onPrevious2.set(accessibilityKey2, text);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                PlayerEvent sendMediaStart = (PlayerEvent) obj;
                PlayerEvents.setDescription(sendMediaStart, this.text);
                return Unit.INSTANCE;
            }
            case 4: {
                PlayerEvent onNext = (PlayerEvent) obj;
                onNext.getClass();
                // The text is wrapped in an AnnotatedString and set as a one-element textValues list.
                AnnotatedString icon300 = new AnnotatedString(this.text);
                Property[] propertyArr = PlayerEvents.properties;
                onNext.set(AccessibilityKeys.textValues, ListUtils.listOf(icon300));
                return Unit.INSTANCE;
            }
            case 5: {
                PlayerEvent onPrevious3 = (PlayerEvent) obj;
                onPrevious3.getClass();
                Property[] propertyArr = PlayerEvents.properties;
                AccessibilityKey accessibilityKey5 = AccessibilityKeys.stateText;
                Property property5 = PlayerEvents.properties[0];
                onPrevious3.set(accessibilityKey5, this.text);
                return Unit.INSTANCE;
            }
            case 6: {
                PlayerEvent onNext2 = (PlayerEvent) obj;
                onNext2.getClass();
                // Variants 6, 8, 10, 13, 17 to 24, 26 and 28 all only set the tag, so they behave
                // identically.
                PlayerEvents.setTag(onNext2, this.text);
                return Unit.INSTANCE;
            }
            case 7: {
                KeyedEntry entry = (KeyedEntry) obj;
                entry.getClass();
                // Returns text, a colon and the entry key, e.g. text "row" and key "a" give
                // "row:a".
                return this.text + ":" + entry.key;
            }
            case 8: {
                PlayerEvent onPrevious4 = (PlayerEvent) obj;
                onPrevious4.getClass();
                PlayerEvents.setTag(onPrevious4, this.text);
                return Unit.INSTANCE;
            }
            case 9: {
                PlayerEvent sendMediaStart2 = (PlayerEvent) obj;
                sendMediaStart2.getClass();
                PlayerEvents.setDescription(sendMediaStart2, this.text);
                // The description is set first, so PlayerEventSync.apply runs with it already in
                // place.
                PlayerEventSync.apply(sendMediaStart2);
                return Unit.INSTANCE;
            }
            case 10: {
                PlayerEvent onNext3 = (PlayerEvent) obj;
                onNext3.getClass();
                PlayerEvents.setTag(onNext3, this.text);
                return Unit.INSTANCE;
            }
            case 11: {
                PlayerEvent onClick = (PlayerEvent) obj;
                PlayerEvents.setTag(onClick, this.text);
                // Variants 11 and 12 both set the tag and then role 5.
                PlayerEvents.setRole(onClick, 5);
                return Unit.INSTANCE;
            }
            case 12: {
                PlayerEvent sendOp = (PlayerEvent) obj;
                PlayerEvents.setTag(sendOp, this.text);
                PlayerEvents.setRole(sendOp, 5);
                return Unit.INSTANCE;
            }
            case 13: {
                PlayerEvent onSelectionChange = (PlayerEvent) obj;
                onSelectionChange.getClass();
                PlayerEvents.setTag(onSelectionChange, this.text);
                return Unit.INSTANCE;
            }
            case 14: {
                PlayerEvent sendFlush = (PlayerEvent) obj;
                PlayerEvents.setDescription(sendFlush, this.text);
                AccessibilityKey accessibilityKey14 = AccessibilityKeys.floatValue;
                Property property14 = PlayerEvents.properties[11];
                // Besides the description, floatValue is forced to 0 every time.
                sendFlush.set(accessibilityKey14, 0.0F);
                return Unit.INSTANCE;
            }
            case 15: {
                PlayerEvent sendMediaSet = (PlayerEvent) obj;
                PlayerEvents.setDescription(sendMediaSet, this.text);
                return Unit.INSTANCE;
            }
            case 16: {
                ((ActionScope) obj).getClass();
                AppState appState = AppState.INSTANCE;
                // This branch writes the global ServiceLocator.currentLabel before returning
                // TaggedValue(15, text).
                ServiceLocator.currentLabel = this.text;
                return new TaggedValue(15, this.text);
            }
            case 17: {
                PlayerEvent sendMediaModify = (PlayerEvent) obj;
                sendMediaModify.getClass();
                PlayerEvents.setTag(sendMediaModify, this.text);
                return Unit.INSTANCE;
            }
            case 18: {
                PlayerEvent sendMediaRemove = (PlayerEvent) obj;
                sendMediaRemove.getClass();
                PlayerEvents.setTag(sendMediaRemove, this.text);
                return Unit.INSTANCE;
            }
            case 19: {
                PlayerEvent sendSkip = (PlayerEvent) obj;
                sendSkip.getClass();
                PlayerEvents.setTag(sendSkip, this.text);
                return Unit.INSTANCE;
            }
            case 20: {
                PlayerEvent sendPause = (PlayerEvent) obj;
                sendPause.getClass();
                PlayerEvents.setTag(sendPause, this.text);
                return Unit.INSTANCE;
            }
            case 21: {
                PlayerEvent sendMediaInstances = (PlayerEvent) obj;
                sendMediaInstances.getClass();
                PlayerEvents.setTag(sendMediaInstances, this.text);
                return Unit.INSTANCE;
            }
            case 22: {
                PlayerEvent sendSeek = (PlayerEvent) obj;
                sendSeek.getClass();
                PlayerEvents.setTag(sendSeek, this.text);
                return Unit.INSTANCE;
            }
            case 23: {
                PlayerEvent sendStop = (PlayerEvent) obj;
                sendStop.getClass();
                PlayerEvents.setTag(sendStop, this.text);
                return Unit.INSTANCE;
            }
            case 24: {
                PlayerEvent sendMediaStop = (PlayerEvent) obj;
                sendMediaStop.getClass();
                PlayerEvents.setTag(sendMediaStop, this.text);
                return Unit.INSTANCE;
            }
            case 25: {
                PlayerEvent sendMediaMeasure = (PlayerEvent) obj;
                sendMediaMeasure.getClass();
                AnnotatedString icon3002 = new AnnotatedString(this.text);
                Property[] propertyArr = PlayerEvents.properties;
                sendMediaMeasure.set(AccessibilityKeys.textValues, ListUtils.listOf(icon3002));
                return Unit.INSTANCE;
            }
            case 26: {
                PlayerEvent sendTimeupdate = (PlayerEvent) obj;
                sendTimeupdate.getClass();
                PlayerEvents.setTag(sendTimeupdate, this.text);
                return Unit.INSTANCE;
            }
            case 27: {
                PlayerEvent onClick3 = (PlayerEvent) obj;
                Property[] propertyArr = PlayerEvents.properties;
                onClick3.set(AccessibilityKeys.extraText, this.text);
                return Unit.INSTANCE;
            }
            case 28: {
                PlayerEvent sendVolumechange = (PlayerEvent) obj;
                sendVolumechange.getClass();
                PlayerEvents.setTag(sendVolumechange, this.text);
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
