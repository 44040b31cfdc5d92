/*
 * Packs thirteen numbered lambda bodies plus a default into one class, selected by kind. Three
 * untyped slots (owner, content and extra) hold the captured values that each branch casts back.
 * Most branches take a Composer and changed flags and do one of three things: emit UI, remember a
 * callback, or forward to a MultiCaseParts function with fixed flags. Kind 9 instead takes two
 * floats and feeds scroll deltas to a ScrollingLogic, and kind 12 acts as a subcompose measure
 * block for a tab row. The constructors differ only in which kind they fix and how they map
 * arguments onto the three slots, so each caller must pass the types its kind casts to.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.unit.Dp;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import kotlin.collections.ArraysKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.compose.runtime.State;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.OnRemeasuredModifierKt;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.InlineClassHelperKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.gestures.ScrollingLogic;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TabPosition;
import androidx.compose.material3.Typography;
import androidx.navigation.NavController;
import coil.request.ImageRequest;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

import com.velsaren.VelsarenApp;
import com.velsaren.MainActivity;
import com.velsaren.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class MultiCaseComposable implements Function2 {

    /**
     * Fixed at construction. Any value outside 0 to 12 falls to the default update-button branch.
     */
    public final int kind;
    /**
     * owner, content and extra are cast per kind, so passing the wrong type for a kind only fails
     * at invoke time, with ClassCastException.
     */
    public final Object owner;
    public final Object content;
    public final Object extra;

    /**
     * Fixes kind 10: content is the inner composable, owner is the outer one, and extra is the
     * padding passed to contentHost.
     */
    public MultiCaseComposable(Function2 content, ComposableLambdaImpl owner, PaddingValues extra, int i) {
        this.kind = 10;
        this.content = content;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        int kind = this.kind;
        // Sentinel that rememberedValue returns when nothing has been stored in the slot yet;
        // comparing against it decides whether to build and store a new value.
        Object handle = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;

        Object owner = this.owner;
        Object extra = this.extra;
        Object content = this.content;

        switch (kind) {
            case 0: {
                Modifier painter = (Modifier) content;
                MutableState state = (MutableState) extra;
                ComposableLambdaImpl node = (ComposableLambdaImpl) owner;
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Remembered without keys, so the setter built on first composition is reused
                    // later even if this instance carries a different state.
                    Object existing = composer.rememberedValue();
                    if (existing == handle) {
                        existing = new StateSetterLambda(state, 1);
                        composer.updateRememberedValue(existing);
                    }

                    // onSizeChanged passes each new size to the remembered setter; keeping that
                    // setter stable avoids giving the modifier a new callback on every
                    // recomposition.
                    Modifier stableUpdater = OnRemeasuredModifierKt.onSizeChanged(painter, (Function1) existing);
                    MeasurePolicy localMap = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), true);
                    // Folds the long composite key into an int for the node's key field.
                    int compKey = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap persistentMap = composer.getCurrentCompositionLocalMap();
                    Modifier applied = ComposedModifierKt.materializeModifier(composer, stableUpdater);

                    ComposeUiNode.Companion.getClass();
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // Node emission order matters. Start the reusable node, create it when
                    // inserting or reuse it otherwise, then apply the policy, locals, key and
                    // modifier before composing content into it.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }

                    ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, localMap);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, persistentMap);
                    Integer key = compKey;
                    ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, key);
                    ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, applied);

                    // Composes the owner's content into the box node just configured.
                    MultiCaseParts.invokeContent(0, node, composer, true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }

            case 1: {
                ComposableLambdaImpl node = (ComposableLambdaImpl) owner;
                Modifier painter = (Modifier) content;
                ComposableLambdaImpl innerNode = (ComposableLambdaImpl) extra;
                Composer composer = (Composer) a;
                ((Integer) b).getClass();
                // Kinds 1, 2, 3, 4, 10 and 11 ignore the incoming flags beyond unboxing them,
                // which throws on null. They call their MultiCaseParts target again with a fixed
                // flag value passed through updateChangedFlags.
                MultiCaseParts.layoutContent(node, painter, innerNode, composer, RecomposeScopeImplKt.updateChangedFlags(391));
                return unit;
            }

            case 2: {
                Function0 callback = (Function0) content;
                Function0 callback2 = (Function0) extra;
                Function2 animations = (Function2) owner;
                Composer composer = (Composer) a;
                ((Integer) b).getClass();
                MultiCaseParts.callbackContent(callback, callback2, animations, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }

            case 3: {
                Modifier item = (Modifier) content;
                ImageRequest job = (ImageRequest) extra;
                ComposableLambdaImpl layoutNode = (ComposableLambdaImpl) owner;
                Composer composer = (Composer) a;
                ((Integer) b).getClass();
                MultiCaseParts.screenContent(item, job, layoutNode, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return unit;
            }

            case 4: {
                ContentCacheStore config = (ContentCacheStore) content;
                String id = (String) extra;
                Function0 list = (Function0) owner;
                Composer composer = (Composer) a;
                ((Integer) b).getClass();
                MultiCaseParts.preferenceRow(config, id, list, composer, RecomposeScopeImplKt.updateChangedFlags(9));
                return unit;
            }

            case 5: {
                ComposableLambdaImpl navNode = (ComposableLambdaImpl) owner;
                NavController navController = (NavController) content;
                MutableState expandedState = (MutableState) extra;
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Keyed on the NavController instance. A different controller rebuilds the
                    // reference, while a new expandedState alone keeps the old one.
                    boolean navChanged = composer.changedInstance(navController);
                    Object existing = composer.rememberedValue();
                    if (navChanged || existing == handle) {
                        existing = new NavigateReference(navController, expandedState);
                        composer.updateRememberedValue(existing);
                    }

                    // The remembered reference is handed to the navigation content with changed
                    // flags 0.
                    navNode.invoke((FunctionReferenceImpl) existing, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }

            case 6: {
                ThemeMode themeMode = (ThemeMode) content;
                VelsarenApp app = (VelsarenApp) extra;
                MainActivity activity = (MainActivity) owner;
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                int iVar = MainActivity.$stable;

                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Object stored = composer.rememberedValue();
                    // The theme flow is fetched once for this slot and kept, so getThemeMode is
                    // not called again on recomposition.
                    if (stored == handle) {
                        ContentCacheStore store = app.preferencesManager;
                        if (store == null) {
                            // Throws when preferencesManager has not been set on the app yet; the
                            // throw null after it is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
                            throw null;
                        }

                        stored = store.getThemeMode();
                        composer.updateRememberedValue(stored);
                    }

                    Flow m = (Flow) stored;
                    // Collected while the lifecycle is STARTED, on the IO dispatcher. Seeded from
                    // themeMode only on first composition; later values come from the flow.
                    Lifecycle lifecycleOwner = ((LifecycleOwner) composer.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner())).getLifecycle();
                    State collectingState = FlowExtKt.collectAsStateWithLifecycle(m, themeMode, lifecycleOwner, Lifecycle.State.STARTED, Dispatchers.getIO(), composer, 0, 0);

                    Configuration configuration = (Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
                    // UI_MODE_NIGHT_MASK is 0x30 and UI_MODE_NIGHT_YES is 0x20, so this is true
                    // only in system night mode; for example, uiMode 0x21 masks to 0x20, which is
                    // 32.
                    boolean isSystemDark = (configuration.uiMode & 0x30) == 32;

                    // Ordinal 0 follows the system, 1 forces light and 2 forces dark; any other
                    // value throws NoWhenBranchMatchedException. Reordering ThemeMode changes this
                    // mapping.
                    int stateIndex = ((ThemeMode) collectingState.getValue()).ordinal();
                    boolean darkModeToUse;
                    if (stateIndex != 0) {
                        if (stateIndex != 1) {
                            if (stateIndex != 2) {
                                throw new NoWhenBranchMatchedException();
                            }
                            darkModeToUse = true;
                        } else {
                            darkModeToUse = false;
                        }
                    } else {
                        darkModeToUse = isSystemDark;
                    }

                    // The same resolved flag goes into the content lambda and into AppTheme, so
                    // the content and the theme agree on dark mode.
                    AppContentLambda themeLambda = new AppContentLambda(app, activity, darkModeToUse, 0);
                    // rememberComposableLambda keeps one lambda instance across recompositions and
                    // updates the block it captures, so AppTheme receives a stable content
                    // parameter.
                    ComposableLambdaImpl composableLambda = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(1636079134, true, themeLambda, composer, 0);
                    AppThemeKt.AppTheme(darkModeToUse, (Function2) composableLambda, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }

            case 7: {
                Boolean canUnlock = (Boolean) content;
                Integer cost = (Integer) owner;
                MutableState viewMessage = (MutableState) extra;
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Emits a column node with top arrangement and start alignment, using the same
                    // sequence as kind 0; endNode closes it after both messages.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);

                    int key = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap state = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);

                    ComposeUiNode.Companion.getClass();
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }

                    ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, state);
                    Integer hashKey = key;
                    ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashKey);
                    ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier);

                    // The unlock line appears only when canUnlock is exactly TRUE and cost is
                    // positive. A null flag, a null cost or a cost of 0 all take the empty group.
                    if (!Intrinsics.areEqual(canUnlock, Boolean.TRUE) || cost == null || !(cost > 0)) {
                        composer.startReplaceGroup(-954717455);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-954823165);
                        // The cost is formatted into the string resource as its only argument.
                        String unlockMsg = ComposeBridge.stringResource(
                                R.string.unlock_action_whole,
                                new Object[]{cost},
                                composer
                        );
                        TextDialogKt.text(unlockMsg, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                        composer.endReplaceGroup();
                    }

                    // While the snapshot reports loading, a size 20 progress indicator replaces
                    // the message text.
                    if (((ListSnapshot) viewMessage.getValue()).isLoading) {
                        composer.startReplaceGroup(-954668506);
                        MultiCaseParts.progressIndicator(20.0f, 48, 5, composer, null);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-954581923);
                        String backendMsg = ((ListSnapshot) viewMessage.getValue()).errorMessage;
                        // A null errorMessage falls back to the text for ErrorType.UNKNOWN, so the
                        // non-loading branch always shows a message.
                        String displayMsg = backendMsg == null
                                ? ComposeHelpersKt.messageForErrorType(ErrorType.UNKNOWN)
                                : backendMsg;

                        TextDialogKt.text(displayMsg, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                        composer.endReplaceGroup();
                    }
                    // Closes the column node opened by startReusableNode above.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }


            case 8: {
                Typography typographyDef = (Typography) content;
                ColorPalette colors = (ColorPalette) extra;
                String url = (String) owner;
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2 ? true : false, changed & 1)) {
                    TextStyle typography = (TextStyle) typographyDef.getBodyMedium();
                    // The url is drawn in the palette's accent color with the body medium style,
                    // both taken from captured values rather than from composition locals.
                    TextDialogKt.text(url, null, colors.accent, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, typography, composer, 0, 24960, 110586);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }


            case 9: {
                Ref.FloatRef inner = (Ref.FloatRef) content;
                ScrollingLogic revisedCollection = (ScrollingLogic) extra;
                ScrollingLogic availableItems = (ScrollingLogic) owner;
                // Only the first float drives the scroll; the second is only unboxed, which throws
                // on null.
                float velocityThreshold = (Float) a;
                ((Float) b).getClass();
                // a is the new absolute position, and the delta is taken from the last tracked
                // inner.element. inner.element advances only by what the outer controller consumed, so
                // any remainder is retried next call. For example, from 10 to 25 the delta is 15;
                // if 12 is consumed, inner.element becomes 22.
                long scrollDelta = MultiCaseParts.toOffset(revisedCollection, revisedCollection.reverseIfNeeded(velocityThreshold - inner.element));
                ScrollingLogic outer = availableItems;
                // The consumed amount is converted back to a float and passed through
                // reverseIfNeeded again, so it matches the direction of the incoming position
                // before being added.
                float outerScalar = revisedCollection.reverseIfNeeded(MultiCaseParts.toFloat(revisedCollection, MultiCaseParts.performRawScroll(outer, scrollDelta)));
                inner.element += outerScalar;
                return unit;
            }

            case 10: {
                Function2 inner = (Function2) content;
                ComposableLambdaImpl outerSpec = (ComposableLambdaImpl) owner;
                PaddingValues extraSpec = (PaddingValues) extra;
                Composer composer = (Composer) a;
                ((Integer) b).getClass();
                MultiCaseParts.contentHost(inner, outerSpec, extraSpec, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }

            case 11: {
                Modifier qrCheckpoint = (Modifier) content;
                String activeSection = (String) extra;
                Function0 focusManager = (Function0) owner;
                Composer composer = (Composer) a;
                ((Integer) b).getClass();
                MultiCaseParts.inputField(qrCheckpoint, activeSection, focusManager, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }

            case 12: {
                ComposableLambdaImpl spec = (ComposableLambdaImpl) owner;
                Function2 content2 = (Function2) content;
                Function3 tabIndex = (Function3) extra;
                SubcomposeMeasureScope scope = (SubcomposeMeasureScope) a;
                Constraints constraints = (Constraints) b;
                // Total width to share. Each tab gets an equal integer share; for example, 1000 px
                // over 3 tabs gives 333 px each and leaves 1 px unused.
                int widthPx = MultiCaseParts.maxWidth(constraints);

                // Subcomposes the tab slot once; the resulting measurables set both the tab count
                // and the per-tab sizes.
                List modifiers = scope.subcompose(TabSlots.Tabs, (Function2) spec);
                int count = modifiers.size();
                Ref.IntRef width = new Ref.IntRef();
                // With no tabs, width stays 0, the height stays 0, and the layout is empty at full
                // width.
                if (count > 0) {
                    width.element = widthPx / count;
                }

                // Row height is the tallest maximum intrinsic height at the shared width; for
                // example, tabs reporting 40, 48 and 44 give 48.
                Number currentHeight = 0;
                int idx = 0;
                int total = modifiers.size();
                while (idx < total) {
                    Measurable measurable = (Measurable) modifiers.get(idx);
                    idx++;
                    int headerH = currentHeight.intValue();
                    currentHeight = Math.max(measurable.maxIntrinsicHeight(width.element), headerH);
                }
                int containerHeight = currentHeight.intValue();

                ArrayList placeablesList = new ArrayList<>(modifiers.size());
                int lastIndex = modifiers.size();
                for (int i = 0; i < lastIndex; i++) {
                    Measurable item = (Measurable) modifiers.get(i);
                    int maxX = width.element;
                    // Rejects a negative width or height before fixed constraints are built from
                    // them.
                    if (maxX < 0 || containerHeight < 0) {
                        InlineClassHelperKt.throwIllegalArgumentException("maxWidth must be >= than minWidth,\nmaxHeight must be >= than minHeight,\nminWidth and minHeight must be >= 0");
                    }
                    // Each tab is measured with exact width and height, so every placeable is the
                    // shared width by the row height.
                    Object placed = MultiCaseParts.measureFixed(item, maxX, maxX, containerHeight, containerHeight);
                    placeablesList.add(placed);
                }

                ArrayList<TabPosition> animationsList = new ArrayList<>(count);
                for (int tabIdx = 0; tabIdx < count; tabIdx++) {
                    Measurable labelMeasurable = (Measurable) modifiers.get(tabIdx);
                    // Indicator width is the tab's minimum intrinsic width, capped at the shared
                    // width and converted to dp, minus the inset on both sides.
                    float rawTabW = MultiCaseParts.toDp(scope, Math.min(labelMeasurable.minIntrinsicWidth(containerHeight), width.element)) - (2.0f * TabDefaults.INDICATOR_INSET);
                    Dp tabDp = MultiCaseParts.dp(rawTabW);
                    Dp minLimit = MultiCaseParts.dp(24.0f);
                    // Floors the indicator width at 24 dp, so even a very narrow label keeps a
                    // visible indicator.
                    Dp finalTabDp = ((Comparable) tabDp).compareTo(minLimit) < 0 ? minLimit : tabDp;
                    // Tab left edges are multiples of the shared width; for example, 120 dp tabs
                    // start at 0, 120 and 240 dp.
                    float xOffset = MultiCaseParts.toDp(scope, width.element) * tabIdx;
                    TabPosition animation = MultiCaseParts.tabPosition(xOffset, MultiCaseParts.toDp(scope, width.element), finalTabDp.getValue());
                    animationsList.add(animation);
                }

                // The placement block receives the placeables, tab positions, sizes and remaining
                // content; placement itself happens there during layout.
                TabPlacementBlock pagerMeasurePolicy = new TabPlacementBlock(placeablesList, scope, content2, width, constraints, containerHeight, tabIndex, animationsList, widthPx);
                Map flags = MapsKt.emptyMap();
                // Reports the full constraint width and the tallest tab height, with no alignment
                // lines.
                return scope.layout(widthPx, containerHeight, flags, pagerMeasurePolicy);
            }

            default: {
                UpdateFlow v = (UpdateFlow) content;
                Context configuration = (Context) extra;
                DownloadConfig configField = (DownloadConfig) owner;
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2 ? true : false, changed & 1)) {
                    // The non-short-circuit | makes changedInstance run for all three keys, so
                    // each records its slot, and any change rebuilds the listener.
                    boolean changedState = composer.changedInstance(v) | composer.changedInstance(configuration) | composer.changedInstance(configField);
                    Object listener = composer.rememberedValue();
                    if (changedState || listener == handle) {
                        listener = new UpdateActionLambda(v, configuration, configField, 24);
                        composer.updateRememberedValue(listener);
                    }

                    Function0 updateObserver = (Function0) listener;
                    // The remembered listener becomes the click handler of an icon button that
                    // shows the shared default icon.
                    IconButtonKt.IconButton(updateObserver, null, false, null, null, null, MultiCaseParts.DEFAULT_ICON, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Fixes kind 1: owner and extra are composables, and content is the modifier passed to
     * layoutContent.
     */
    public MultiCaseComposable(ComposableLambdaImpl owner, Modifier content, ComposableLambdaImpl extra, int i) {
        this.kind = 1;
        this.owner = owner;
        this.content = content;
        this.extra = extra;
    }

    /**
     * Takes the kind explicitly with a composable owner; the caller must supply content and extra
     * of the types that kind casts to.
     */
    public MultiCaseComposable(int kind, ComposableLambdaImpl owner, Object content, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.content = content;
        this.extra = extra;
    }

    /**
     * Fixes kind 7: content is the unlock flag, owner is the cost, and extra is the state holding
     * the list snapshot.
     */
    public MultiCaseComposable(Boolean content, Integer owner, MutableState extra) {
        this.kind = 7;
        this.content = content;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * The kind is chosen by the caller, with a Function0 owner, which is the type kinds 4 and 11
     * cast it to.
     */
    public MultiCaseComposable(Object content, Object extra, Function0 owner, int i, int kind) {
        this.kind = kind;
        this.content = content;
        this.extra = extra;
        this.owner = owner;
    }

    /**
     * Most general form. The argument order is content, extra, owner and then kind, which differs
     * from the other constructors.
     */
    public MultiCaseComposable(Object content, Object extra, Object owner, int kind) {
        this.kind = kind;
        this.content = content;
        this.extra = extra;
        this.owner = owner;
    }
}
