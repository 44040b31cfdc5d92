/*
 * Turns stored arguments into a two-argument callback, and kind picks what the callback does.
 * Kinds 0 and 1 run the same code. They cast the eight stored fields back to the login screen's
 * dependencies, callbacks and pending invite code, and render UiHelpers.LoginContent with the
 * Composer passed as the first argument. Kind 2 is set only by the second constructor. It treats
 * the arguments as an index and a comment text, checks the token and loading states, and then
 * either starts a coroutine or reports a missing token. The Object-typed fields hold different
 * types for each constructor, so the casts in invoke depend on kind matching the constructor that
 * was used.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Function;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function2 {
    public final int kind;

    /**
     * Stores the login-screen arguments in the shared fields. Here kind should be 0 or 1, because
     * any other value reaches the default branch of invoke, whose casts expect the FeedItem,
     * CoroutineScope and state types of the other constructor. The int i argument is not stored.
     */
    public ActionRunner(ContentCacheStore scope, Function0 action, Function0 owner, Function0 label, Function0 enabled, Function0 text, String tag, Function1 source, int i, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.action = action;
        this.owner = owner;
        this.label = label;
        this.enabled = enabled;
        this.text = text;
        this.tag = tag;
        this.source = source;
    }

    /**
     * Fixes kind at 2. In this shape owner holds the coroutine scope, label the token state,
     * enabled the loading flag, text the result state, tag the comment text state and source the
     * counter.
     */
    public ActionRunner(CoroutineScope owner, FeedItem scope, Function2 action, MutableState label, MutableState enabled, MutableState text, MutableState tag, MutableIntState source) {
        this.kind = 2;
        this.scope = scope;
        this.action = action;
        this.owner = owner;
        this.label = label;
        this.enabled = enabled;
        this.text = text;
        this.tag = tag;
        this.source = source;
    }

    public final Object scope;
    public final Function action;
    public final Object owner;
    public final Object label;
    public final Object enabled;
    public final Object text;
    public final Object tag;
    public final Object source;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selectedKind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object sourceValue = this.source;
        Object tagValue = this.tag;
        Object textValue = this.text;
        Object enabledValue = this.enabled;
        Object labelValue = this.label;
        Object ownerValue = this.owner;
        Function actionValue = this.action;
        Object scopeValue = this.scope;
        switch (selectedKind) {
            case 0:
                ContentCacheStore dependencies = (ContentCacheStore) scopeValue;
                Function0 onLoginSuccess = (Function0) actionValue;
                Function0 onInviteIgnored = (Function0) ownerValue;
                Function0 onBack = (Function0) labelValue;
                Function0 onPrivacyClick = (Function0) enabledValue;
                Function0 onTermsClick = (Function0) textValue;
                String pendingInviteCode = (String) tagValue;
                Function1 onInviteCodeHandled = (Function1) sourceValue;
                // The Composer comes from the caller, and obj2 is ignored here. The changed flags
                // are derived from the fixed value 9.
                UiHelpers.LoginContent(dependencies, onLoginSuccess, onInviteIgnored, onBack, onPrivacyClick, onTermsClick, pendingInviteCode, onInviteCodeHandled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(9));
                return unit;
            case 1:
                ContentCacheStore dependencies2 = (ContentCacheStore) scopeValue;
                Function0 onLoginSuccess2 = (Function0) actionValue;
                Function0 onInviteIgnored2 = (Function0) ownerValue;
                Function0 onBack2 = (Function0) labelValue;
                Function0 onPrivacyClick2 = (Function0) enabledValue;
                Function0 onTermsClick2 = (Function0) textValue;
                String pendingInviteCode2 = (String) tagValue;
                Function1 onInviteCodeHandled2 = (Function1) sourceValue;
                UiHelpers.LoginContent(dependencies2, onLoginSuccess2, onInviteIgnored2, onBack2, onPrivacyClick2, onTermsClick2, pendingInviteCode2, onInviteCodeHandled2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(9));
                return unit;
            default:
                FeedItem config = (FeedItem) scopeValue;
                Function2 onMissing = (Function2) actionValue;
                CoroutineScope taskScope = (CoroutineScope) ownerValue;
                MutableState tokenState = (MutableState) labelValue;
                MutableState loading = (MutableState) enabledValue;
                MutableState result = (MutableState) textValue;
                MutableState commentText = (MutableState) tagValue;
                MutableIntState count = (MutableIntState) sourceValue;
                // The first argument is the item index as an Integer and the second is the text.
                // The getClass call on text throws NullPointerException for a null text before any
                // state is read.
                int index = ((Integer) obj).intValue();
                String text = (String) obj2;
                text.getClass();
                String token = (String) tokenState.getValue();
                // A null or blank tokenState value calls onMissing with "comment" and does nothing
                // else. A non-blank value launches only while loading is false. Otherwise nothing
                // happens.
                if (token != null && !StringsKt.isBlank(token)) {
                    if (!((Boolean) loading.getValue()).booleanValue()) {
                        // The continuation gets the token read above, so it works with the value
                        // that passed the blank check even if tokenState changes afterwards.
                        ComposeBridge.launch(taskScope, null, null, new LikeCommentContinuation(config, text, index, token, config, loading, result, tokenState, commentText, count, null), 3);
                    }
                } else {
                    onMissing.invoke("comment", config);
                }
                return unit;
        }
    }
}
