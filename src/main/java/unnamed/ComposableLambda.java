/*
 * Implements one Function3 whose invoke runs one of twenty-one bodies, kinds 0 to 19 plus a
 * default, chosen by kind and fed by the two values captured at construction in first and second.
 * Most bodies are composable content: they cast the first argument to a layout scope, the second
 * to the Composer and the third to the changed bit flags, then emit UI and return Unit. Kinds 10
 * and 16 treat the three arguments as plain values, either picking a snap target float or setting
 * a typeface span, and kinds 15 and 18 build and return a Modifier. Composable bodies keep
 * handlers in remembered slots that are read in a fixed order and rebuilt only when their keys
 * change. Layout nodes are emitted through the same start, create-or-reuse, set, children, end
 * sequence.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.foundation.layout.BoxKt;
import kotlin.text.StringsKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.AndroidImageBitmap;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlinx.coroutines.CoroutineScope;

import com.velsaren.R;

import java.util.List;

/** Composable lambdas of several screens, selected by {@code kind}. */
public final class ComposableLambda implements Function3 {
    /**
     * Selects the branch in invoke: 0 to 19 have their own cases, and any other value, negative
     * ones included, runs the default list retry row. It is final and set once, so one instance
     * always runs the same body.
     */
    public final int kind;
    /**
     * Captured value whose type depends on kind; each branch casts it directly, so a value of the
     * wrong type for its kind fails with ClassCastException when invoke runs, not when the object
     * is built.
     */
    public final Object first;
    /**
     * Second captured value, cast per kind in the same way; kind 15 reads its click action from
     * here.
     */
    public final Object second;

    /**
     * Parameters come as first, kind, second, which differs from the field order; because first
     * and second are both Object, swapping them still compiles and only fails at the cast inside
     * invoke.
     */
    public ComposableLambda(Object f, int n, Object s) {
        this.kind = n; this.first = f; this.second = s;
    }
    /**
     * Kind 15 stores the Function1 in first and the Function0 in second, the reverse of the argument
     * order.
     */
    public ComposableLambda(Function0 dragState, Function1 scopeHolder) {
        this.kind = 15; this.first = scopeHolder; this.second = dragState;
    }

    /**
     * Builds the kind 18 Modifier: first must be the Function1 of callbacks and second the
     * MutableInteractionSource that acts as the key. It remembers a coroutine scope, a
     * MutableState starting at null, a state wrapping the callbacks, a disposer and a gesture
     * handler, then returns pointerInput on a fresh Modifier.Companion. The disposer and the
     * handler both receive the same pointerState, which is how they share data.
     */
    private final Object pointerInputContent(Object modifier, Object composer, Object changed) {
        Function1 callbacks = (Function1) this.first;
        MutableInteractionSource pointerKey = (MutableInteractionSource) this.second;
        Modifier target = (Modifier) modifier;
        Composer c = (Composer) composer;
        ((Integer) changed).getClass();
        // The fixed group key wraps every remembered slot below so the runtime can match them
        // across recompositions; the endReplaceGroup before the return must stay paired with it,
        // or the composer's group stack is left unbalanced.
        c.startReplaceGroup(-102778667);
        Object scopeObj = c.rememberedValue();
        Object emptyMarker = Composer.Companion.getEmpty();
        // Slots start as the Empty sentinel, so the scope is created only on the first composition
        // and the stored instance is reused afterwards; the state below follows the same pattern
        // with null as its initial value.
        if (scopeObj == emptyMarker) {
            scopeObj = ComposeBridge.createScope(c);
            c.updateRememberedValue(scopeObj);
        }
        CoroutineScope scopeHandle = (CoroutineScope) scopeObj;
        Object stateObj = c.rememberedValue();
        if (stateObj == emptyMarker) {
            stateObj = ComposeBridge.mutableStateOf(null);
            c.updateRememberedValue(stateObj);
        }
        MutableState pointerState = (MutableState) stateObj;
        // The handler is given this State rather than the callbacks Function1 itself, and the
        // State takes part in the dirty check below.
        MutableState latestCallbacks = ComposeBridge.rememberUpdatedState(callbacks, c);
        boolean keyChanged = c.changed(pointerKey);
        Object disposer = c.rememberedValue();
        // The disposer is rebuilt on first composition or when the interaction source changes, and
        // disposableEffect is keyed on that same source.
        if (keyChanged || disposer == emptyMarker) {
            disposer = new PointerKeyDisposer(pointerState, 2, pointerKey);
            c.updateRememberedValue(disposer);
        }
        ComposeBridge.disposableEffect(pointerKey, (Function1) disposer, c);
        // Uses the non-short-circuit | on purpose: each changed or changedInstance call reads and
        // updates its own composer slot, so all three must run every time; with || a true first
        // result would skip the later slots and shift every slot read after them.
        boolean dirty = c.changedInstance(scopeHandle) | c.changed(pointerKey) | c.changed(latestCallbacks);
        Object handlerObj = c.rememberedValue();
        if (dirty || handlerObj == emptyMarker) {
            // The handler captures the scope, the shared pointerState, the source and the
            // callbacks state, and is rebuilt when any of the first, third or fourth changes.
            handlerObj = new PointerGestureHandler(scopeHandle, pointerState, pointerKey, latestCallbacks);
            c.updateRememberedValue(handlerObj);
        }
        PointerInputEventHandler handler = (PointerInputEventHandler) handlerObj;
        // pointerInput is keyed on pointerKey, so its suspending handler is restarted when the
        // interaction source changes.
        Modifier result = SuspendingPointerInputFilterKt.pointerInput(Modifier.Companion, pointerKey, handler);
        c.endReplaceGroup();
        return result;
    }

