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

/**
 * Fields are untyped and reused across kinds, so their meaning depends on the constructor. Kinds 0
 * and 1 render LoginContent identically. Kind 2 handles a comment action.
 */
public final class ActionRunner implements Function2 {
    public final int kind;

    /**
     * The kind comes from the last argument. The preceding int is ignored.
     */
    public ActionRunner(ContentCacheStore contentCacheStore, Function0 action, Function0 action2, Function0 action3, Function0 action4, Function0 action5, String str, Function1 callback, int i, int i2) {
        this.kind = i2;
        this.scope = contentCacheStore;
        this.action = action;
        this.owner = action2;
        this.label = action3;
        this.enabled = action4;
        this.text = action5;
        this.tag = str;
        this.source = callback;
    }

    /**
     * Field names do not match their contents here: owner holds taskScope and scope holds config.
     */
    public ActionRunner(CoroutineScope taskScope, FeedItem config, Function2 callback, MutableState state, MutableState state2, MutableState state3, MutableState state4, MutableIntState clickCallback) {
        this.kind = 2;
        this.scope = config;
        this.action = callback;
        this.owner = taskScope;
        this.label = state;
        this.enabled = state2;
        this.text = state3;
        this.tag = state4;
        this.source = clickCallback;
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
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object sourceValue = this.source;
        Object tagValue = this.tag;
        Object textValue = this.text;
        Object enabledValue = this.enabled;
        Object labelValue = this.label;
        Object ownerValue = this.owner;
        Function actionValue = this.action;
        Object scopeValue = this.scope;
        switch (i) {
            case 0:
                ContentCacheStore contentCacheStore = (ContentCacheStore) scopeValue;
                Function0 action = (Function0) actionValue;
                Function0 action2 = (Function0) ownerValue;
                Function0 action3 = (Function0) labelValue;
                Function0 action4 = (Function0) enabledValue;
                Function0 action5 = (Function0) textValue;
                String str = (String) tagValue;
                Function1 callback = (Function1) sourceValue;
                UiHelpers.LoginContent(contentCacheStore, action, action2, action3, action4, action5, str, callback, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(9));
                return unit;
            case 1:
                ContentCacheStore contentCacheStore2 = (ContentCacheStore) scopeValue;
                Function0 action6 = (Function0) actionValue;
                Function0 action7 = (Function0) ownerValue;
                Function0 action8 = (Function0) labelValue;
                Function0 action9 = (Function0) enabledValue;
                Function0 action10 = (Function0) textValue;
                String str2 = (String) tagValue;
                Function1 callback2 = (Function1) sourceValue;
                UiHelpers.LoginContent(contentCacheStore2, action6, action7, action8, action9, action10, str2, callback2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(9));
                return unit;
            default:
                FeedItem config = (FeedItem) scopeValue;
                Function2 onMissing = (Function2) actionValue;
                CoroutineScope taskScope = (CoroutineScope) ownerValue;
                MutableState state = (MutableState) labelValue;
                MutableState state2 = (MutableState) enabledValue;
                MutableState state3 = (MutableState) textValue;
                MutableState state4 = (MutableState) tagValue;
                MutableIntState clickCallback = (MutableIntState) sourceValue;
                // obj is the index and obj2 the text, which must not be null.
                int index = ((Integer) obj).intValue();
                String text = (String) obj2;
                text.getClass();
                String current = (String) state.getValue();
                // A null or blank state value calls onMissing with "comment" and does nothing
                // else. A non-blank value launches only while state2 is false. Otherwise nothing
                // happens.
                if (current != null && !StringsKt.isBlank(current)) {
                    if (!((Boolean) state2.getValue()).booleanValue()) {
                        ComposeBridge.launch(taskScope, null, null, new LikeCommentContinuation(config, text, index, current, config, state2, state3, state, state4, clickCallback, null), 3);
                    }
                } else {
                    onMissing.invoke("comment", config);
                }
                return unit;
        }
    }
}
