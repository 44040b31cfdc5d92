/*
 * Draws a daily check-in screen with Jetpack Compose, written directly against the Composer API.
 * CheckInContent reads a CheckInState and shows one of three things: a spinner, an error with a
 * retry button, or the reward view. It then places a claim button, a confetti canvas and a reward
 * snackbar around that content. The reward view is built from CoinBalanceCard, a row of three
 * StatItem boxes and a grid of DayCell items, and CoinSymbol draws the coin used by the card and
 * by every cell. CheckInContent keeps its animation state in remembered Animatable and
 * snapshot-state objects and hands them to three LaunchedEffect blocks, keyed on a click counter,
 * the claimed reward and a reward trigger counter, so those keys decide when each effect restarts.
 * Every composable here follows the same protocol: open a restart group, fold per-parameter change
 * bits into a dirty mask, skip the body when nothing changed, and register a lambda that can
 * recompose it alone with the same arguments.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimatableKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import com.velsaren.R;

import java.util.ArrayList;
import java.util.List;

public abstract class CheckInContentKt {
    /**
     * Shared gold tone. DayCell uses it as the accent on a dark palette, at alpha 0.12 as the fill
     * of today's unclaimed cell, and for a done day's amount on a dark palette. The enabled claim
     * button's gradient also starts with it.
     */
    public static final long goldColor = ComposeBridge.color(4294957194L);
    /**
     * Colour of the yen sign inside CoinSymbol, and DayCell's accent when the palette is not the
     * dark one.
     */
    public static final long coinTextColor = ComposeBridge.color(4285875712L);
    /**
     * Two-stop radial fill for the coin circle, built once and shared by every CoinSymbol call.
     */
    public static final Brush backgroundBrush = ComposeBridge.radialGradient(ArraysKt.asList(new Long[]{ComposeBridge.color(4294961576L), ComposeBridge.color(4294947655L)}));
    /**
     * Ten offsets filled once by the static block below, each a boxed Long holding two floats.
     * They depend only on the loop index, so they are identical on every run.
     */
    public static final ArrayList confettiParticles;

    static {
        // Fans ten points over an arc above the origin. The angle steps by 0.285 rad from 0.28 up
        // to 2.845, which stays below pi, so every sine is positive. cos runs from about 0.96 down
        // to about -0.96, spreading the points from right to left.
        ArrayList list = new ArrayList<>(10);
        for (int i = 0; i < 10; i++) {
            double angle = (i * 0.285d) + 0.28d;
            // Spreads the distance unevenly between 96 and 182. For i = 0..3 it gives 96, 139, 182
            // and 137, since 43 * 3 = 129 and 129 mod 88 = 41.
            int distance = ((i * 43) % 88) + 96;
            float cos = (float) Math.cos(angle);
            float radius = distance;
            // Negated so each point lies above the origin on screen, where y grows downward. For
            // example, i = 0 gives angle 0.28 and radius 96, so x ≈ 92.3 and y ≈ -26.5. Masking
            // y's raw bits to the low 32 keeps its sign bit from spilling into x when the two are
            // combined.
            float y = -((float) Math.sin(angle)) * radius;
            // x in the high 32 bits, y in the low 32 bits
            list.add(Long.valueOf((Float.floatToRawIntBits(y) & 4294967295L) | ((long) Float.floatToRawIntBits(cos * radius) << 32)));
        }
        confettiParticles = list;
    }

    /**
     * Draws a round coin of the given size: the circle is filled with backgroundBrush and a bold
     * yen sign is centred inside. Bit value 2 of defaults marks modifier as not supplied, and the
     * body then uses Modifier.Companion. CoinBalanceCard relies on this by passing null with
     * defaults 2; DayCell passes its own modifier with defaults 0.
     */
    public static final void CoinSymbol(final float size, final int changed, final int defaults, Composer composer, Modifier modifier) {
        composer.startRestartGroup(375685244);
        int modifierDefault = defaults & 2;
        // The modifier's change state goes in the 16/32 slot: 48 when defaulted, 32 when it
        // differs from the last composition, 16 when it is the same. size has no slot here, so
        // only the bits the caller passes in changed speak for it.
        int dirty = changed | (modifierDefault != 0 ? 48 : composer.changed(modifier) ? 32 : 16);
        // The body may be skipped only when dirty & 19 equals 18: bit 1 set, bit 0 clear, and the
        // modifier slot carrying 16 (unchanged or defaulted). A changed modifier gives 32, leaves
        // that bit clear, and forces the body to run.
        if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            // When the body runs with the default, the restart lambda below captures
            // Modifier.Companion instead of null. defaults is passed along with it as well.
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            Modifier modifier2 = ComposeBridge.size(modifier, size);
            Shape shape = RoundedCornerShapeKt.getCircleShape();
            Modifier modifier3 = BackgroundKt.background(modifier2, backgroundBrush, shape, 1.0F);
            // Stores one empty semantics lambda on first composition and reuses that instance
            // afterwards, instead of allocating a new one on every pass.
            Object semanticsBlock = composer.rememberedValue();
            if (semanticsBlock == Composer.Companion.getEmpty()) {
                semanticsBlock = (Function1<SemanticsPropertyReceiver, Unit>) receiver -> Unit.INSTANCE;
                composer.updateRememberedValue(semanticsBlock);
            }
            // clearAndSetSemantics with an empty block removes the semantics of the circle and of
            // the yen text inside it. Accessibility services therefore pass over the coin as
            // decoration.
            Modifier modifier4 = SemanticsModifierKt.clearAndSetSemantics(modifier3, (Function1) semanticsBlock);
            // Box policy that centres its single child, which puts the yen sign in the middle of
            // the circle.
            MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            // Key hash of this position in the composition, later written onto the node.
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap map = composer.getCurrentCompositionLocalMap();
            // Resolves composed modifier elements against this composer before the modifier is set
            // on the node.
            Modifier modifier5 = ComposedModifierKt.materializeModifier(composer, modifier4);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // Opens the node. A new node is built with constructor when composer.getInserting() is set,
            // otherwise the existing one is kept. The setters then run in this order, and q(true)
            // later closes the node. Every layout node in this file repeats this sequence.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
            ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, map);
            Integer numValueOf = hashCode;
            ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, numValueOf);
            ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier5);
            // The font size scales with the coin: 52 gives 52 / 2.2 ≈ 23.6 sp, and 26 gives about
            // 11.8 sp. The value is taken as sp, so it also follows the system font scale.
            TextDialogKt.text("\u00a5", null, coinTextColor, TextUnitKt.getSp(size / 2.2f), FontWeight.Companion.getBold(), 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1573254, 0, 262058);
            composer.endNode();
        } else {
            // Nothing relevant changed, so the node emitted last time is kept as it is.
            composer.skipToGroupEnd();
        }
        // When the composer returns a scope, it receives a lambda that recomposes CoinSymbol alone
        // with the same size, modifier and flags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new CoinSymbolRestart(size, modifier, changed, defaults));
        }
    }

    /**
     * Composes the whole check-in screen from state. onRetry is wired to the error branch's text
     * button. onClaim is wrapped with the click counter into the claim button's click handler.
     * onRewardShown is handed to the effect keyed on the claimed reward.
     */
    public static final void CheckInContent(CheckInState state, Function0 onRetry, Function0 onClaim, Function0 onRewardShown, Modifier modifier, Composer composer, int changed) {
        Alignment.Vertical rowTop = Alignment.Companion.getTop();
        Alignment center = Alignment.Companion.getCenter();
        // The two busy flags are read once up front. Both feed the claim button's enabled check,
        // and loading also selects the spinner branch.
        boolean claiming = state.isCheckingIn;
        boolean loading = state.isStatusLoading;
        composer.startRestartGroup(-1944818262);
        // Each parameter gets a three-bit slot after bit 0: state at 2/4, onRetry at 16/32,
        // onClaim at 128/256, onRewardShown at 1024/2048 and modifier at 8192/16384. The lower
        // value means unchanged and the higher means changed.
        int dirty = changed | (composer.changedInstance(state) ? 4 : 2) | (composer.changedInstance(onRetry) ? 32 : 16) | (composer.changedInstance(onClaim) ? 256 : 128)
                | (composer.changedInstance(onRewardShown) ? 2048 : 1024) | (composer.changed(modifier) ? 16384 : 8192);
        // 0x2493 keeps bit 0 and the unchanged bit of each of the five slots (2, 16, 128, 1024,
        // 8192), whose sum is 9362. That sum appears only when every parameter reported unchanged.
        // For example, a new state sets 4 instead of 2, the masked value becomes 9360, and the
        // body runs.
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            RewardsStatus info = state.checkInData;
            // Palette from the theme's composition local; reading it makes this body recompose
            // when the palette changes.
            ColorPalette colors = (ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS);
            // The reduceMotion flag removes the snackbar slide and the confetti canvas below, and
            // it is passed into the claim and reward animation effects.
            boolean reduceMotion = PlayerControlsStateKt.prefersReducedMotion(composer, 0);
            Object empty = Composer.Companion.getEmpty();
            // Remembered values are matched by call order within this group, so the seven remember
            // blocks below must keep their order. Moving one, or making it conditional, would hand
            // a stored object to the wrong variable.
            Object remembered = composer.rememberedValue();
            if (remembered == empty) {
                // Scale of the claim button, starting at 1 with a visibility threshold of 0.01.
                remembered = AnimatableKt.Animatable(1.0F, 0.01F);
                composer.updateRememberedValue(remembered);
            }
            Animatable buttonScale = (Animatable) remembered;
            Object remembered1 = composer.rememberedValue();
            if (remembered1 == empty) {
                // Scale of today's day cell, also starting at 1.
                remembered1 = AnimatableKt.Animatable(1.0F, 0.01F);
                composer.updateRememberedValue(remembered1);
            }
            Animatable todayScale = (Animatable) remembered1;
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == empty) {
                // Progress value read by the confetti draw block; it starts at 1 like the two
                // scales.
                remembered2 = AnimatableKt.Animatable(1.0F, 0.01F);
                composer.updateRememberedValue(remembered2);
            }
            Animatable confettiProgress = (Animatable) remembered2;
            Object remembered3 = composer.rememberedValue();
            if (remembered3 == empty) {
                // Claim click counter. Here its value only keys the press animation effect; the
                // object itself goes to the claim click handler and to that effect.
                remembered3 = SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(remembered3);
            }
            MutableIntState claimClicks = (MutableIntState) remembered3;
            Object remembered4 = composer.rememberedValue();
            if (remembered4 == empty) {
                // Text for the reward snackbar, null until set. ResultEffect receives it and
                // RewardSnackbar reads it.
                remembered4 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered4);
            }
            MutableState rewardMessage = (MutableState) remembered4;
            Object remembered5 = composer.rememberedValue();
            if (remembered5 == empty) {
                // Counter that keys the reward animation effect. ResultEffect receives it too,
                // which is the link between those two effects.
                remembered5 = SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(remembered5);
            }
            MutableIntState rewardTrigger = (MutableIntState) remembered5;
            Object remembered6 = composer.rememberedValue();
            if (remembered6 == empty) {
                // Whether the reward snackbar is visible. It starts false and is passed to the
                // reward animation effect.
                remembered6 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered6);
            }
            MutableState rewardVisible = (MutableState) remembered6;

            // Press animation of the claim button, restarted on every click
            Integer clickCount = claimClicks.getIntValue();
            // The effect object is rebuilt when reduceMotion or the Animatable changes.
            // LaunchedEffect restarts only on its key, so a rebuilt object takes over from the
            // next count change.
            boolean claimEffectChanged = composer.changed(reduceMotion) | composer.changedInstance(buttonScale);
            Object claimEffect = composer.rememberedValue();
            if (claimEffectChanged || claimEffect == empty) {
                claimEffect = new ClaimAnimationEffect(0, null, buttonScale, claimClicks, reduceMotion);
                composer.updateRememberedValue(claimEffect);
            }
            // Keyed on the click count, so each change cancels the running coroutine and launches
            // the effect again.
            EffectsKt.LaunchedEffect(clickCount, (Function2) claimEffect, composer, 0);

            // Reacts to a newly claimed reward
            Integer claimedReward = state.checkInReward;
            // Rebuilt when state or onRewardShown changed. (dirty & 0xe) == 4 is the state slot
            // reporting a change, with changedInstance as a fallback. (dirty & 0x1c00) == 2048 is
            // the onRewardShown slot reporting a change.
            boolean resultChanged = ((dirty & 0xe) == 4 || composer.changedInstance(state)) | (dirty & 0x1c00) == 2048;
            Object resultEffect = composer.rememberedValue();
            if (resultChanged || resultEffect == empty) {
                resultEffect = new ResultEffect((Object) state, (Object) onRewardShown, (Object) rewardMessage, (Object) rewardTrigger, (Continuation) null, 0);
                composer.updateRememberedValue(resultEffect);
            }
            // Keyed on checkInReward, which may be null. Any new value, including a change back to
            // null, relaunches ResultEffect.
            EffectsKt.LaunchedEffect(claimedReward, (Function2) resultEffect, composer, 0);

            // Reward animations: today's cell and confetti
            Integer triggerCount = rewardTrigger.getIntValue();
            // Same rebuild rule as the claim effect, with both animated values as inputs.
            boolean rewardEffectChanged = composer.changed(reduceMotion) | composer.changedInstance(todayScale) | composer.changedInstance(confettiProgress);
            Object rewardEffect = composer.rememberedValue();
            if (rewardEffectChanged || rewardEffect == empty) {
                rewardEffect = new RewardAnimationEffect(reduceMotion, rewardTrigger, rewardVisible, todayScale, confettiProgress, null);
                composer.updateRememberedValue(rewardEffect);
            }
            // Relaunches whenever rewardTrigger's value changes.
            EffectsKt.LaunchedEffect(triggerCount, (Function2) rewardEffect, composer, 0);

            // The root Box spans the width and stacks the column, the confetti canvas and the
            // snackbar in that order. Later children are drawn over earlier ones.
            Modifier rootModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
            // TopStart box policy, so children overlap at the top start unless they align
            // themselves, as the snackbar does.
            MeasurePolicy rootPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int rootHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rootLocals = composer.getCurrentCompositionLocalMap();
            Modifier rootMaterialized = ComposedModifierKt.materializeModifier(composer, rootModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeBridge.set(setPolicy, composer, rootPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeBridge.set(setLocals, composer, rootLocals);
            Integer rootHashBoxed = rootHash;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeBridge.set(setHash, composer, rootHashBoxed);
            Function1 init = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            ComposeBridge.reconcile(composer, init);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeBridge.set(setModifier, composer, rootMaterialized);

            // The outer column stacks the scrolling content above the fixed claim button, with no
            // spacing between them.
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            Arrangement.Vertical topArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal start = Alignment.Companion.getStart();
            MeasurePolicy outerPolicy = ColumnKt.columnMeasurePolicy(topArrangement, start, composer, 0);
            int outerHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap outerLocals = composer.getCurrentCompositionLocalMap();
            Modifier outerMaterialized = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(setPolicy, composer, outerPolicy);
            ComposeBridge.set(setLocals, composer, outerLocals);
            ComposeBridge.set(setHash, composer, outerHash); ComposeBridge.reconcile(composer, init);
            ComposeBridge.set(setModifier, composer, outerMaterialized);

            // Weight 1 with fill lets the scroll column take the height left over after the
            // button. The button therefore stays in place while only the content above it scrolls.
            Modifier scrollModifier = ComposeBridge.padding(ScrollKt.verticalScroll(SizeKt.fillMaxWidth(new LayoutWeightElement(1.0F, true), 1.0F), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false),
                    16.0F, 6.0F, 16.0F, 16.0F);
            // Children of the scroll column are spaced 12 dp apart.
            MeasurePolicy scrollPolicy = ColumnKt.columnMeasurePolicy(ComposeBridge.spacedBy(12.0F), start, composer, 6);
            int scrollHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap scrollLocals = composer.getCurrentCompositionLocalMap();
            Modifier scrollMaterialized = ComposedModifierKt.materializeModifier(composer, scrollModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(setPolicy, composer, scrollPolicy);
            ComposeBridge.set(setLocals, composer, scrollLocals);
            ComposeBridge.set(setHash, composer, scrollHash); ComposeBridge.reconcile(composer, init);
            ComposeBridge.set(setModifier, composer, scrollMaterialized);
            Modifier companion = Modifier.Companion;
            // Branch order: the spinner shows only while loading with no data yet, so a refresh
            // keeps old data on screen. An error comes next and hides any data. Then comes the
            // data view, and otherwise the column holds at most the action error.
            if (loading && info == null) {
                // Each branch has its own replace-group key, so switching branches discards the
                // other branch's nodes and remembered values instead of reusing them.
                composer.startReplaceGroup(-1110119236);
                // Full-width box that centres the progress indicator.
                Modifier progressModifier = ComposeBridge.padding(SizeKt.fillMaxWidth(companion, 1.0F), 0.0F, 24.0F, 0.0F, 0.0F);
                MeasurePolicy progressPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                int progressHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap progressLocals = composer.getCurrentCompositionLocalMap();
                Modifier progressMaterialized = ComposedModifierKt.materializeModifier(composer, progressModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeBridge.set(setPolicy, composer, progressPolicy);
                ComposeBridge.set(setLocals, composer, progressLocals);
                ComposeBridge.set(setHash, composer, progressHash); ComposeBridge.reconcile(composer, init);
                ComposeBridge.set(setModifier, composer, progressMaterialized);
                ComposeBridge.circularProgressIndicator(Modifier.Companion, composer, 6);
                composer.endNode();
                composer.endReplaceGroup();
            } else if (state.rewardError != null) {
                composer.startReplaceGroup(-1109865222);
                // Error text in the secondary text colour, followed by a text button wired to
                // onRetry.
                TextDialogKt.text(state.rewardError, null, colors.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                ComposeBridge.textButton(StringResources_androidKt.stringResource(R.string.common_retry, composer, 0), onRetry, composer, 0);
                composer.endReplaceGroup();
            } else if (info != null) {
                int currentDay = info.currentDay;
                List rewards = info.rewards;
                boolean checkedInToday = info.checkedInToday;
                composer.startReplaceGroup(-1109543132);
                // The card shows today's reward until the user has checked in today, and 0
                // afterwards.
                CoinBalanceCard(checkedInToday ? 0 : ProfileFormat.todayReward(info), 0, composer);
                Modifier statsModifier = SizeKt.fillMaxWidth(companion, 1.0F);
                // The three stats sit in one row, 8 dp apart. Each takes weight 1, so they split
                // the width evenly.
                MeasurePolicy statsPolicy = RowKt.rowMeasurePolicy(ComposeBridge.spacedBy(8.0F), rowTop, composer, 6);
                int statsHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap statsLocals = composer.getCurrentCompositionLocalMap();
                Modifier statsMaterialized = ComposedModifierKt.materializeModifier(composer, statsModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeBridge.set(setPolicy, composer, statsPolicy);
                ComposeBridge.set(setLocals, composer, statsLocals);
                ComposeBridge.set(setHash, composer, statsHash); ComposeBridge.reconcile(composer, init);
                ComposeBridge.set(setModifier, composer, statsMaterialized);
                // streak, totalDays and totalCoins go in as Number values, and StatItem shows a
                // dash for a null one.
                Integer streak = info.streak;
                RowScope rowScope = RowScopeInstance.INSTANCE;
                StatItem(streak, R.string.check_in_streak, rowScope.weight(companion, 1.0F, true), composer, 0);
                StatItem(info.totalDays, R.string.check_in_total_days, rowScope.weight(companion, 1.0F, true), composer, 0);
                StatItem(info.totalCoins, R.string.check_in_total_coins, rowScope.weight(companion, 1.0F, true), composer, 0);
                composer.endNode();
                // Grid column with rows 10 dp apart.
                Modifier gridModifier = ComposeBridge.padding(companion, 0.0F, 4.0F, 0.0F, 0.0F);
                MeasurePolicy gridPolicy = ColumnKt.columnMeasurePolicy(ComposeBridge.spacedBy(10.0F), start, composer, 6);
                int gridHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap gridLocals = composer.getCurrentCompositionLocalMap();
                Modifier gridMaterialized = ComposedModifierKt.materializeModifier(composer, gridModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeBridge.set(setPolicy, composer, gridPolicy);
                ComposeBridge.set(setLocals, composer, gridLocals);
                ComposeBridge.set(setHash, composer, gridHash); ComposeBridge.reconcile(composer, init);
                ComposeBridge.set(setModifier, composer, gridMaterialized);
                composer.startReplaceGroup(-1451018406);
                // Days are laid out four per row
                int lastRowStart = ProgressionUtilKt.getProgressionLastElement(0, rewards.size() - 1, 4);
                if (lastRowStart >= 0) {
                    int rowStart = 0;
                    // Steps from 0 by 4 and stops after the row that starts at lastRowStart. That
                    // index is a multiple of 4, so the equality check is always reached.
                    while (true) {
                        Modifier rowModifier = SizeKt.fillMaxWidth(companion, 1.0F);
                        // Each row lays out its cells 10 dp apart, aligned to the top.
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ComposeBridge.spacedBy(10.0F), rowTop, composer, 6);
                        int rowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                        Function0 rowConstructor = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(rowConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy);
                        ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, rowLocals);
                        Integer rowHashBoxed = rowHash;
                        ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, rowHashBoxed);
                        ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, rowMaterialized);
                        composer.startReplaceGroup(-783762106);
                        int rowEnd = rowStart + 4;
                        // Each row always has four slots. For indexes past the end, getOrNull
                        // returns null and a weighted Spacer fills the slot, so a short last row
                        // keeps its cells the same width as full rows.
                        for (int index = rowStart; index < rowEnd; index++) {
                            Integer reward = (Integer) CollectionsKt.getOrNull(rewards, index);
                            if (reward == null) {
                                composer.startReplaceGroup(1473319635);
                                SpacerKt.Spacer(rowScope.weight(companion, 1.0F, true), composer, 0);
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(1473477146);
                                // Days are 1-based while indexes are 0-based, so index 0 is day 1
                                // and is today when currentDay is 1.
                                int day = index + 1;
                                boolean isToday = day == currentDay;
                                Modifier cellModifier = rowScope.weight(companion, 1.0F, true);
                                int rewardValue = reward;
                                // Worked case with currentDay 3: days 1 and 2 are done. Day 3 is
                                // done after today's check-in and highlighted before it. Days 4
                                // and later are neither.
                                boolean done = day < currentDay || (isToday && checkedInToday);
                                boolean highlighted = isToday && !checkedInToday;
                                // Only today's cell carries a scale layer. The empty group on the
                                // other path keeps the two paths as distinct groups.
                                if (isToday) {
                                    composer.startReplaceGroup(1474178614);
                                    boolean scaleChanged = composer.changedInstance(todayScale);
                                    Object scaleLayer = composer.rememberedValue();
                                    if (scaleChanged || scaleLayer == empty) {
                                        // Layer block built from todayScale, rebuilt only if that
                                        // Animatable instance changes.
                                        scaleLayer = new AnimatableLambda(todayScale, 0);
                                        composer.updateRememberedValue(scaleLayer);
                                    }
                                    cellModifier = GraphicsLayerModifierKt.graphicsLayer(cellModifier, (Function1) scaleLayer);
                                    composer.endReplaceGroup();
                                } else {
                                    composer.startReplaceGroup(1474542058);
                                    composer.endReplaceGroup();
                                }
                                // highlighted goes in as DayCell's today flag, so today's cell
                                // after check-in is drawn as a done day, not as today.
                                DayCell(day, rewardValue, done, highlighted, cellModifier, composer, 0);
                                composer.endReplaceGroup();
                            }
                        }
                        composer.endReplaceGroup();
                        composer.endNode();
                        if (rowStart == lastRowStart) {
                            break;
                        }
                        rowStart = rowEnd;
                    }
                }
                composer.endReplaceGroup();
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1106936342);
                composer.endReplaceGroup();
            }
            // A blank action error counts as none, so only real text gets a line at the bottom of
            // the scroll column.
            String message = state.actionError;
            if (message == null || StringsKt.isBlank(message)) {
                message = null;
            }
            if (message == null) {
                composer.startReplaceGroup(-1106870530);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1106870529);
                TextDialogKt.text(message, null, colors.accentSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                composer.endReplaceGroup();
            }
            // Ends the scroll column; the claim button composed next sits outside it and does not
            // scroll.
            composer.endNode();
            if (info != null) {
                composer.startReplaceGroup(2077486369);
                boolean checkedInToday = info.checkedInToday;
                // The button is enabled only before today's check-in, and only while no claim or
                // status load is running.
                boolean enabled = !checkedInToday && !claiming && !loading;
                String label;
                // Label precedence: first the done-today text, then the claim text with today's
                // reward, and the loading text while a claim is running.
                if (checkedInToday) {
                    composer.startReplaceGroup(-210074214); label = StringResources_androidKt.stringResource(R.string.check_in_done_today, composer, 0); composer.endReplaceGroup();
                } else if (!claiming) {
                    composer.startReplaceGroup(-210068983);
                    // Formats the same todayReward amount that the balance card shows before
                    // check-in.
                    label = StringResources_androidKt.stringResource(R.string.check_in_claim, new Object[]{ProfileFormat.todayReward(info)}, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-210071369); label = StringResources_androidKt.stringResource(R.string.check_in_loading, composer, 0); composer.endReplaceGroup();
                }
                Modifier buttonModifier = ComposeBridge.height(ComposeBridge.padding(SizeKt.fillMaxWidth(companion, 1.0F),
                        16.0F, 0.0F, 16.0F, 22.0F), 56.0F);
                // Layer block built from buttonScale, rebuilt only if that Animatable instance
                // changes.
                boolean scaleChanged = composer.changedInstance(buttonScale);
                Object scaleLayer = composer.rememberedValue();
                if (scaleChanged || scaleLayer == empty) {
                    scaleLayer = new AnimatableLambda(buttonScale, 1);
                    composer.updateRememberedValue(scaleLayer);
                }
                // The scale layer wraps the clip and the fill, so the shape and background scale
                // together. A corner radius of 28 is half of the 56 dp height, which gives fully
                // round ends. An enabled button gets a gradient from goldColor to the palette
                // accent; a disabled one gets a flat surfaceVariant fill.
                Modifier styledButton = ClipKt.clip(GraphicsLayerModifierKt.graphicsLayer(buttonModifier, (Function1) scaleLayer), ComposeBridge.roundedCornerShape(28.0F))
                        .then(enabled ? BackgroundKt.background(companion, ComposeBridge.linearGradient(ArraysKt.asList(new Long[]{goldColor, colors.accent})), RectangleShapeKt.getRectangleShape(), 1.0F) : ComposeBridge.background(companion, colors.surfaceVariant, RectangleShapeKt.getRectangleShape()));
                Role role = ComposeBridge.role(0);
                // (dirty & 0x380) == 256 means the onClaim slot reported a change, so the click
                // handler is rebuilt around the new callback.
                boolean claimChanged = (dirty & 0x380) == 256;
                Object claimClick = composer.rememberedValue();
                if (claimChanged || claimClick == empty) {
                    // Wraps onClaim together with the claim click counter.
                    claimClick = new CallbackLambda(onClaim, claimClicks, 6);
                    composer.updateRememberedValue(claimClick);
                }
                // enabled is passed to clickable as well, so clicks follow the same rule as the
                // fill and the label colour.
                Modifier clickableButton = ComposeBridge.clickable(styledButton, enabled, null, role, null, (Function0) claimClick);
                MeasurePolicy buttonPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                int buttonHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap buttonLocals = composer.getCurrentCompositionLocalMap();
                Modifier buttonMaterialized = ComposedModifierKt.materializeModifier(composer, clickableButton);
                Function0 buttonConstructor = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(buttonConstructor);
                } else {
                    composer.useNode();
                }
                ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, buttonPolicy);
                ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, buttonLocals);
                Integer buttonHashBoxed = buttonHash;
                ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, buttonHashBoxed);
                ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, buttonMaterialized);
                long labelSize = TextUnitKt.getSp(16);
                FontWeight labelWeight = FontWeight.Companion.getSemiBold();
                long labelColor;
                // A fixed label colour on the enabled gradient, and the palette's secondary text
                // colour on the disabled fill.
                if (enabled) {
                    labelColor = ComposeBridge.color(4294967295L);
                } else {
                    labelColor = colors.textSecondary;
                }
                TextDialogKt.text(label, null, labelColor, labelSize, labelWeight, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2078919220);
                composer.endReplaceGroup();
            }
            // Ends the outer column; the canvas and the snackbar that follow are children of the
            // root Box and draw over it.
            composer.endNode();
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // The confetti canvas exists only when motion is allowed and data is loaded.
            // matchParentSize lets it cover the whole Box without changing the Box's own size.
            if (!reduceMotion && info != null) {
                composer.startReplaceGroup(16834242);
                Modifier canvasModifier = boxScope.matchParentSize(Modifier.Companion);
                boolean progressChanged = composer.changedInstance(confettiProgress);
                Object confettiBlock = composer.rememberedValue();
                if (progressChanged || confettiBlock == empty) {
                    // Draw block built from confettiProgress, rebuilt only if that instance
                    // changes.
                    confettiBlock = new AnimatableLambda(confettiProgress, 2);
                    composer.updateRememberedValue(confettiBlock);
                }
                CanvasKt.Canvas(canvasModifier, (Function1) confettiBlock, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(17414686);
                composer.endReplaceGroup();
            }
            // Reading rewardVisible here makes this body recompose each time the snackbar is shown
            // or hidden.
            boolean visible = (Boolean) rewardVisible.getValue();
            // Places the snackbar at the bottom centre of the Box, padded 16 dp at the sides and
            // 94 dp on its other inset.
            Modifier snackbarModifier = ComposeBridge.padding(boxScope.align(companion, Alignment.Companion.getBottomCenter()), 16.0F, 0.0F, 16.0F, 94.0F);
            Easing easing = EasingKt.getFastOutSlowInEasing();
            // Fades in over 220 ms with fast-out-slow-in easing. A matching slide is added below
            // unless motion is reduced.
            EnterTransition fadeIn = EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(220, 0, easing), 0.0F);
            EnterTransition slideIn;
            if (reduceMotion) {
                composer.startReplaceGroup(17757298);
                composer.endReplaceGroup();
                slideIn = EnterTransition.Companion.getNone();
            } else {
                composer.startReplaceGroup(17840595);
                FiniteAnimationSpec slideSpec = AnimationSpecKt.tween(220, 0, easing);
                Object offsetBlock = composer.rememberedValue();
                if (offsetBlock == empty) {
                    // The initial offset equals the snackbar's full height, so it starts one of
                    // its own heights below its final place and slides up.
                    offsetBlock = (Function1<Integer, Integer>) fullHeight -> fullHeight;
                    composer.updateRememberedValue(offsetBlock);
                }
                Function1 initialOffset = (Function1) offsetBlock;
                slideIn = EnterExitTransitionKt.slideInVertically(slideSpec, initialOffset);
                composer.endReplaceGroup();
            }
            // The enter transition combines the fade with the optional slide; the exit is a
            // shorter 120 ms fade with no slide. The content lambda is remembered under a fixed
            // key and renders RewardSnackbar from rewardMessage and the palette.
            AnimatedVisibilityKt.AnimatedVisibility(visible, snackbarModifier, fadeIn.plus(slideIn), EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(120, 0, EasingKt.getFastOutSlowInEasing()), 0.0F), null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1080570100, true, new RewardSnackbar(rewardMessage, colors), composer, 54), composer, 199680, 16);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new CheckInContentRestart(state, onRetry, onClaim, onRewardShown, modifier, changed));
        }
    }

    /**
     * Card showing the given coin count next to a large coin. coins is shown as given, so
     * CheckInContent decides when it is 0.
     */
    public static final void CoinBalanceCard(int coins, int changed, Composer composer) {
        composer.startRestartGroup(-1499230851);
        // coins is the only parameter with a slot (2 unchanged, 4 changed). dirty & 3 equals 2
        // only when it is unchanged and bit 0 is clear, which allows skipping.
        int dirty = changed | (composer.changed(coins) ? 4 : 2);
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            ColorPalette colors = (ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS);
            Shape shape = ComposeBridge.roundedCornerShape(16.0F);
            // The gradient brush is remembered and rebuilt only when the palette changes. It runs
            // from accent at alpha 0.2 to accentSecondary at 0.14.
            boolean colorsChanged = composer.changed(colors);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (colorsChanged || remembered == empty) {
                Long[] stops = new Long[2];
                long first = ComposeBridge.copy(colors.accent, 0.2F);
                stops[0] = first;
                long second = ComposeBridge.copy(colors.accentSecondary, 0.14F);
                stops[1] = second;
                List stopList = ArraysKt.asList(stops);
                Brush gradient = ComposeBridge.linearGradient(stopList);
                composer.updateRememberedValue(gradient);
                remembered = gradient;
            }
            Brush brush = (Brush) remembered;
            Modifier companion = Modifier.Companion;
            // Fill first, then a 1 dp border of accent at alpha 0.28 on the same rounded shape,
            // then 14 dp of inner padding, so the padding does not shrink the fill or the border.
            Modifier cardModifier = ComposeBridge.padding(ComposeBridge.border(BackgroundKt.background(SizeKt.fillMaxWidth(companion, 1.0F), brush, shape, 1.0F), 1.0F, ComposeBridge.copy(colors.accent, 0.28F),
                    shape), 14.0F);
            Object semanticsBlock = composer.rememberedValue();
            if (semanticsBlock == empty) {
                semanticsBlock = (Function1<SemanticsPropertyReceiver, Unit>) receiver -> Unit.INSTANCE;
                composer.updateRememberedValue(semanticsBlock);
            }
            // semantics with merging on and an empty block groups the card's texts into one
            // accessibility node.
            Modifier semanticModifier = SemanticsModifierKt.semantics(cardModifier, true, (Function1) semanticsBlock);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ComposeBridge.spacedBy(12.0F), Alignment.Companion.getCenterVertically(), composer, 54);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, semanticModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeBridge.set(setPolicy, composer, rowPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeBridge.set(setLocals, composer, locals);
            Integer hashBoxed = hashCode;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeBridge.set(setHash, composer, hashBoxed);
            Function1 init = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            ComposeBridge.reconcile(composer, init);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeBridge.set(setModifier, composer, materialized);
            // A 52 dp coin. defaults 2 with a null modifier makes CoinSymbol fall back to
            // Modifier.Companion.
            CoinSymbol(52.0F, 6, 2, composer, null);
            // Text column beside the coin, 12 dp away through the row spacing: the title sits
            // above the amount row.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(setPolicy, composer, columnPolicy);
            ComposeBridge.set(setLocals, composer, columnLocals);
            ComposeBridge.set(setHash, composer, columnHash); ComposeBridge.reconcile(composer, init);
            ComposeBridge.set(setModifier, composer, columnMaterialized);
            // Title in body-small style and the secondary text colour.
            String title = StringResources_androidKt.stringResource(R.string.check_in_available, composer, 0);
            Typography typography = AppThemeKt.APP_TYPOGRAPHY;
            TextStyle titleStyle = typography.getBodySmall();
            TextDialogKt.text(title, null, colors.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131066);
            MeasurePolicy amountPolicy = RowKt.rowMeasurePolicy(ComposeBridge.spacedBy(4.0F), Alignment.Companion.getTop(), composer, 6);
            int amountHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap amountLocals = composer.getCurrentCompositionLocalMap();
            Modifier amountMaterialized = ComposedModifierKt.materializeModifier(composer, companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(setPolicy, composer, amountPolicy);
            ComposeBridge.set(setLocals, composer, amountLocals);
            ComposeBridge.set(setHash, composer, amountHash); ComposeBridge.reconcile(composer, init);
            ComposeBridge.set(setModifier, composer, amountMaterialized);
            // Amount and unit share a top-aligned row, 4 dp apart. The amount is 30 sp bold text
            // with a 34 sp line height.
            String amount = String.valueOf(coins);
                        Modifier amountFont = Modifier.Companion;
            long amountSize = TextUnitKt.getSp(30);
            long amountLineHeight = TextUnitKt.getSp(34);
            FontWeight amountWeight = FontWeight.Companion.getBold();
            TextDialogKt.text(amount, amountFont, colors.onBackground, amountSize, amountWeight, 0L, null, amountLineHeight, 0, false, 0, 0, null, null, composer, 1597440, 48, 260008);
            // Unit label from a string resource, styled like the title.
            String unit = StringResources_androidKt.stringResource(R.string.check_in_coin_unit, composer, 0);
            Modifier unitFont = Modifier.Companion;
            TextStyle unitStyle = typography.getBodySmall();
            TextDialogKt.text(unit, unitFont, colors.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, unitStyle, composer, 0, 0, 131064);
            // Closes the amount row, the text column and the card row, in that order.
            composer.endNode();
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new CoinBalanceCardRestart(coins, changed));
        }
    }

    /**
     * Small box showing a value above a label taken from labelRes. value may be null.
     */
    public static final void StatItem(Number value, int labelRes, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(718085919);
        // Three slots: value at 2/4, labelRes at 16/32 and modifier at 128/256. 0x93 picks bit 0
        // plus the three unchanged bits, which sum to 146 when nothing changed.
        int dirty = changed | (composer.changedInstance(value) ? 4 : 2) | (composer.changed(labelRes) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128);
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            ColorPalette colors = (ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS);
            // The background is applied to the caller's modifier, which carries the row weight, so
            // each stat box fills its share of the row before the padding applies.
            Modifier itemModifier = ComposeBridge.padding(ComposeBridge.background(modifier, colors.surface, ComposeBridge.roundedCornerShape(12.0F)), 4.0F, 10.0F);
            Object semanticsBlock = composer.rememberedValue();
            if (semanticsBlock == Composer.Companion.getEmpty()) {
                semanticsBlock = (Function1<SemanticsPropertyReceiver, Unit>) receiver -> Unit.INSTANCE;
                composer.updateRememberedValue(semanticsBlock);
            }
            // Merged semantics, so the value and its label are read as one item.
            Modifier semanticModifier = SemanticsModifierKt.semantics(itemModifier, true, (Function1) semanticsBlock);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, semanticModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
            ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
            Integer hashBoxed = hashCode;
            ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashBoxed);
            ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            String text;
            // A null value shows an em dash in place of a number.
            if (value == null || (text = value.toString()) == null) {
                text = "\u2014";
            }
            long textSize = TextUnitKt.getSp(16);
            long lineHeight = TextUnitKt.getSp(20);
            FontWeight textWeight = FontWeight.Companion.getSemiBold();
            TextDialogKt.text(text, null, colors.onBackground, textSize, textWeight, 0L, null, lineHeight, 0, false, 0, 0, null, null, composer, 1597440, 48, 260010);
            // Label from the resource id the caller passes.
            String label = StringResources_androidKt.stringResource(labelRes, composer, 0);
            TextStyle labelStyle = AppThemeKt.APP_TYPOGRAPHY.getBodySmall();
            TextDialogKt.text(label, null, colors.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 131066);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Restart lambda keeps labelRes, value and modifier so that StatItem can recompose
            // alone.
            scope.updateScope(new RestartLambda(labelRes, changed, 2, value, modifier));
        }
    }

    /**
     * One day of the grid: an 86 dp box with a coloured fill and border, holding a centred column
     * with the day label, a coin and the coin amount, plus a check mark in the corner when done.
     * done wins over today in every style choice. CheckInContent sets today only for an unclaimed
     * current day.
     */
    public static final void DayCell(int day, int coins, boolean done, boolean today, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-563894351);
        // Five slots, from day at 2/4 up to modifier at 8192/16384. The skip check below uses the
        // same 0x2493 mask and 9362 sum as CheckInContent.
        int dirty = changed | (composer.changed(day) ? 4 : 2) | (composer.changed(coins) ? 32 : 16) | (composer.changed(done) ? 256 : 128) | (composer.changed(today) ? 2048 : 1024)
                | (composer.changed(modifier) ? 16384 : 8192);
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            ColorPalette colors = (ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS);
            Shape shape = ComposeBridge.roundedCornerShape(14.0F);
            long primary = colors.accent;
            // A dark theme is detected by exact equality of the background with
            // ColorPalette.darkBackground, so any other background counts as light.
            boolean dark = colors.background == ColorPalette.darkBackground;
            long gold = CheckInContentKt.goldColor;
            long accent;
            // This accent colours today's border, today's day label and the check mark.
            if (dark) {
                accent = gold;
            } else {
                accent = coinTextColor;
            }
            long background;
            // Fill precedence: a done day uses accent at alpha 0.16, today uses gold at 0.12, and
            // any other day uses the surface colour with its own alpha scaled by 0.55. An opaque
            // surface thus becomes 0.55, and one at 0.8 becomes 0.44.
            if (done) {
                background = ComposeBridge.copy(primary, 0.16F);
            } else if (today) {
                background = ComposeBridge.copy(gold, 0.12F);
            } else {
                long card = colors.surface;
                background = ComposeBridge.copy(card, ComposeBridge.alpha(card) * 0.55F);
            }
            long border;
            // The border follows the same precedence: accent at alpha 0.45, then the full accent
            // colour, then surfaceVariant with its alpha scaled by 0.55.
            if (done) {
                border = ComposeBridge.copy(primary, 0.45F);
            } else if (today) {
                border = accent;
            } else {
                long muted = colors.surfaceVariant;
                border = ComposeBridge.copy(muted, ComposeBridge.alpha(muted) * 0.55F);
            }
            String description;
            // Accessibility description: the done text or the today text, and null for any other
            // day.
            if (done) {
                composer.startReplaceGroup(-736565417); description = StringResources_androidKt.stringResource(R.string.check_in_done, composer, 0); composer.endReplaceGroup();
            } else if (today) {
                composer.startReplaceGroup(-736563496); description = StringResources_androidKt.stringResource(R.string.check_in_today, composer, 0); composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1358573460);
                composer.endReplaceGroup();
                description = null;
            }
            // Height is fixed at 86 dp; the width comes from the row weight in the caller's
            // modifier.
            Modifier cellModifier = ComposeBridge.border(ComposeBridge.background(ComposeBridge.height(modifier, 86.0F), background, shape), 1.0F, border, shape);
            // The semantics block is rebuilt only when the description text changes.
            boolean descriptionChanged = composer.changed(description);
            Object semanticsBlock = composer.rememberedValue();
            if (descriptionChanged || semanticsBlock == Composer.Companion.getEmpty()) {
                semanticsBlock = new CheckInSemantics(description);
                composer.updateRememberedValue(semanticsBlock);
            }
            // Merged semantics, so the whole cell is read as one item.
            Modifier semanticModifier = SemanticsModifierKt.semantics(cellModifier, true, (Function1) semanticsBlock);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, semanticModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeBridge.set(setPolicy, composer, boxPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeBridge.set(setLocals, composer, locals);
            Integer hashBoxed = hashCode;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeBridge.set(setHash, composer, hashBoxed);
            Function1 init = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            ComposeBridge.reconcile(composer, init);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeBridge.set(setModifier, composer, materialized);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            // The inner column centres its three items with 2 dp between them.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeBridge.spacedBy(2.0F), centerHorizontally, composer, 54);
            int columnHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier companion = Modifier.Companion;
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(setPolicy, composer, columnPolicy);
            ComposeBridge.set(setLocals, composer, columnLocals);
            ComposeBridge.set(setHash, composer, columnHash); ComposeBridge.reconcile(composer, init);
            ComposeBridge.set(setModifier, composer, columnMaterialized);
            // Day label formatted with the 1-based day number. It takes the accent colour only on
            // today's unclaimed cell.
            String dayLabel = StringResources_androidKt.stringResource(R.string.check_in_day, new Object[]{day}, composer, 0);
            long dayLabelSize = TextUnitKt.getSp(11);
            long dayLabelLineHeight = TextUnitKt.getSp(14);
            TextDialogKt.text(dayLabel, null, today ? accent : colors.textSecondary, dayLabelSize, null, 0L, null, dayLabelLineHeight, 0, false, 0, 0, null, null, composer, 24576, 48, 260074);
            // A 26 dp coin, faded to alpha 0.55 for days that are neither done nor today. defaults
            // 0 means the modifier given here is used.
            CoinSymbol(26.0F, 6, 0, composer, !done && !today ? AlphaKt.alpha(companion, 0.55F) : companion);
            // Amount label formatted with the coin count.
            String coinsLabel = StringResources_androidKt.stringResource(R.string.check_in_coins, new Object[]{coins}, composer, 0);
            long coinsSize = TextUnitKt.getSp(15);
            long coinsLineHeight = TextUnitKt.getSp(18);
            FontWeight coinsWeight = FontWeight.Companion.getSemiBold();
            // A done day on a dark theme uses goldColor for its amount.
            TextDialogKt.text(coinsLabel, null, done && dark ? goldColor : colors.onBackground, coinsSize, coinsWeight, 0L, null, coinsLineHeight, 0, false, 0, 0, null, null, composer, 1597440, 48, 260010);
            // Closes the column before the check mark, so the icon becomes a child of the outer
            // box and its top-end alignment applies there.
            composer.endNode();
            if (done) {
                composer.startReplaceGroup(1981445370);
                ImageVector checkIcon = CheckKt.getCheck(Icons.Filled.INSTANCE);
                Alignment topEnd = Alignment.Companion.getTopEnd();
                // An 11 dp check mark in the accent colour, pinned to the top-end corner and inset
                // by 5 dp.
                ComposeBridge.icon(checkIcon, null,
                        ComposeBridge.size(ComposeBridge.padding(BoxScopeInstance.INSTANCE.align(companion, topEnd), 0.0F, 5.0F, 5.0F, 0.0F), 11.0F),
                        accent, 0, composer, 48);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1981606167);
                composer.endReplaceGroup();
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Restart lambda keeps all six arguments so that DayCell can recompose alone.
            scope.updateScope(new DayRewardUpdateBlock(day, coins, done, today, modifier, changed));
        }
    }
}
