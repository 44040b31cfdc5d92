/*
 * One Function1 whose branch is chosen by variant, with every branch reading the same captured
 * text. Most branches take a SemanticsPropertyReceiver, write text into a semantics property such
 * as content description, test tag, state description, text or error, and return Unit. Variant 7
 * maps a FollowedDramaItem to a key string. Variant 16 acts on a DisposableEffectScope and returns
 * an AccountIdRelease. Any variant outside 0 to 28 formats an Integer. The caller must pass the
 * argument type matching variant, or the cast throws ClassCastException.
 */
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

public final class SemanticsAction implements Function1 {
    /**
     * Picks the branch in invoke and so fixes which argument type invoke expects.
     */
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
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                // Besides setting the test tag, this is the only branch that sets a live region,
                // using mode 1.
                ComposeBridge.setLiveRegion(semantics, 1);
                SemanticsPropertiesKt.setTestTag(semantics, this.text);
                return Unit.INSTANCE;
            }
            case 1: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                // Sets the content description only. Variants 1, 6, 8, 10, 13, 17 to 24, 26 and 28
                // all do just this; variant 1 skips the getClass null check that most of the
                // others make.
                SemanticsPropertiesKt.setContentDescription(semantics, this.text);
                return Unit.INSTANCE;
            }
            case 2: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                semantics.getClass();
                String text = this.text;
                // A null text leaves the state description unset, whereas variant 5 sets it
                // without a check.
                if (text != null) {
                    SemanticsPropertyKey stateDescriptionKey = SemanticsProperties.INSTANCE.getStateDescription();
                    semantics.set(stateDescriptionKey, text);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                // Sets the test tag only; variant 15 is identical.
                SemanticsPropertiesKt.setTestTag(semantics, this.text);
                return Unit.INSTANCE;
            }
            case 4: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                semantics.getClass();
                // The text is wrapped in an AnnotatedString and set as a one-element textValues list.
                AnnotatedString annotatedText = new AnnotatedString(this.text, CollectionsKt.emptyList());
                semantics.set(SemanticsProperties.INSTANCE.getText(), CollectionsKt.listOf(annotatedText));
                return Unit.INSTANCE;
            }
            case 5: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                semantics.getClass();
                SemanticsPropertyKey stateDescriptionKey = SemanticsProperties.INSTANCE.getStateDescription();
                // There is no null guard here, unlike variant 2, so text is passed to the property
                // as it is.
                semantics.set(stateDescriptionKey, this.text);
                return Unit.INSTANCE;
            }
            case 6: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                semantics.getClass();
                SemanticsPropertiesKt.setContentDescription(semantics, this.text);
                return Unit.INSTANCE;
            }
            case 7: {
                FollowedDramaItem entry = (FollowedDramaItem) obj;
                entry.getClass();
                // The result is a string rather than Unit; for example, text "a" and id 7 give
                // "a:7".
                return this.text + ":" + entry.id;
            }
            case 8: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                semantics.getClass();
                SemanticsPropertiesKt.setContentDescription(semantics, this.text);
                return Unit.INSTANCE;
            }
            case 9: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                semantics.getClass();
                SemanticsPropertiesKt.setTestTag(semantics, this.text);
                // Marks the node as a heading in addition to setting its test tag.
                SemanticsPropertiesKt.heading(semantics);
                return Unit.INSTANCE;
            }
            case 10: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                semantics.getClass();
                SemanticsPropertiesKt.setContentDescription(semantics, this.text);
                return Unit.INSTANCE;
            }
            case 11: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semantics, this.text);
                // Role 5 is passed to ComposeBridge.setRole after the description; variants 11 and
                // 12 are identical.
                ComposeBridge.setRole(semantics, 5);
                return Unit.INSTANCE;
            }
            case 12: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semantics, this.text);
                ComposeBridge.setRole(semantics, 5);
                return Unit.INSTANCE;
            }
            case 13: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                semantics.getClass();
                SemanticsPropertiesKt.setContentDescription(semantics, this.text);
                return Unit.INSTANCE;
            }
            case 14: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setTestTag(semantics, this.text);
                SemanticsPropertyKey traversalIndexKey = SemanticsProperties.INSTANCE.getTraversalIndex();
                // Compose orders accessibility traversal among siblings by this float, so 0.0
                // places the node relative to siblings with other indices.
                semantics.set(traversalIndexKey, 0.0F);
                return Unit.INSTANCE;
            }
            case 15: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setTestTag(semantics, this.text);
                return Unit.INSTANCE;
            }
            case 16: {
                ((DisposableEffectScope) obj).getClass();
                ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
                // This branch writes the global ServiceLocator.lastAccountId before returning
                // AccountIdRelease(15, text).
                ServiceLocator.lastAccountId = this.text;
                return new AccountIdRelease(15, this.text);
            }
            case 17: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                semantics.getClass();
                SemanticsPropertiesKt.setContentDescription(semantics, this.text);
                return Unit.INSTANCE;
            }
            case 18: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                semantics.getClass();
                SemanticsPropertiesKt.setContentDescription(semantics, this.text);
                return Unit.INSTANCE;
            }
            case 19: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                semantics.getClass();
                SemanticsPropertiesKt.setContentDescription(semantics, this.text);
                return Unit.INSTANCE;
            }
            case 20: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                semantics.getClass();
                SemanticsPropertiesKt.setContentDescription(semantics, this.text);
                return Unit.INSTANCE;
            }
            case 21: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                semantics.getClass();
                SemanticsPropertiesKt.setContentDescription(semantics, this.text);
                return Unit.INSTANCE;
            }
            case 22: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                semantics.getClass();
                SemanticsPropertiesKt.setContentDescription(semantics, this.text);
                return Unit.INSTANCE;
            }
            case 23: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                semantics.getClass();
                SemanticsPropertiesKt.setContentDescription(semantics, this.text);
                return Unit.INSTANCE;
            }
            case 24: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                semantics.getClass();
                SemanticsPropertiesKt.setContentDescription(semantics, this.text);
                return Unit.INSTANCE;
            }
            case 25: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                semantics.getClass();
                AnnotatedString annotatedText = new AnnotatedString(this.text, CollectionsKt.emptyList());
                // Same as variant 4: a single span-free AnnotatedString becomes the whole text
                // list.
                semantics.set(SemanticsProperties.INSTANCE.getText(), CollectionsKt.listOf(annotatedText));
                return Unit.INSTANCE;
            }
            case 26: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                semantics.getClass();
                SemanticsPropertiesKt.setContentDescription(semantics, this.text);
                return Unit.INSTANCE;
            }
            case 27: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                // The only branch that writes the error property; there is no getClass check
                // before the set.
                semantics.set(SemanticsProperties.INSTANCE.getError(), this.text);
                return Unit.INSTANCE;
            }
            case 28: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                semantics.getClass();
                SemanticsPropertiesKt.setContentDescription(semantics, this.text);
                return Unit.INSTANCE;
            }
            default: {
                // Non-zero numbers get a "P" suffix, zero falls back to the text
                int n = (Integer) obj;
                return n != 0 ? n + "P" : this.text;
            }
        }
    }
}
