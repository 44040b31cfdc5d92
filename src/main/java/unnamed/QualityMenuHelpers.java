/*
 * Holds a Compose function for the player's video quality button and its selection sheet, plus two
 * small helpers: a conditional coroutine yield and a packer for two floats. QualityMenu remembers
 * two snapshot states, the available video heights and the current video size. Both are seeded
 * from the player and then kept current by a Player.Listener that a DisposableEffect adds and
 * removes. The stored quality setting is collected as state and checked against the height list to
 * choose the selected option. Clicking the button asks the view model to open the Quality menu. A
 * sheet is composed only while a player exists, and picking a height in it calls
 * VideoQualitySettings.select.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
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
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.YieldContext;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import java.util.stream.Collectors;

import java.util.List;

public abstract class QualityMenuHelpers {
    public static Object sharedState;

    /** Shows the current quality label and, when a player is present, the quality selection sheet. */
    public static final void QualityMenu(Player playerState, PlayerControlsState viewModel, Modifier modifier, Composer composer, int changed) {
        int partialDirty;
        Modifier modifier2;
        // The integer is this function's restart-group key; the group must end with
        // endRestartGroup below on both the execute and skip paths.
        composer.startRestartGroup(-2017276906);
        // The two low bits of changed record whether the caller already knows if playerState changed.
        // When they are clear, compare it here: 4 means changed and 2 means unchanged.
        if ((changed & 6) == 0) {
            partialDirty = changed | (composer.changedInstance(playerState) ? 4 : 2);
        } else {
            partialDirty = changed;
        }
        // The viewModel parameter uses bits 16 to 64. Bit 64 chooses an identity comparison over
        // equals, and the result sets 32 for changed or 16 for unchanged.
        if ((changed & 48) == 0) {
            partialDirty |= ((changed & 64) == 0 ? composer.changed(viewModel) : composer.changedInstance(viewModel)) ? 32 : 16;
        }
        // Adding 384 sets bit 128, so the modifier parameter always reads as unchanged; the body
        // itself uses Modifier.Companion.
        int dirty = partialDirty | 384;
        // Bits 2, 16 and 128 mean each tracked parameter is unchanged. When all three are set and
        // force bit 1 is clear, dirty & 147 equals 146 and the body may be skipped. For example,
        // dirty 402 gives 146.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            boolean playerChanged = composer.changed(playerState);
            Object rememberedValue = composer.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            // The quality list is rebuilt only when playerState changes. A null player, or a
            // player with no list, gives an empty list.
            if (playerChanged || rememberedValue == emptyMarker) {
                // Heights come from the player's current tracks. A null result from videoHeights
                // also falls back to the empty list on the next line.
                Object qualities = playerState != null ? PlayerSettingsMenuKt.videoHeights(playerState.getCurrentTracks()) : null;
                rememberedValue = SnapshotStateKt.mutableStateOf(qualities == null ? CollectionsKt.emptyList() : qualities, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedValue);
            }
            MutableState qualitiesState = (MutableState) rememberedValue;
            boolean playerChanged2 = composer.changed(playerState);
            Object rememberedValue2 = composer.rememberedValue();
            // The video size falls back to UNKNOWN both without a player and when the player has none.
            if (playerChanged2 || rememberedValue2 == emptyMarker) {
                VideoSize currentSize;
                if (playerState != null) {
                    currentSize = playerState.getVideoSize();
                    if (currentSize == null) {
                        currentSize = VideoSize.UNKNOWN;
                    }
                } else {
                    currentSize = VideoSize.UNKNOWN;
                }
                rememberedValue2 = SnapshotStateKt.mutableStateOf(currentSize, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedValue2);
            }
            MutableState videoSizeState = (MutableState) rememberedValue2;
            VideoQualitySettings qualitySelector = VideoQualitySettings.INSTANCE;
            State qualitySetting = SnapshotStateKt.collectAsState(VideoQualitySettings.state, null, composer, 0, 1);
            int storedHeight = ((VideoQuality) qualitySetting.getValue()).getHeight();
            // A stored height survives only if it is 0, meaning auto, or if it appears in the
            // current list. For example, a stored 1080 with a list of [720, 480] gives a selected
            // height of 0.
            Integer validHeight = storedHeight == 0 || ((List) qualitiesState.getValue()).contains(storedHeight) ? Integer.valueOf(storedHeight) : null;
            int selectedHeight = validHeight != null ? validHeight.intValue() : 0;
            Math.min(((VideoSize) videoSizeState.getValue()).width, ((VideoSize) videoSizeState.getValue()).height);
            String autoLabel = StringResources_androidKt.stringResource(R.string.player_quality_auto, composer, 0);
            // The button label reads the stored height directly: 720 becomes "720P", and 0 uses
            // the auto string.
            String qualityLabel = ((VideoQuality) qualitySetting.getValue()).getHeight() != 0 ? ((VideoQuality) qualitySetting.getValue()).getHeight() + "P" : autoLabel;
            // Screen readers hear the quality string, a space, then the same label, for example
            // the quality string followed by "720P".
            String contentDescription = StringResources_androidKt.stringResource(R.string.player_quality, composer, 0) + " " + qualityLabel;
            // The listener effect is rebuilt when the player instance or either remembered state
            // object changes.
            boolean changedInstance = composer.changedInstance(playerState) | composer.changed(videoSizeState) | composer.changed(qualitiesState);
            Object rememberedValue3 = composer.rememberedValue();
            if (changedInstance || rememberedValue3 == emptyMarker) {
                // Keeps the quality list and the video size in step with the player until it leaves.
                rememberedValue3 = (Function1) scope -> {
                    Player.Listener listener = new Player.Listener() {
                        @Override
                        public void onTracksChanged(Tracks tracks) {
                            // Track changes replace the height list, which can re-enable the
                            // button or change the sheet's options.
                            qualitiesState.setValue(PlayerSettingsMenuKt.videoHeights(tracks));
                        }

                        @Override
                        public void onVideoSizeChanged(VideoSize videoSize) {
                            videoSizeState.setValue(videoSize);
                        }
                    };
                    if (playerState != null) playerState.addListener(listener);
                    return (DisposableEffectResult) () -> { if (playerState != null) playerState.removeListener(listener); };
                };
                composer.updateRememberedValue(rememberedValue3);
            }
            // Keyed on playerState, so a new player removes the listener from the old one before
            // adding it to the new one.
            EffectsKt.DisposableEffect(playerState, (Function1) rememberedValue3, composer, 0);
            // Outer box, top-start aligned, with no content propagation of min constraints.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // On first composition the node is created; on recomposition the existing node is
            // reused and only its properties are updated below.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
            ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, currentLocalMap);
            ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(hashCode));
            ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materialize);
            // Fixed 44dp height and a 44dp minimum width with no maximum, since NaN leaves the
            // upper bound open.
            Modifier sizeModifier = ComposeBridge.widthIn(ComposeBridge.height(Modifier.Companion, 44.0f), 44.0f, Float.NaN);
            // The button is clickable only with a player and at least one known height.
            boolean clickEnabled = playerState != null && !((List) qualitiesState.getValue()).isEmpty();
            // Treats the view model as changed when the dirty bits say so (112 masked to 32), or
            // when bit 64 asks for an identity check and it fails.
            boolean viewModelChanged = (dirty & 112) == 32 || ((dirty & 64) != 0 && composer.changedInstance(viewModel));
            Object rememberedValue4 = composer.rememberedValue();
            if (viewModelChanged || rememberedValue4 == emptyMarker) {
                rememberedValue4 = (Function0) () -> { viewModel.openSettingsMenu(SettingsMenu.Quality); return Unit.INSTANCE; };
                composer.updateRememberedValue(rememberedValue4);
            }
            Modifier clickableArea = ComposeBridge.clickable(sizeModifier, clickEnabled, null, ComposeBridge.role(0), null, (Function0) rememberedValue4);
            boolean changedLabel = composer.changed(contentDescription);
            Object rememberedValue5 = composer.rememberedValue();
            if (changedLabel || rememberedValue5 == emptyMarker) {
                rememberedValue5 = (Function1) receiver -> { SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) receiver, contentDescription); return Unit.INSTANCE; };
                composer.updateRememberedValue(rememberedValue5);
            }
            // The test tag lets UI tests find the button; it is applied after semantics so both
            // sit on the same node.
            Modifier testTag = TestTagKt.testTag(SemanticsModifierKt.semantics(clickableArea, false, (Function1) rememberedValue5), "e2e_player_quality");
            // Inner box centres the label inside the 44dp touch area.
            MeasurePolicy innerBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int hashCode2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialize2 = ComposedModifierKt.materializeModifier(composer, testTag);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, innerBoxPolicy);
            ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, currentLocalMap2);
            ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(hashCode2));
            ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materialize2);
            // The label text is the same string computed above for the content description.
            PlayerControlsKtKt.SpeedLabel(qualityLabel, null, composer, 0, 2);
            composer.endNode();
            // Both branches open a replaceable group with a distinct key so the slot table stays
            // aligned when the player appears or disappears.
            if (playerState != null) {
                composer.startReplaceableGroup(-558834160);
                String autoLabel2 = StringResources_androidKt.stringResource(R.string.player_quality_auto, composer, 0);
                // Tells the sheet whether the view model's active menu is Quality.
                boolean isQualityMenu = viewModel.getActiveSettingsMenu() == SettingsMenu.Quality;
                boolean viewModelChanged2 = (dirty & 112) == 32 || ((dirty & 64) != 0 && composer.changedInstance(viewModel));
                Object rememberedValue6 = composer.rememberedValue();
                if (viewModelChanged2 || rememberedValue6 == emptyMarker) {
                    rememberedValue6 = (Function0) () -> { viewModel.dismissSettingsMenu(); return Unit.INSTANCE; };
                    composer.updateRememberedValue(rememberedValue6);
                }
                Function0 onDismiss = (Function0) rememberedValue6;
                boolean changedQualities = composer.changed((List) qualitiesState.getValue());
                Object rememberedValue7 = composer.rememberedValue();
                if (changedQualities || rememberedValue7 == emptyMarker) {
                    // Auto, as 0, is put first: [1080, 720] becomes [0, 1080, 720]. The result is
                    // rebuilt only when the height list changes.
                    rememberedValue7 = CollectionsKt.plus((java.util.Collection) CollectionsKt.listOf(0), (Iterable) qualitiesState.getValue());
                    composer.updateRememberedValue(rememberedValue7);
                }
                List heightOptions = (List) rememberedValue7;
                // Already reduced to 0 when the stored height is not offered.
                Integer boxedSelectedHeight = selectedHeight;
                boolean changedAutoLabel = composer.changed(autoLabel2);
                Object rememberedValue9 = composer.rememberedValue();
                if (changedAutoLabel || rememberedValue9 == emptyMarker) {
                    // Maps each option to its display text: 0 gives the auto string, any other
                    // height gives it with a P suffix.
                    rememberedValue9 = (Function1) height -> ((Integer) height) != 0 ? height + "P" : autoLabel2;
                    composer.updateRememberedValue(rememberedValue9);
                }
                Function1 heightLabel = (Function1) rememberedValue9;
                Object rememberedValue10 = composer.rememberedValue();
                if (rememberedValue10 == emptyMarker) {
                    // The select reference uses no inputs, so it is remembered once and never rebuilt.
                    rememberedValue10 = new ScreenCallback(1, qualitySelector, VideoQualitySettings.class, "select", "select(I)V", 0, 24);
                    composer.updateRememberedValue(rememberedValue10);
                }
                Function1 select = (Function1) rememberedValue10;
                // The sheet lists heights as floats: each callback gets the height back as an Integer.
                List<Float> heights = (List<Float>) heightOptions.stream().map(h -> ((Integer) h).floatValue()).collect(Collectors.toList());
                Function1<Float, String> label = h -> (String) heightLabel.invoke(h.intValue());
                // The same label function is passed for both label parameters of the sheet.
                PlayerControlsKtKt.SpeedSettingsSheet(isQualityMenu, onDismiss, heights, boxedSelectedHeight, label, label, h -> { select.invoke(h.intValue()); return Unit.INSTANCE; }, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(-558197978);
                composer.endReplaceGroup();
            }
            composer.endNode();
            // On a full run the restart lambda is given Modifier.Companion; on a skip it keeps the
            // caller's modifier.
            modifier2 = Modifier.Companion;
        } else {
            composer.skipToGroupEnd();
            modifier2 = modifier;
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart re-invokes QualityMenu with the same arguments, and changed | 1 sets the
            // force bit so the body runs again.
            endRestartGroup.updateScope((c, ch) -> { QualityMenu(playerState, viewModel, modifier2, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * If the continuation is not dispatched, this returns Unit without suspending. Otherwise it
     * re-dispatches itself and returns COROUTINE_SUSPENDED; on an unconfined dispatcher it returns Unit
     * when the event loop has nothing else to run.
     */
    public static final Object yieldIfNeeded(ContinuationImpl continuation) {
        Object result;
        CoroutineContext context = continuation.getContext();
        // Throws the job's cancellation exception before any dispatch when the coroutine is
        // already cancelled.
        JobKt.ensureActive(context);
        Continuation intercepted = IntrinsicsKt.intercepted(continuation);
        DispatchedContinuation dispatchedContinuation = intercepted instanceof DispatchedContinuation ? (DispatchedContinuation) intercepted : null;
        if (dispatchedContinuation == null) {
            // A continuation not wrapped by a dispatcher has nowhere to yield to, so it continues
            // at once with Unit.
            result = Unit.INSTANCE;
        } else {
            CoroutineDispatcher coroutineDispatcher = dispatchedContinuation.dispatcher;
            if (coroutineDispatcher.isDispatchNeeded(context)) {
                // The continuation is set to resume with Unit in resume mode 1 before it is handed
                // to the dispatcher.
                dispatchedContinuation._state = Unit.INSTANCE;
                dispatchedContinuation.resumeMode = 1;
                coroutineDispatcher.dispatch(context, dispatchedContinuation);
            } else {
                // Even when the dispatcher reports no dispatch is needed, it is still dispatched
                // with a YieldContext added to the context. An unconfined dispatcher only marks that
                // context, and the continuation then yields through the event loop instead.
                YieldContext yieldMarker = new YieldContext();
                CoroutineContext yieldContext = context.plus(yieldMarker);
                dispatchedContinuation._state = Unit.INSTANCE;
                dispatchedContinuation.resumeMode = 1;
                coroutineDispatcher.dispatch(yieldContext, dispatchedContinuation);
                if (yieldMarker.dispatcherWasUnconfined) {
                    return DispatchedContinuationKt.yieldUndispatched(dispatchedContinuation) ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
                }
            }
            result = CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        // Only COROUTINE_SUSPENDED passes through; any other result becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /** Packs two floats into one long: the high 32 bits hold first, the low 32 bits second. */
    public static final long packFloats(float first, float second) {
        // No mask is needed here, because shifting left by 32 below discards the sign-extended
        // upper half.
        long high = Float.floatToRawIntBits(first);
        // The mask stops sign extension. Without it, a negative second such as -1.0f (0xBF800000)
        // would fill the high 32 bits with ones.
        long packed = Float.floatToRawIntBits(second) & 0xffffffffL | high << 32;
        // Example: 1.0f (0x3F800000) and 2.0f (0x40000000) pack to 0x3F80000040000000.
        return packed;
    }
}