    @Override
    public final Object invoke(Object modifier, Object composer, Object changed) {
        switch (kind) {
            case 0: {
                Function1 subscribedDrama = (Function1) first;
                ContextMenuColors scope = (ContextMenuColors) second;
                ColumnScope columnScope = (ColumnScope) modifier;
                Composer c = (Composer) composer;
                int changedBits = (Integer) changed;
                // shouldExecute gets true when the bits under 0x11 differ from 16, and otherwise
                // lets the runtime skip if it can. Example: changedBits 16 gives 16 & 0x11 = 16,
                // so the first argument is false and the group may be skipped; 17 gives 17, so the
                // body runs. Every other kind with this mask test works the same way; kind 13
                // widens the mask to 0x13.
                if (c.shouldExecute((changedBits & 0x11) != 16, changedBits & 1)) {
                    Object localObj = c.rememberedValue();
                    Object emptyMarker = Composer.Companion.getEmpty();
                    Object tmpObject = localObj;
                    // The ContentBuilder is created only once and kept in the slot, so later
                    // recompositions reuse the same object.
                    if (localObj == emptyMarker) {
                        localObj = new ContentBuilder();
                        tmpObject = localObj;
                        c.updateRememberedValue(localObj);
                    }
                    ContentBuilder contentBuilder = (ContentBuilder) tmpObject;
                    // Clearing before subscribedDrama runs is required because the builder
                    // survives recompositions; without it each pass would append the same entries
                    // again and render duplicates.
                    contentBuilder.entries.clear();
                    subscribedDrama.invoke(contentBuilder);
                    // Renders whatever entries subscribedDrama added in this pass, using the
                    // ContextMenuColors captured in second.
                    contentBuilder.render(scope, c, 0);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String stableId = (String) first;
                CollectionItem episodeTarget = (CollectionItem) second;
                LazyItemScope detailRoute = (LazyItemScope) modifier;
                Composer c = (Composer) composer;
                int dependencyChanged = (Integer) changed;
                detailRoute.getClass();
                if (c.shouldExecute((dependencyChanged & 0x11) != 16, dependencyChanged & 1)) {
                    String route = PlatformImages.resolve(stableId, PosterType.POSTER);
                    // A blank info string becomes null, so the detail content never receives
                    // whitespace-only text. Example: info "  " yields null, "Episode 3" passes
                    // through unchanged, and a null target yields null; a null info on a present
                    // target also stays null.
                    String info = (episodeTarget == null || (episodeTarget.info != null && StringsKt.isBlank(episodeTarget.info)))?
                            null : episodeTarget.info;
                    // Same rule for extra: a null target or a blank extra gives null, and any
                    // other value is passed as it is.
                    String boundValue = (episodeTarget == null || episodeTarget.extra != null && StringsKt.isBlank(episodeTarget.extra))?
                            null : episodeTarget.extra;
                    // The fourth argument is true only when both the target and stableId are null.
                    DramaDetailContent.render(route, info, boundValue, episodeTarget == null && stableId == null, c, 3072);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                String stableId = (String) first;
                PricingViewModel viewModel = (PricingViewModel) second;
                LazyItemScope listScope = (LazyItemScope) modifier;
                Composer c = (Composer) composer;
                int tmpInt = (Integer) changed;
                listScope.getClass();
                if (c.shouldExecute((tmpInt & 0x11) != 16, tmpInt & 1)) {
                    // The loadDrama method reference is rebuilt only when viewModel is a different
                    // instance, so errorState gets the same Function0 object across recompositions
                    // with the same model.
                    boolean entitled = c.changedInstance(viewModel);
                    Object previous = c.rememberedValue();
                    Object finalState = previous;
                    if (entitled || previous == Composer.Companion.getEmpty()) {
                        Object controller = new MethodReference(
                                0, viewModel, PricingViewModel.class, "loadDrama",
                                "loadDrama()V", 0, 5);
                        c.updateRememberedValue(controller);
                        finalState = controller;
                    }
                    // The double cast is needed because the slot returns Object; stableId is
                    // passed as the last argument of errorState.
                    ComposeBridge.errorState(
                            0, 7, (Function0) (FunctionReferenceImpl) finalState, c, null, stableId);
                } else c.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 3: {
                Function0 onSubmit = (Function0) first;
                MutableState inputText = (MutableState) second;
                ColumnScope columnScope = (ColumnScope) modifier;
                Composer c = (Composer) composer;
                int bitsChanged = (Integer) changed;
                columnScope.getClass();
                if (c.shouldExecute((bitsChanged & 0x11) != 16, bitsChanged & 1)) {
                    // The row fills the width and takes the shared horizontal padding; its
                    // children are spaced by Dimens.spacingSmall and aligned through
                    // VERTICAL_CENTER.
                    Modifier clickable2 = ComposeBridge.padding(
                            SizeKt.fillMaxWidth(Modifier.Companion, 1.0F),
                            Dimens.horizontalPadding);
                    float soundDefault = Dimens.spacingSmall;

                    Alignment.Horizontal logStage = Alignment.Companion.getStart();
                    Arrangement.Horizontal brandColor = ComposeBridge.spacedBy(soundDefault, true, logStage);
                    MeasurePolicy brand2 = ComposeBridge.rowMeasurePolicy(brandColor, ComposeBridge.VERTICAL_CENTER, c, 48);
                    // The composite key hash, the current local map and the materialized modifier
                    // are read before the node is started and are then written into it by the
                    // setters below.
                    int brandHash = Long.hashCode(c.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = c.getCurrentCompositionLocalMap();
                    Modifier husk = ComposedModifierKt.materializeModifier(c, clickable2);

                    // Node protocol: startReusableNode, then createNode with the ComposeUiNode
                    // constructor only while inserting or useNode to reuse the existing node, then
                    // the setters, the children, and endNode. Dropping endNode would leave the
                    // node open and unbalance the composer. Kinds 7, 8, 11, 14 and the default use
                    // the same sequence.
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    c.startReusableNode();
                    if (c.getInserting()) {
                        c.createNode(factory);
                    }
                    else c.useNode();

                    // The node receives the measure policy, resolved locals and key hash before
                    // reconcile runs the deactivated-node check and before the modifier is set.
                    ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), c, brand2);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), c, localMap);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), c, brandHash);
                    ComposeBridge.reconcile(c, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), c, husk);

                    String value = (String) inputText.getValue();
                    KeyboardOptions padding = ComposeBridge.keyboardOptions(0, 4, 119);

                    // The ClickHandler built from onSubmit is rebuilt only when onSubmit changes,
                    // and it is handed to sendActions as the keyboard action.
                    boolean keyChanged = c.changed(onSubmit);
                    Object previousHandler = c.rememberedValue();
                    if (keyChanged || previousHandler == Composer.Companion.getEmpty()) {
                        previousHandler = new ClickHandler(1, onSubmit);
                        c.updateRememberedValue(previousHandler);
                    }

                    KeyboardActions actions = ComposeBridge.sendActions(null, null, (Function1) previousHandler, 31);

                    // Copies the shared body style with the theme's onBackground colour read from
                    // LOCAL_COLORS, so the input text follows the current palette.
                    TextStyle style = ComposeBridge.copy(
                            (TextStyle) ComposeBridge.INSTANCE.bodyStyle,
                            ((ColorPalette) c.consume(AppThemeKt.LOCAL_COLORS)).onBackground,
                            0L, null, null, 0L, 0, 0L, null, null, 16777214
                    );

                    // A weight of 1 with fill true gives the text field the width left in the row
                    // after the send button.
                    LayoutWeightElement config = new LayoutWeightElement(1.0F, true);

                    // The value-change handler is built with the same inputText that supplies
                    // value above, and it is rebuilt only when a different state object is
                    // captured.
                    boolean inputChanged = c.changed(inputText);
                    Object prevState = c.rememberedValue();
                    Object inputState = prevState;
                    if (inputChanged || prevState == Composer.Companion.getEmpty()) {
                        inputState = new ValueChangeHandler(inputText, 7);
                        c.updateRememberedValue(inputState);
                    }

                    // rememberComposableLambda under key 970905494 keeps the CommentInputLambda
                    // wrapper as the same object across recompositions.
                    ComposeBridge.textField(value, (Function1) inputState, config, false,
                            style, padding, actions,
                            true, 0, 0, null,
                            null, null, null,
                            (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(970905494, true, new CommentInputLambda(inputText, 1), c, 0),
                            c, 102236160, 196608,
                            32280);

                    // The send button shows the drama_detail_comment_send string and receives
                    // onSubmit directly as its click action.
                    ComposeBridge.textButton(StringResources_androidKt.stringResource(R.string.drama_detail_comment_send, c, 0),
                            null, null, false, onSubmit, c, 0, 30);
                    // Closes the row node opened by startReusableNode; the text field and the
                    // button above are its children.
                    c.endNode();
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                ChapterInfo comment = (ChapterInfo) first;
                State expandedState = (MutableState) second;
                RowScope rowScope = (RowScope) modifier;
                Composer composer2 = (Composer) composer;
                int changedBits = (Integer) changed;
                rowScope.getClass();
                if (composer2.shouldExecute((changedBits & 0x11) != 16, changedBits & 1)) {
                    // The expanded flag picks one of two labels, each built inside its own group
                    // key, so switching state replaces one group's slots rather than mixing them.
                    boolean expanded = (Boolean) expandedState.getValue();
                    String text;
                    if (expanded)
                        text = ComposeBridge.groupString(composer2, 2037148973, R.string.comment_collapse,
                                composer2, false);
                    else {
                        composer2.startReplaceGroup(2037150496);
                        // Formats comment_replies with replyCount as its only argument; for
                        // example, a replyCount of 4 is passed as the single format value.
                        text = ComposeBridge.formatString(R.string.comment_replies, new Object[]{
                                        comment.replyCount }, composer2);
                        composer2.endReplaceGroup();
                    }
                    TextDialogKt.text(
                            text, null, 0L, 0L, null, 0L,
                            null, 0L, 0, false, 0, 0, null, null,
                            composer2, 0, 0, 0x3fffe);
                } else composer2.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 5: {
                DramaFollowsModel loadMoreState = (DramaFollowsModel) first;
                String cursor = (String) second;
                LazyItemScope itemScope = (LazyItemScope) modifier;
                Composer composer3 = (Composer) composer;
                int changedBits = (Integer) changed;
                itemScope.getClass();
                if (composer3.shouldExecute((changedBits & 0x11) != 16, changedBits & 1)) {
                    String label = StringResources_androidKt.stringResource(R.string.common_load_more, composer3, 0);

                    // Both checks run through | so each consumes its slot; the handler is rebuilt
                    // when the model instance or the cursor string changes, so a click always uses
                    // the cursor of the current composition.
                    boolean dirty = composer3.changedInstance(loadMoreState) | composer3.changed(cursor);
                    Object handler = composer3.rememberedValue();
                    if (dirty || handler == Composer.Companion.getEmpty()) {
                        handler = new LoadMoreHandler(loadMoreState, cursor, 1);
                        composer3.updateRememberedValue(handler);
                    }

                    // The load-more label is clickable and coloured with the palette accent, and a
                    // click runs the remembered LoadMoreHandler.
                    TextDialogKt.text(label, ComposeBridge.clickable(Modifier.Companion, false,
                                    null, null, (Function0) handler, 15),
                            ((ColorPalette) composer3.consume(AppThemeKt.LOCAL_COLORS)).accent,
                            0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            null, composer3, 0, 0, 0x3fff8);
                } else composer3.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 6: {
                Listener listener = (Listener) first;
                State tabState = (MutableState) second;
                LazyGridItemScope detailScope = (LazyGridItemScope) modifier;
                Composer composer4 = (Composer) composer;
                int changedBits = (Integer) changed;
                detailScope.getClass();
                if (composer4.shouldExecute((changedBits & 0x11) != 16, changedBits & 1)) {
                    // A null errorMessage becomes an empty string, so errorState never receives
                    // null text here.
                    String message = ((TabState) tabState.getValue()).errorMessage();
                    String text = message == null ? "" : message;

                    // retryCurrentTab is bound as a method reference on listener and kept until
                    // listener becomes a different instance.
                    boolean mainClazz = composer4.changedInstance(listener);
                    Object refId = composer4.rememberedValue();
                    if (mainClazz || refId == Composer.Companion.getEmpty()) {
                        MethodReference ref = new MethodReference(
                                0, listener, Listener.class, "retryCurrentTab",
                                "retryCurrentTab()V", 0, 11);
                        composer4.updateRememberedValue(ref);
                        refId = ref;
                    }

                    ComposeBridge.errorState(0, 7, (Function0) (FunctionReferenceImpl) refId, composer4,
                            null, text);
                } else composer4.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 7: {
                InfoState infoState = (InfoState) first;
                State stateReadOnly = (MutableState) second;
                LazyItemScope packageClass = (LazyItemScope) modifier;
                Composer composer5 = (Composer) composer;
                int lifecycleState = (Integer) changed;

                packageClass.getClass();
                if (composer5.shouldExecute((lifecycleState & 0x11) != 16, lifecycleState & 1)) {
                    // The box is full width with a minimum height of 48; the NaN maximum leaves
                    // heightIn without an upper bound.
                    Modifier imagePainter2 = ComposeBridge.heightIn(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 48.0F, Float.NaN);

                    // ActionHandler wraps infoState and is kept until infoState becomes a
                    // different instance; clicking the box runs it.
                    boolean boxDirty = composer5.changedInstance(infoState);
                    Object nextResult = composer5.rememberedValue();
                    if (boxDirty || nextResult == Composer.Companion.getEmpty()) {
                        nextResult = new ActionHandler(11, infoState);
                        composer5.updateRememberedValue(nextResult);
                    }
                    Modifier clickPainter = ComposeBridge.clickable(imagePainter2, false, null, null,
                            (Function0) nextResult, 15);

                    // The content is centred in a box whose node goes through the same
                    // create-or-reuse sequence as the row in kind 3.
                    MeasurePolicy defaultAccentColor = BoxKt.maybeCachedBoxMeasurePolicy(ComposeBridge.CENTER, false);
                    int hashCodeNeo = Long.hashCode(composer5.getCompositeKeyHashCode());
                    CompositionLocalMap hashCodePool = composer5.getCurrentCompositionLocalMap();
                    Modifier imagePainter3 = ComposedModifierKt.materializeModifier(composer5, clickPainter);

                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer5.startReusableNode();
                    if (composer5.getInserting()) composer5.createNode(nodeFactory);
                    else composer5.useNode();

                    ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer5, defaultAccentColor);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer5, hashCodePool);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer5, hashCodeNeo);
                    ComposeBridge.reconcile(composer5, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer5, imagePainter3);

                    // Shows the status message, a middle dot and the common_retry string. Example:
                    // the message "Timeout" shows "Timeout · " followed by the retry text; Java
                    // string concatenation turns a null message into "null".
                    TextDialogKt.text(((StatusState) stateReadOnly.getValue()).message + " \u00b7 "
                                    + StringResources_androidKt.stringResource(R.string.common_retry, composer5, 0),
                            null, ((ColorPalette) composer5.consume(AppThemeKt.LOCAL_COLORS)).accent, 0L, null,
                            0L, null, 0L, 0, false, 0, 0, null, null, composer5,
                            0, 0, 262138);
                    composer5.endNode();
                } else composer5.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 8: {
                Modifier pillModifier = (Modifier) first;
                String label = (String) second;
                BoxScope holder = (BoxScope) modifier;
                Composer composer6 = (Composer) composer;
                int changedBits = (Integer) changed;
                holder.getClass();
                if (composer6.shouldExecute((changedBits & 0x11) != 16, changedBits & 1)) {
                    Brush defaultPadding = BagBridge.highlight;
                    // A radius of 999 exceeds half of any expected height, and rounded corner
                    // shapes clamp the radius, so both ends of the pill become semicircles.
                    RoundedCornerShape shape = ComposeBridge.roundedCornerShape(999.0F);
                    ProvidableCompositionLocal colorKey = AppThemeKt.LOCAL_COLORS;
                    ColorPalette colors = (ColorPalette) composer6.consume(colorKey);
                    // Adds a minimum height of 44 to the caller's modifier, with no maximum.
                    Modifier padded = ComposeBridge.heightIn(pillModifier, 44.0F, Float.NaN);
                    boolean dark = colors.isDark;
                    Modifier base = Modifier.Companion;
                    Modifier shadowModifier;
                    Modifier borderBase;
                    // Dark palettes get no shadow; light ones get a 24-unit shadow that uses the
                    // accent at 0.3 alpha and BASE at 0.08 alpha.
                    if (dark) {
                        shadowModifier = base;
                        borderBase = shadowModifier;
                    } else {
                        long shadowColor = ComposeBridge.copy(colors.accent, 0.3F);
                        shadowModifier = ComposeBridge.shadow(base, 24.0F, shape,
                                ComposeBridge.copy(ComposeBridge.BASE, 0.08F), shadowColor, 4);
                        borderBase = base;
                    }
                    // Chain order: height limit, shadow, clip to the capsule, surface background,
                    // then a 1-unit OUTLINE border in dark mode or an outline in BASE at 0.08
                    // alpha in light mode, and finally inner padding of 16 and 10. The shadow
                    // precedes the clip, so it is drawn outside the clipped shape.
                    Modifier rounded = ComposeBridge.padding(
                            UiHelpers.background(ComposeBridge.clip(padded.then(shadowModifier), shape),
                                    colors.surface, ComposeBridge.DEFAULT_SHAPE)
                                    .then(colors.isDark
                                            ? ComposeBridge.border(borderBase, 1.0F, ComposeBridge.OUTLINE, shape)
                                            : ComposeBridge.outline(borderBase,
                                                    ComposeBridge.copy(ComposeBridge.BASE, 0.08F), shape)),
                            16.0F, 10.0F);
                    MeasurePolicy defaultColor = BoxKt.maybeCachedBoxMeasurePolicy(ComposeBridge.CENTER, false);
                    int hashCodeNew          = Long.hashCode(composer6.getCompositeKeyHashCode());
                    CompositionLocalMap hashCodeSeed = composer6.getCurrentCompositionLocalMap();
                    Modifier hashCodePoll  = ComposedModifierKt.materializeModifier(composer6, rounded);

                    Function0 nodeFactory    = ComposeUiNode.Companion.getConstructor();
                    composer6.startReusableNode();
                    if (composer6.getInserting()) composer6.createNode(nodeFactory);
                    else composer6.useNode();

                    ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer6, defaultColor);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer6, hashCodeSeed);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer6, hashCodeNew);
                    ComposeBridge.reconcile(composer6, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer6, hashCodePoll);

                    TextStyle issuedSsmlText = (TextStyle) ComposeBridge.INSTANCE.bodyStyle;
                    // The label uses the shared body style and the palette's onBackground colour.
                    TextDialogKt.text(label, null,
                            ((ColorPalette) composer6.consume(colorKey)).onBackground,
                            0L, null, 0L, null, 0L, 2, false, 2, 0,
                            null, issuedSsmlText, composer6, 0, 24960, 110586);
                    composer6.endNode();
                } else composer6.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 9: {
                String title = (String) first;
                TitleInfo titleInfo = (TitleInfo) second;
                LazyItemScope itemScope = (LazyItemScope) modifier;
                Composer composer7 = (Composer) composer;
                int changedBits = (Integer) changed;
                itemScope.getClass();
                if (composer7.shouldExecute((changedBits & 0x11) != 16, changedBits & 1)) {
                    // Only subtitle is read from the captured TitleInfo, so titleInfo must not be
                    // null for this kind.
                    ItemTitles.titleRow(title, titleInfo.subtitle, composer7, 0);
                } else composer7.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 10: {
                // Picks the snap target from the fling velocity and the current page offset.
                MeasureState circleindicatorstate = (MeasureState) first;
                // In this kind the three arguments are floats: modifier is the fling velocity,
                // composer the backward bound and changed the forward bound. Every path assigns
                // one of the two bounds, so the initial 0 is never returned.
                LayoutDirection canscrollbackward = (LayoutDirection) second;
                float flingstart = (Float) modifier;
                float backward = (Float) composer;
                float forward = (Float) changed;
                // canScrollBackward's answer is inverted only for a horizontal layout in
                // right-to-left direction; vertical layouts and left-to-right layouts keep it as
                // is.
                boolean backward2 = SearchScreenKt.canScrollBackward(circleindicatorstate, flingstart);
                boolean desiredBackward = (circleindicatorstate.layoutInfo().orientation == Orientation.Vertical
                        || canscrollbackward == LayoutDirection.Ltr) ? backward2 : !backward2;
                int pageSize = circleindicatorstate.layoutInfo().pageSize;
                // offsetFraction is averageItemSize divided by pageSize, forced to 0 when pageSize
                // is 0 so no division by zero occurs. remainder keeps only the fractional part,
                // with the sign of the value. Example: 2.7 gives remainder 0.7, and -1.3 gives
                // -0.3.
                float offsetFraction = pageSize == 0 ? 0.0f
                        : SearchScreenKt.averageItemSize(circleindicatorstate) / pageSize;
                float remainder = offsetFraction - (int) offsetFraction;
                // The velocity threshold is 400 converted by density.toPx. Below it id1 is 0 and
                // position decides; a positive velocity gives 1, the forward bound, and any other
                // velocity gives 2, the backward bound.
                int id1 = Math.abs(flingstart) < circleindicatorstate.density.toPx(400f) ? 0 :
                        (flingstart > 0f ? 1 : 2);
                float target = 0.0f;
                if (id1 == 0) {
                    // A remainder past half flips the choice, so a desired backward move returns
                    // the forward bound and the other way round. Example: remainder 0.7 with
                    // desiredBackward true gives forward.
                    if (Math.abs(remainder) > 0.5f) {
                        target = desiredBackward ? forward : backward;
                    } else {
                        float absFraction = Math.abs(offsetFraction);
                        SnapPosition snapPosition = SnapPositions.DEFAULT;
                        // Otherwise the threshold is the smaller of 56 converted to pixels and
                        // half the pageExtent, divided by pageExtent. At or past it the desired
                        // direction decides; below it the bound nearer zero wins. Example:
                        // pageExtent 400 and 56 converting to 147 give min(147, 200) / 400 =
                        // 0.3675; an offsetFraction of 0.2 is below that, so backward -80 and
                        // forward 320 choose backward. A pageExtent of 0 makes the ratio NaN or
                        // infinite, the test fails and the nearer bound wins.
                        boolean pickBackward = absFraction >= Math.abs(Math.min(
                                circleindicatorstate.density.toPx(56f),
                                circleindicatorstate.pageExtent() / 2f) / circleindicatorstate.pageExtent())
                                ? desiredBackward
                                : Math.abs(backward) < Math.abs(forward);
                        target = pickBackward ? backward : forward;
                    }
                } else if (id1 == 1) {
                    // Fast flings ignore the page position: a positive velocity goes to the
                    // forward bound and a negative one to the backward bound.
                    target = forward;
                } else if (id1 == 2) {
                    target = backward;
                }
                return target;
            }
            case 11: {
                Modifier boxModifier = (Modifier) first;
                ComposableLambdaImpl renderable = (ComposableLambdaImpl) second;
                BoxScope holder = (BoxScope) modifier;
                Composer c = (Composer) composer;
                int changedBits = (Integer) changed;
                holder.getClass();
                if (c.shouldExecute((changedBits & 0x11) != 16, changedBits & 1)) {
                    // Wraps boxModifier in a TOP_START box, and renderable is then composed inside
                    // it with BoxScopeInstance as its scope.
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(ComposeBridge.TOP_START, false);
                    int keyHash = Long.hashCode(c.getCompositeKeyHashCode());

                    CompositionLocalMap localMap = c.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(c, boxModifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    c.startReusableNode();
                    if (c.getInserting()) {
                        c.createNode(nodeFactory);
                    } else c.useNode();
                    ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), c, measurePolicy);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), c, localMap);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), c, keyHash);
                    ComposeBridge.reconcile(c, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), c, materialized);
                    renderable.invoke(BoxScopeInstance.INSTANCE, c, 6);
                    c.endNode();
                } else c.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 12: {
                ComposableLambdaImpl renderable = (ComposableLambdaImpl) first;
                State stateHolder = (MutableState) second;
                BoxScope searchScope = (BoxScope) modifier;
                Composer c1 = (Composer) composer;
                int changed1 = (Integer) changed;
                searchScope.getClass();
                if (c1.shouldExecute((changed1 & 0x11) != 16, changed1 & 1)) {
                    // The renderable content is composed first, so in this box the bitmap below is
                    // drawn on top of it.
                    renderable.invoke(c1, 6);

                    ImageSourceState source = (ImageSourceState) stateHolder.getValue();
                    // With no source, an empty group is still opened and closed under a key that
                    // differs by one from the other branch, so the two states keep separate group
                    // structures.
                    if (source == null) {
                        c1.startReplaceGroup(951622519);
                        c1.endReplaceGroup();
                    } else {
                        boolean handedOff = source.handedOff;
                        c1.startReplaceGroup(951622520);
                        // Alpha targets 0 once the source is handed off and 1 before that,
                        // animated by a tween of 120 under the label episodeFrameHandoff, so the
                        // frame fades out rather than disappearing at once.
                        float targetAlpha = handedOff ? 0.0F : 1.0F;
                        State alphaState = ComposeBridge.animateFloat(targetAlpha,
                                ComposeBridge.tween(120, 2, ComposeBridge.EASING),
                                "episodeFrameHandoff", c1, 3072, 20);
                        Bitmap imageBitmap = source.bitmap;
                        AndroidImageBitmap result = new AndroidImageBitmap(imageBitmap);
                        Modifier elem = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);

                        // The graphicsLayer block holds the alpha State and is rebuilt only when
                        // that State object changes.
                        boolean alphaChanged = c1.changed(alphaState);
                        Object layerBlock = c1.rememberedValue();
                        if (alphaChanged || layerBlock == Composer.Companion.getEmpty()) {
                            layerBlock = new DrawerHandler(alphaState, 2);
                            c1.updateRememberedValue(layerBlock);
                        }

                        // The bitmap is wrapped as an AndroidImageBitmap on each composition,
                        // fills the box and is scaled with FIT.
                        ComposeBridge.image(result, null, GraphicsLayerModifierKt.graphicsLayer(elem, (Function1) layerBlock),
                                ComposeBridge.FIT, c1, 24624);

                        Boolean composeModifier = handedOff;
                        boolean sourceChanged = c1.changedInstance(source);
                        Object effect = c1.rememberedValue();
                        if (sourceChanged || effect == Composer.Companion.getEmpty()) {
                            effect = new RefreshAction(source, stateHolder, null, 28);
                            c1.updateRememberedValue(effect);
                        }

                        // The effect is keyed on source and its handedOff flag, and RefreshAction
                        // receives the source together with stateHolder, the same state this
                        // branch reads.
                        ComposeBridge.launchedEffect(source, composeModifier, (Function2) effect, c1);
                        c1.endReplaceGroup();
                    }
                } else c1.skipToGroupEnd();

                return Unit.INSTANCE;
            }
            case 13: {
                LoginState state = (LoginState) first;
                Function0 event = (Function0) second;
                BoxScope route = (BoxScope) modifier;
                Composer content = (Composer) composer;
                int anchorBits = (Integer) changed;

                route.getClass();
                // Fills in the scope's changed bits when the caller left them unset, meaning the
                // bits under 6 are 0: 4 if route changed and 2 if it is the same. Example:
                // anchorBits 0 with an unchanged route becomes 2, and 2 & 0x13 = 2, which is not
                // 18, so the body runs.
                if ((anchorBits & 6) == 0) anchorBits |= content.changed(route) ? 4 : 2;

                if (content.shouldExecute((anchorBits & 0x13) != 18, anchorBits & 1)) {
                    // The close button is disabled while state.loading is true, is aligned to the
                    // top end of the box, carries the test tag recovery.close and calls event on
                    // click.
                    boolean enabled = !state.loading;
                    ComposeBridge.iconButton(event,
                            ComposeBridge.testTag(route.align(Modifier.Companion, ComposeBridge.TOP_END), "recovery.close"),
                            enabled, null, null, ComposeBridge.closeIcon, content, 1572864, 56);
                } else content.skipToGroupEnd();

                return Unit.INSTANCE;
            }
            case 14: {
                ReaderViewModel vm = (ReaderViewModel) first;
                State state6 = (MutableState) second;
                LazyItemScope owner = (LazyItemScope) modifier;
                Composer lcn = (Composer) composer;
                int bn = (Integer) changed;

                owner.getClass();
                if (lcn.shouldExecute((bn & 0x11) != 16, bn & 1)) {
                    Modifier pointer = ComposeBridge.heightIn(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 48.0F, Float.NaN);
                    // SwitchTask wraps vm and is kept until vm becomes a different instance; it is
                    // the click action of the full-width box with a minimum height of 48.
                    boolean vmChanged = lcn.changedInstance(vm);
                    Object retryHandler = lcn.rememberedValue();
                    if (vmChanged || retryHandler == Composer.Companion.getEmpty()) {
                        retryHandler = new SwitchTask(23, vm);
                        lcn.updateRememberedValue(retryHandler);
                    }

                    Modifier clickPainter = ComposeBridge.clickable(pointer, false, null, null,
                            (Function0) retryHandler, 15);
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(ComposeBridge.CENTER, false);

                    int identityHashCode = Long.hashCode(lcn.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = lcn.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(lcn, clickPainter);

                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    lcn.startReusableNode();
                    if (lcn.getInserting()) {
                        lcn.createNode(nodeFactory);
                    } else {
                        lcn.useNode();
                    }

                    ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), lcn, measurePolicy);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), lcn, localMap);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), lcn, identityHashCode);
                    ComposeBridge.reconcile(lcn, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), lcn, materialized);

                    // Same message, dot and retry label as kind 7, built here from
                    // StarPostUiState.message.
                    TextDialogKt.text(((StarPostUiState) state6.getValue()).message + " \u00b7 "
                                    + StringResources_androidKt.stringResource(R.string.common_retry, lcn, 0),
                            null, ((ColorPalette) lcn.consume(AppThemeKt.LOCAL_COLORS)).accent,
                            0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, lcn, 0, 0, 0x3fffa);
                    lcn.endNode();
                } else {
                    lcn.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                // Kind 15 comes from the two-argument constructor, so second holds the Function0
                // and first holds the Function1.
                Function0 clickAction = (Function0) second;
                Function1 lambda = (Function1) first;

                Modifier imgModifier = (Modifier) modifier;
                Composer composer9 = (Composer) composer;
                ((Integer) changed).getClass();

                // All remembered slots of this kind sit in this fixed group and are read in the
                // order written; endReplaceGroup before the return closes the group.
                composer9.startReplaceGroup(759876635);
                Object rememberedState = composer9.rememberedValue();
                Object emptyMarker = Composer.Companion.getEmpty();
                if (rememberedState == emptyMarker) {
                    // Wraps clickAction into a State through ComposeBridge.derived; the slot is
                    // filled only when empty, so this runs once per group lifetime.
                    rememberedState = ComposeBridge.derived(clickAction);
                    composer9.updateRememberedValue(rememberedState);
                }

                State readOnlyState = (State) rememberedState;
                Object remembered = composer9.rememberedValue();
                if (remembered == emptyMarker) {
                    // The Animatable starts at the derived state's current Offset and is created
                    // only once, with CONVERTER and a visibility threshold built from THRESHOLD.
                    Offset initial = (Offset) readOnlyState.getValue();
                    long packed = initial.getPackedValue();
                    TwoWayConverter converter = ComposeBridge.CONVERTER;
                    long threshold = ComposeBridge.THRESHOLD;
                    Offset visibilityThreshold = (Offset) ComposeBridge.offsetOf(threshold);
                    remembered = ComposeBridge.animatable(initial, converter, visibilityThreshold, 8);
                    composer9.updateRememberedValue(remembered);
                }
                Animatable animatable = (Animatable) remembered;

                boolean animatableChanged = composer9.changedInstance(animatable);
                Object animationJob = composer9.rememberedValue();
                // BoundsAnimationJob receives both the derived state and the animatable;
                // launchedEffectWith is keyed on Unit, and the job is rebuilt only when the
                // animatable instance changes.
                if (animatableChanged || animationJob == emptyMarker) {
                    animationJob = new BoundsAnimationJob(readOnlyState, animatable, null, 4);
                    composer9.updateRememberedValue(animationJob);
                }
                ComposeBridge.launchedEffectWith((Function2) animationJob, composer9, Unit.INSTANCE);

                // asState exposes the animatable's current value as a State; the OffsetProvider
                // built on it is rebuilt only when that State object changes.
                State valueState = animatable.asState();
                boolean valueChanged = composer9.changed(valueState);
                Object offsetProvider = composer9.rememberedValue();
                if (valueChanged || offsetProvider == emptyMarker) {
                    offsetProvider = new OffsetProvider(valueState, 7);
                    composer9.updateRememberedValue(offsetProvider);
                }
                // lambda receives a Function0 rather than an Offset, and the Modifier it returns
                // becomes the result of invoke.
                Modifier result = (Modifier) lambda.invoke((Function0) offsetProvider);
                composer9.endReplaceGroup();
                return result;
            }
            case 16: {
                // Here the arguments are not composable: modifier is a FontRequest, composer and
                // changed give the span start and end, first is the Spannable to mark, and second
                // carries the TypefaceLoader in its payload.
                Spannable text = (Spannable) first;
                DispatchFunction2 finalSpanStart = (DispatchFunction2) second;
                FontRequest this_ = (FontRequest) modifier;
                int finalSpanEnd = (Integer) composer;
                int typefaceStyle = (Integer) changed;
                FontFamilyRef family = this_.fontFamily;
                FontWeight weight = this_.fontWeight;
                // Missing request fields fall back before resolving: a null weight becomes NORMAL,
                // a null style becomes 0 and a null synthesis becomes 65535.
                FontWeight resolvedWeight = weight == null ? FontWeight.NORMAL : weight;
                FontStyleValue style = this_.fontStyle;
                int styleValue = style != null ? style.value : 0;
                FontSynthesisValue synthesis = this_.fontSynthesis;
                int synthesisValue = synthesis != null ? synthesis.value : 65535;
                TypefaceLoader owner = (TypefaceLoader) finalSpanStart.payload;
                LoadResult result = ((FontResolver) owner.resolver).resolve(family, resolvedWeight, styleValue,
                        synthesisValue);
                Typeface typeface;
                // result is declared as LoadResult, so this branch runs only when resolve returned
                // null; a CacheEntry2 built from it and the previous head is stored as
                // owner.resolvedChain, and its value is used.
                if (!(result instanceof LoadResult)) {
                    CacheEntry2 previous = owner.resolvedChain;
                    Object resolved = (owner.resolvedChain = new CacheEntry2(result, previous)).value;
                    // getClass on a null value throws NullPointerException, so a missing typeface
                    // stops here before any span is set; the same check guards the other branch.
                    resolved.getClass();
                    typeface = (Typeface) resolved;
                } else {
                    Object value = result.value;
                    value.getClass();
                    typeface = (Typeface) value;
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
                // the range does not take the typeface. The start comes from composer and the end
                // from changed, and setSpan rejects an end that comes before the start.
                text.setSpan(new TypefaceSpan(1, typeface), finalSpanEnd, typefaceStyle, 33);
                return Unit.INSTANCE;
            }
            case 17: {
                RetryState statePrevious = (RetryState) first;
                State error = (MutableState) second;
                LazyGridItemScope baseModifier = (LazyGridItemScope) modifier;
                Composer composer11 = (Composer) composer;
                int fVar = (Integer) changed;
                baseModifier.getClass();
                if (composer11.shouldExecute((fVar & 0x11) != 16, fVar & 1)) {
                    // A null message becomes an empty string before it reaches errorState.
                    String message = ((ErrorState) error.getValue()).message;
                    String text = message == null ? "" : message;

                    // The retry method reference on statePrevious is rebuilt only when
                    // statePrevious becomes a different instance.
                    boolean isChanged = composer11.changedInstance(statePrevious);
                    Object composeCurrent = composer11.rememberedValue();
                    if (isChanged || composeCurrent == Composer.Companion.getEmpty()) {
                        MethodReference item = new MethodReference(0, statePrevious,
                                RetryState.class, "retry", "retry()V", 0, 13);
                        composer11.updateRememberedValue(item);
                        composeCurrent = item;
                    }

                    ComposeBridge.errorState(0, 7, (Function0) (FunctionReferenceImpl) composeCurrent, composer11,
                            null, text);
                }
                else composer11.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 18:
                return pointerInputContent(modifier, composer, changed);
            case 19: {
                List items = (List) first;
                Function2 route2 = (Function2) second;
                LazyItemScope owner2 = (LazyItemScope) modifier;
                Composer composer13 = (Composer) composer;
                int righthandside = (Integer) changed;

                owner2.getClass();
                if (composer13.shouldExecute((righthandside & 0x11) != 16, righthandside & 1)) {
                    // Renders one episode index per element of items, and each element must be a
                    // WatchHistoryEntry or the loop fails with ClassCastException. Slots are
                    // consumed in iteration order, so handlers are matched by position and rebuilt
                    // when route2 changes or a different entry object sits at that position.
                    for (WatchHistoryEntry episode3 : (Iterable<WatchHistoryEntry>) items) {
                        int number = episode3.episode;
                        boolean watched = episode3.isExtra;
                        boolean dirty = composer13.changed(route2) | composer13.changedInstance(episode3);
                        Object obj = composer13.rememberedValue();
                        if (dirty || obj == Composer.Companion.getEmpty()) {
                            obj = new EpisodeClickHandler(route2, 20, episode3);
                            composer13.updateRememberedValue(obj);
                        }
                        // The entry's episode number comes first and its isExtra flag is passed as
                        // the last argument.
                        AppUiUtils.renderEpisodeIndex(number, 0, (Function0) obj, composer13, watched);
                    }
                } else composer13.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            default: {
                // Any kind outside 0 to 19 lands here, so first must be a ListViewModel and second
                // must hold a ListUiState.
                ListViewModel listController = (ListViewModel) first;
                State errorState = (MutableState) second;
                LazyItemScope scope1 = (LazyItemScope) modifier;
                Composer composer14 = (Composer) composer;
                int changedFlags = (Integer) changed;
                scope1.getClass();
                if (composer14.shouldExecute((changedFlags & 0x11) != 16, changedFlags & 1)) {
                    Modifier clickHeight = ComposeBridge.heightIn(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 48.0F, Float.NaN);

                    // ListRetryHandler wraps listController and is rebuilt only when the
                    // controller instance changes; it becomes the click action of the full-width
                    // box with a minimum height of 48.
                    boolean needsRefresh = composer14.changedInstance(listController);
                    Object clickHandler = composer14.rememberedValue();
                    if (needsRefresh || clickHandler == Composer.Companion.getEmpty()) {
                        clickHandler = new ListRetryHandler(16, listController);
                        composer14.updateRememberedValue(clickHandler);
                    }

                    Modifier clickablePainter = ComposeBridge.clickable(clickHeight, false, null, null,
                            (Function0) clickHandler, 15);
                    MeasurePolicy accentColor = BoxKt.maybeCachedBoxMeasurePolicy(ComposeBridge.CENTER, false);

                    int cookieHashCode = Long.hashCode(composer14.getCompositeKeyHashCode());
                    CompositionLocalMap compositionContext = composer14.getCurrentCompositionLocalMap();
                    Modifier compositionState = ComposedModifierKt.materializeModifier(composer14, clickablePainter);

                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer14.startReusableNode();
                    if (composer14.getInserting()) {
                        composer14.createNode(nodeFactory);
                    } else composer14.useNode();

                    ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer14, accentColor);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer14, compositionContext);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer14, cookieHashCode);
                    ComposeBridge.reconcile(composer14, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer14, compositionState);

                    // The label is the list message, a middle dot and the common_retry string in
                    // the accent colour; endNode below closes the box that contains it.
                    TextDialogKt.text(((ListUiState) errorState.getValue()).message + " \u00b7 "
                                    + StringResources_androidKt.stringResource(R.string.common_retry, composer14, 0),
                            null, ((ColorPalette) composer14.consume(AppThemeKt.LOCAL_COLORS)).accent,
                            0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer14,
                            0, 0, 262138);
                    composer14.endNode();
                } else composer14.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
    }
}
