package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.velsaren.R;

import java.util.List;

public abstract class QualityMenuHelpers {
    public static SharedStateHolder sharedState;

    /** Shows the current quality label and, when a player is present, the quality selection sheet. */
    public static final void QualityMenu(PlayerState playerState, PlayerSettingsViewModel viewModel, Modifier modifier, Composer composer, int i) {
        int i2;
        Modifier modifier2;
        // The restart group wraps the whole body, so recomposition can re-run this function by
        // itself through the block set at the end.
        composer.startReplaceGroup(-2017276906);
        // The two low bits of i record whether the caller already knows if playerState changed.
        // When they are clear, compare it here: 4 means changed and 2 means unchanged.
        if ((i & 6) == 0) {
            i2 = i | (composer.changedInstance(playerState) ? 4 : 2);
        } else {
            i2 = i;
        }
        // Bits 16 and 32 hold the same information for viewModel. Bit 64 chooses an instance
        // comparison over an equality comparison.
        if ((i & 48) == 0) {
            i2 |= ((i & 64) == 0 ? composer.changed(viewModel) : composer.changedInstance(viewModel)) ? 32 : 16;
        }
        // Setting 384 fills the modifier's slot, so that argument never forces a run by itself.
        int i3 = i2 | 384;
        // The body is skipped only when playerState and viewModel both compared unchanged (bits 2
        // and 16) and bit 1 does not request a forced run.
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            boolean playerChanged = composer.changed(playerState);
            Object rememberedValue = composer.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            // The quality list is rebuilt only when playerState changes. A null player, or a
            // player with no list, gives EmptyPages.EMPTY.
            if (playerChanged || rememberedValue == emptyMarker) {
                Object qualities = playerState != null ? QualityListMapper.qualityList(playerState) : null;
                rememberedValue = Scope.createState(qualities == null ? EmptyPages.EMPTY : qualities);
                composer.updateRememberedValue(rememberedValue);
            }
            MutableState mutableState = (WritableState) rememberedValue;
            boolean playerChanged2 = composer.changed(playerState);
            Object rememberedValue2 = composer.rememberedValue();
            // The range falls back to DEFAULT both without a player and when the player has none.
            // checkThread runs before the field is read.
            if (playerChanged2 || rememberedValue2 == emptyMarker) {
                QualityRange qualityRange;
                if (playerState != null) {
                    PlayerStateImpl playerStateImpl = (PlayerStateImpl) playerState;
                    playerStateImpl.checkThread();
                    qualityRange = playerStateImpl.qualityRange;
                    if (qualityRange == null) {
                        qualityRange = QualityRange.DEFAULT;
                    }
                } else {
                    qualityRange = QualityRange.DEFAULT;
                }
                rememberedValue2 = Scope.createState(qualityRange);
                composer.updateRememberedValue(rememberedValue2);
            }
            MutableState mutableState2 = (WritableState) rememberedValue2;
            QualitySelector qualitySelector = QualitySelector.INSTANCE;
            MutableState stateOfValue = ComposeHelpers.stateOfValue(QualitySelector.DEFAULT, composer, 0);
            int i4 = ((QualityOption) stateOfValue.getValue()).height;
            // The stored height is kept only if it is 0 (auto) or present in the list. For
            // example, 1080 with a list of [480, 720] becomes 0.
            Integer valueOf = i4 == 0 || ((List) mutableState.getValue()).contains(i4) ? Integer.valueOf(i4) : null;
            int intValue = valueOf != null ? valueOf.intValue() : 0;
            Math.min(((QualityRange) mutableState2.getValue()).min, ((QualityRange) mutableState2.getValue()).max);
            String stringResource = StringResources_androidKt.stringResource(R.string.player_quality_auto, composer, 0);
            // The label uses the stored height as is, for example 720 gives "720P". Only 0 shows
            // the auto string.
            String str = ((QualityOption) stateOfValue.getValue()).height != 0 ? ((QualityOption) stateOfValue.getValue()).height + "P" : stringResource;
            String str2 = StringResources_androidKt.stringResource(R.string.player_quality, composer, 0) + " " + str;
            // The callback is rebuilt when the player or either state object changes, so it never
            // writes into stale state.
            boolean changedInstance = composer.changedInstance(playerState) | composer.changed(mutableState2) | composer.changed(mutableState);
            Object rememberedValue3 = composer.rememberedValue();
            if (changedInstance || rememberedValue3 == emptyMarker) {
                rememberedValue3 = new QualitySelectionCallback(playerState, mutableState2, mutableState, 27);
                composer.updateRememberedValue(rememberedValue3);
            }
            AudioKeys.observeQualities(playerState, (Function1) rememberedValue3, composer);
            MeasurePolicy resolveDefault = ThemeDefaults.resolveDefault(UriUtils.PRIMARY_STYLE, false);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
            NodeCompanion nodeCompanion = NodeCompanion.INSTANCE;
            nodeCompanion.getClass();
            NodeFactory nodeFactory = NodeConstants.CONSTRUCTOR;
            // A node is created on first insertion and reused afterwards. The Updater.set calls
            // below then refresh its policy, locals, hash and modifier.
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(NodeConstants.ROOT, composer, resolveDefault);
            ComposeBridge.set(NodeConstants.KEYS, composer, currentLocalMap);
            ComposeBridge.set(NodeConstants.HASH, composer, Integer.valueOf(hashCode));
            Updater.setFromBlock(composer, NodeConstants.BLOCK);
            ComposeBridge.set(NodeConstants.MODIFIER, composer, materialize);
            // This gives the control a fixed 44 by 44 size.
            Modifier sizeModifier = ComposeBridge.widthIn(ComposeBridge.height(Modifier.Companion, 44.0f), 44.0f, Float.NaN);
            // The control is clickable only with a player and at least one quality.
            boolean z = playerState != null && !((List) mutableState.getValue()).isEmpty();
            // This is the same viewModel change test as above, read from bits 16 to 64.
            boolean changed = (i3 & 112) == 32 || ((i3 & 64) != 0 && composer.changedInstance(viewModel));
            Object rememberedValue4 = composer.rememberedValue();
            if (changed || rememberedValue4 == emptyMarker) {
                rememberedValue4 = new PlayerSettingsAction(viewModel, 3);
                composer.updateRememberedValue(rememberedValue4);
            }
            Modifier qualitySelector2 = ClickableKt.clickable(sizeModifier, null, z, new InteractionSource(0), (Function0) rememberedValue4, 5);
            boolean changedLabel = composer.changed(str2);
            Object rememberedValue5 = composer.rememberedValue();
            if (changedLabel || rememberedValue5 == emptyMarker) {
                rememberedValue5 = new SemanticsAction(str2, 28);
                composer.updateRememberedValue(rememberedValue5);
            }
            // Lookups by this tag depend on the exact string.
            Modifier testTag = MathUtils.testTag(ModifierUtilsKt.wrapWithBlockFlag(qualitySelector2, false, (Function1) rememberedValue5), "e2e_player_quality");
            MeasurePolicy resolveDefault2 = ThemeDefaults.resolveDefault(UriUtils.SECONDARY_STYLE, false);
            int hashCode2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialize2 = ComposedModifierKt.materializeModifier(composer, testTag);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(NodeConstants.ROOT, composer, resolveDefault2);
            ComposeBridge.set(NodeConstants.KEYS, composer, currentLocalMap2);
            ComposeNodes.setHashAndBlock(hashCode2, composer, NodeConstants.HASH, composer, NodeConstants.BLOCK);
            ComposeBridge.set(NodeConstants.MODIFIER, composer, materialize2);
            PlayerControlsKt.Caption(str, null, composer, 0);
            // This closes the inner node. The end(true) after the branch closes the outer one.
            composer.endNode();
            // Each branch opens and closes its own keyed group, even when empty, so the slot
            // layout stays aligned whichever branch runs.
            if (playerState != null) {
                composer.startReplaceableGroup(-558834160);
                String stringResource2 = StringResources_androidKt.stringResource(R.string.player_quality_auto, composer, 0);
                boolean isQualityMenu = viewModel.currentMenu() == SettingsMenu.Quality;
                boolean changed2 = (i3 & 112) == 32 || ((i3 & 64) != 0 && composer.changedInstance(viewModel));
                Object rememberedValue6 = composer.rememberedValue();
                if (changed2 || rememberedValue6 == emptyMarker) {
                    rememberedValue6 = new DismissSettingsMenuRef(0, viewModel, PlayerSettingsViewModel.class, "dismissSettingsMenu", "dismissSettingsMenu()V", 0, 20);
                    composer.updateRememberedValue(rememberedValue6);
                }
                Function0 action = (Function0) ((FunctionRef) rememberedValue6);
                boolean changedQualities = composer.changed((List) mutableState.getValue());
                Object rememberedValue7 = composer.rememberedValue();
                if (changedQualities || rememberedValue7 == emptyMarker) {
                    // Auto (0) goes first. For example, [480, 720] becomes [0, 480, 720].
                    rememberedValue7 = ListOperations.plus(ListUtils.listOf(0), (List) mutableState.getValue());
                    composer.updateRememberedValue(rememberedValue7);
                }
                List list = (List) rememberedValue7;
                Integer valueOf2 = intValue;
                Object rememberedValue8 = composer.rememberedValue();
                // The mapper and the select reference use no inputs, so they are remembered once
                // and never rebuilt.
                if (rememberedValue8 == emptyMarker) {
                    rememberedValue8 = new ValueMapper(6);
                    composer.updateRememberedValue(rememberedValue8);
                }
                Function1 function1 = (Function1) rememberedValue8;
                boolean changedAutoLabel = composer.changed(stringResource2);
                Object rememberedValue9 = composer.rememberedValue();
                if (changedAutoLabel || rememberedValue9 == emptyMarker) {
                    rememberedValue9 = new SemanticsAction(stringResource2, 29);
                    composer.updateRememberedValue(rememberedValue9);
                }
                Function1 function12 = (Function1) rememberedValue9;
                Object rememberedValue10 = composer.rememberedValue();
                if (rememberedValue10 == emptyMarker) {
                    rememberedValue10 = new ScreenCallback(1, qualitySelector, QualitySelector.class, "select", "select(I)V", 0, 24);
                    composer.updateRememberedValue(rememberedValue10);
                }
                PlayerControlsKt.SpeedSettingsSheet(isQualityMenu, action, list, valueOf2, function1, function12, (Function1) ((FunctionRef) rememberedValue10), composer, 24576);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(-558197978);
                composer.endReplaceGroup();
            }
            composer.endNode();
            modifier2 = Modifier.Companion;
        } else {
            composer.skipToGroupEnd();
            modifier2 = modifier;
        }
        // The restart block re-invokes this function with the same arguments. The modifier is
        // reset to the default when the body ran.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new QualityMenuUpdate(playerState, viewModel, modifier2, i, 16));
        }
    }

    /**
     * If the continuation is not dispatched, this returns Unit without suspending. Otherwise it
     * re-dispatches itself and returns COROUTINE_SUSPENDED.
     */
    public static final Object yieldIfNeeded(ContinuationImpl continuation2) {
        Object obj;
        CoroutineContext context = continuation2.getContext();
        // The job is checked before any dispatch.
        UiHelpers.ensureJobActive(context);
        Continuation intercepted = SearchScreenKt.withDispatcher(continuation2);
        DispatchedContinuation dispatchedContinuation = intercepted instanceof DispatchedContinuation ? (DispatchedContinuation) intercepted : null;
        if (dispatchedContinuation == null) {
            obj = Unit.INSTANCE;
        } else {
            CoroutineDispatcher coroutineDispatcher = dispatchedContinuation.dispatcher;
            if (coroutineDispatcher.isDispatchNeeded(context)) {
                dispatchedContinuation.result = Unit.INSTANCE;
                dispatchedContinuation.resumeMode = 1;
                coroutineDispatcher.dispatch(context, dispatchedContinuation);
            } else {
                // Even when the dispatcher reports no dispatch is needed, it is still dispatched
                // with a ContextElement added to the context.
                CoroutineContext plus = context.plus(new ContextElement(ContextElement.KEY));
                dispatchedContinuation.result = Unit.INSTANCE;
                dispatchedContinuation.resumeMode = 1;
                coroutineDispatcher.dispatch(plus, dispatchedContinuation);
            }
            obj = CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }

    /** Packs two floats into one long: the high 32 bits hold f, the low 32 bits f2. */
    public static final long packFloats(float f, float f2) {
        // Raw bits keep NaN payloads unchanged. For example, packFloats(1.0f, 2.0f) is
        // 0x3F80000040000000.
        long high = Float.floatToRawIntBits(f);
        // The mask stops sign extension. Without it, a negative f2 such as -1.0f (0xBF800000)
        // would fill the high 32 bits with ones.
        long packed = Float.floatToRawIntBits(f2) & 0xffffffffL | high << 32;
        int count = FloatPacking.count;
        return packed;
    }
}
