/*
 * Draws the watch history screen, its rows and their skeletons with the low-level Compose Composer
 * API, together with an unlock dialog and a discount-code submit helper, and parses
 * semicolon-separated "key={value}" result strings. renderWatchHistoryScreen gets a
 * WatchHistoryViewModel, collects its uiState and picks an error view, an empty view or a lazy
 * list built by WatchHistoryUi.items. renderWatchHistoryItem and renderHistoryPlaceholder lay out
 * the same poster, text column, progress box and footer, and both use renderProgressBox. Each
 * composable opens a restart group, builds dirty bits from its parameters, skips its body when
 * nothing changed, and registers a restart lambda that calls it again with the same arguments.
 * Remembered values come back in the order they were stored, so the order of rememberedValue calls
 * inside a method must not change.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.layout.ContentScale;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.draw.ClipKt;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.material3.Typography;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.functions.Function1;
import android.text.TextUtils;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material.icons.filled.KeyboardArrowDownKt;
import androidx.compose.material.icons.filled.KeyboardArrowUpKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlinx.coroutines.BuildersKt;


import com.velsaren.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AppUiUtils {

    /**
     * Draws a tappable chip showing an episode or extra number; isExtra picks which string
     * resource formats index. Dirty bits keep bit 0 for forcing, then three bits per parameter:
     * index in bits 1 to 3, isExtra in 4 to 6, onClick in 7 to 9. For each parameter, 2 means the
     * composer saw the same value as last time and 4 means it saw a different one.
     */
    public static final void renderEpisodeIndex(int index, int changed, Function0 onClick, Composer composer, boolean isExtra) {
        composer.startRestartGroup(-1874584288);
        int dirty = (composer.changed(index) ? 4 : 2) | changed | (composer.changed(isExtra) ? 32 : 16) | (composer.changedInstance(onClick) ? 256 : 128);
        // Mask 0x93 keeps the force bit and the low bit of each parameter slot. The result equals
        // 146 only when all three parameters reported unchanged and nothing forces a run; the body
        // is then skipped and the earlier output stays.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // The rounded clip wraps the size constraint first, so the background, click area and
            // padding chained on below all follow the 4-unit rounded corners.
            Modifier clipped = ClipKt.clip(ComposeBridge.sizeIn(Modifier.Companion, 48.0F, 48.0F), ComposeBridge.roundedCornerShape(4.0F));
            ProvidableCompositionLocal colorsLocal = AppThemeKt.LOCAL_COLORS;
            // Colors are read from the LOCAL_COLORS composition local, so a theme change
            // recomposes this chip with the new surface color.
            Modifier chipModifier = ComposeBridge.padding(ComposeBridge.clickable(ComposeBridge.background(clipped, ((ColorPalette) composer.consume(colorsLocal)).surface, RectangleShapeKt.getRectangleShape()), true, null, null, null, onClick), 8.0F, 4.0F);
            // The chip is a Box with top-start alignment; the text below is its only child.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            // The composite key hash identifies this node's position in the composition and is
            // handed to the node with the other setters.
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, chipModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // A new layout node is created only while the composer is inserting. On recomposition
            // the existing node is reused, and the setters below update it in place.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // Measure policy, composition locals, key hash and modifier must all be set before the
            // child text is emitted, so that the child attaches to this fully configured box.
            ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer keyHashBoxed = keyHash;
            ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashBoxed);
            ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // The index is the single format argument. For example, index 3 is passed as the only
            // argument to the episode or extra string.
            String label = StringResources_androidKt.stringResource(isExtra ? R.string.common_extra_index : R.string.common_episode_index, new Object[]{index}, composer, 0);
            TextStyle style = AppThemeKt.APP_TYPOGRAPHY.getBodyMedium();
            TextDialogKt.text(label, null, ((ColorPalette) composer.consume(colorsLocal)).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131066);
            // endNode closes the box opened by startReusableNode; every start needs exactly one
            // matching end, or later nodes nest in the wrong parent.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the body needs independent recomposition.
        // Otherwise the lambda recomposes this chip with the same index, changed, onClick and
        // isExtra.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(WatchHistoryUi.episodeIndexRestart(index, changed, onClick, isExtra));
        }
    }

    /**
     * Shows the unlock dialog and keeps the discount-code state in remembered snapshot state. From
     * balance, price and any validated discount it works out whether the user must top up and
     * whether confirming is allowed, then passes everything to the UnlockPanel content. Ten value
     * parameters fill the slots of changedA2/dirty, and six callbacks fill the slots of
     * changedB2/dirty1.
     */
    public static final void renderUnlockDialog(int currentPoints, int episodeIndex, int price, boolean isWholeUnlock,
            int balance, String paymentUrl, boolean isInitializing, String statusMessage, boolean isDiscountApplicable,
            boolean hasDiscount, Function2 onCodeChanged, Function0 onApplyCode, Function0 onPurchase, Function2 onTrack, Function0 onEpisodeUnlock,
            Function0 onDismiss, Composer composer, int changedA2, int changedB2) {
        composer.startRestartGroup(1213199864);
        // Slot order in dirty is currentPoints, episodeIndex, price, isWholeUnlock, balance,
        // paymentUrl, isInitializing, statusMessage, isDiscountApplicable, hasDiscount, at three
        // bits each starting from bit 1. So statusMessage sits in bits 22 to 24, and a value of
        // 8388608 there means it changed.
        int dirty = changedA2 | (composer.changed(currentPoints) ? 4 : 2) | (composer.changed(episodeIndex) ? 32 : 16)
                | (composer.changed(price) ? 256 : 128) | (composer.changed(isWholeUnlock) ? 2048 : 1024)
                | (composer.changed(balance) ? 16384 : 8192) | (composer.changed(paymentUrl) ? 131072 : 65536)
                | (composer.changed(isInitializing) ? 1048576 : 524288) | (composer.changed(statusMessage) ? 8388608 : 4194304)
                | (composer.changed(isDiscountApplicable) ? 67108864 : 33554432)
                | (composer.changed(hasDiscount) ? 536870912 : 268435456);
        int dirty1;
        // onCodeChanged is compared only when the caller left its two low slot bits clear, meaning
        // it gave no verdict of its own. Bit 8 of changedB2 decides whether the equality check or
        // the instance check is used.
        if ((changedB2 & 6) == 0) {
            dirty1 = changedB2
                    | (((changedB2 & 8) == 0 ? composer.changed(onCodeChanged) : composer.changedInstance(onCodeChanged)) ? 4 : 2);
        } else {
            dirty1 = changedB2;
        }
        // Each remaining callback is compared here only when its slot in changedB2 is zero. A
        // nonzero slot is taken as the caller's verdict and kept unchanged.
        if ((changedB2 & 0x30) == 0) {
            dirty1 |= composer.changedInstance(onApplyCode) ? 32 : 16;
        }
        if ((changedB2 & 0x180) == 0) {
            dirty1 |= composer.changedInstance(onPurchase) ? 256 : 128;
        }
        if ((changedB2 & 0xc00) == 0) {
            dirty1 |= composer.changedInstance(onTrack) ? 2048 : 1024;
        }
        if ((changedB2 & 0x6000) == 0) {
            dirty1 |= composer.changedInstance(onEpisodeUnlock) ? 16384 : 8192;
        }
        if ((changedB2 & 0x30000) == 0) {
            dirty1 |= composer.changedInstance(onDismiss) ? 131072 : 65536;
        }
        // Both masks keep the force bit and the low bit of every slot. The body is skipped only
        // when all ten values and all six callbacks reported unchanged; 306783378 and 74898 are
        // those all-unchanged bit patterns.
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x12493) != 74898, dirty & 1)) {
            // The dialog state is reset whenever the status message changes.
            boolean statusChanged = (0x1c00000 & dirty) == 8388608;
            // The four dialog states are remembered in a fixed order: code text, validated result,
            // error and checking flag. Reordering these calls would hand back the wrong state
            // object.
            Object cached = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // cached == empty is true on the first composition. statusChanged additionally swaps
            // in a fresh state, so the typed code, any result, any error and the checking flag all
            // start over together.
            if (statusChanged || cached == empty) {
                cached = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cached);
            }
            MutableState codeState = (MutableState) cached;
            Object cached1 = composer.rememberedValue();
            if (statusChanged || cached1 == empty) {
                cached1 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cached1);
            }
            MutableState resultState = (MutableState) cached1;
            Object cached2 = composer.rememberedValue();
            if (statusChanged || cached2 == empty) {
                cached2 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cached2);
            }
            MutableState errorState = (MutableState) cached2;
            Object cached3 = composer.rememberedValue();
            if (statusChanged || cached3 == empty) {
                cached3 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cached3);
            }
            MutableState checkingState = (MutableState) cached3;
            Object cached4 = composer.rememberedValue();
            // The coroutine scope is only created on the first composition and is not tied to
            // statusChanged, so it outlives dialog resets.
            if (cached4 == empty) {
                cached4 = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(cached4);
            }
            CoroutineScope coroutineScope = (CoroutineScope) cached4;
            // The software keyboard controller comes from a composition local, can be null, and is
            // only forwarded to UnlockPanel.
            SoftwareKeyboardController keyboard = (SoftwareKeyboardController) composer.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());
            // Only the trimmed code counts. "  SAVE10 " becomes "SAVE10" with hasCode true, while
            // "   " becomes "" with hasCode false.
            String code = StringsKt.trim((String) codeState.getValue()).toString();
            boolean hasCode;
            if (code.length() > 0) {
                hasCode = true;
            } else {
                hasCode = false;
            }
            QuotedDiscount result = (QuotedDiscount) resultState.getValue();
            // A stored result counts only while its code equals the current code, a
            // discount is applicable and none is applied yet. Editing the code hides an older
            // result without clearing resultState.
            if (result == null || !Intrinsics.areEqual(result.code, code) || !isDiscountApplicable || hasDiscount) {
                result = null;
            }
            DiscountQuote quote;
            int effectivePrice;
            // A surviving result with a price quote replaces the base price. For example, a base
            // price of 100 with a quote whose payable price is 80 gives an effectivePrice of 80;
            // with no usable result it stays 100.
            if (result != null && (quote = result.price) != null) {
                effectivePrice = quote.getPayablePrice();
            } else {
                effectivePrice = price;
            }
            boolean showsPrice;
            // The price is hidden only for a single-episode unlock with a price of zero or below;
            // a whole unlock always shows it.
            if (!isWholeUnlock && price <= 0) {
                showsPrice = false;
            } else {
                showsPrice = true;
            }
            boolean insufficientForEpisode;
            // Compares balance directly with episodeIndex as passed in. With balance 2 and
            // episodeIndex 5 this is true.
            if (balance < episodeIndex) {
                insufficientForEpisode = true;
            } else {
                insufficientForEpisode = false;
            }
            boolean insufficientForPrice;
            // Uses the discounted effectivePrice, so a valid code can lift the user out of needing
            // a top-up.
            if (balance < effectivePrice) {
                insufficientForPrice = true;
            } else {
                insufficientForPrice = false;
            }
            // For a whole unlock, only the price matters: balance 50 against effectivePrice 80
            // needs a top-up. For a single episode with price 0, insufficientForEpisode alone
            // decides. With price 30, both insufficientForEpisode and a balance below 30 are
            // needed.
            boolean needsTopUp = isWholeUnlock ? insufficientForPrice
                    : insufficientForEpisode && (price <= 0 || insufficientForPrice);
            boolean canConfirm;
            // && binds tighter than ||, so a typed code without a surviving result blocks
            // confirming, and so does a running check, initializing or an already applied
            // discount. An empty code with none of the other flags set leaves canConfirm true.
            if (hasCode && result == null || readFlag(checkingState) || isInitializing || hasDiscount) {
                canConfirm = false;
            } else {
                canConfirm = true;
            }
            Modifier dialogModifier = Modifier.Companion;
            // The dialog cannot be dismissed while initializing. The cached dismiss action below also captures
            // isInitializing.
            boolean dismissible = !isInitializing;
            // The two titles use separate replace groups, so switching between whole and single
            // unlock replaces the string-resource slots instead of reusing them.
            String title;
            if (isWholeUnlock) {
                composer.startReplaceGroup(1949012547);
                title = StringResources_androidKt.stringResource(R.string.unlock_whole_title, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1949014124);
                // Only the single-episode title takes an argument, currentPoints.
                title = StringResources_androidKt.stringResource(R.string.unlock_title, new Object[]{currentPoints}, composer, 0);
                composer.endReplaceGroup();
            }
            // Bits 19 to 21 of dirty hold isInitializing and bits 16 to 18 of dirty1 hold
            // onDismiss; a value of "different" in either slot rebuilds the dismiss action so it
            // never captures a stale flag or callback.
            boolean dismissChanged = (0x380000 & dirty) == 1048576 | (dirty1 & 0x70000) == 131072;
            Object onDismissRequest = composer.rememberedValue();
            if (dismissChanged || onDismissRequest == empty) {
                onDismissRequest = WatchHistoryUi.dismissUnlessInitializing(isInitializing, onDismiss);
                composer.updateRememberedValue(onDismissRequest);
            }
            // rememberComposableLambda with key -702044912 keeps one lambda instance across
            // compositions and swaps in the new UnlockPanel each time, so the dialog content sees
            // current values without a new lambda identity.
            WatchHistoryUi.unlockDialog((Function0) onDismissRequest, dialogModifier, title, dismissible,
                    (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(-702044912, true, new UnlockPanel(isWholeUnlock, balance, price, isDiscountApplicable, isInitializing, hasDiscount, keyboard,
                    codeState, checkingState, resultState, errorState, onApplyCode, coroutineScope, onCodeChanged,
                    hasCode, result, needsTopUp, paymentUrl, showsPrice, insufficientForEpisode, onPurchase, canConfirm,
                    insufficientForPrice, code, onTrack, onDismiss, onEpisodeUnlock, episodeIndex), composer, 0),
                    composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // BoundInvoker carries every argument plus both changed words, so a restart redraws
            // the dialog with exactly these inputs.
            restartScope.updateScope(new BoundInvoker(currentPoints, episodeIndex, price, isWholeUnlock, balance, paymentUrl,
                    isInitializing, statusMessage, isDiscountApplicable, hasDiscount, onCodeChanged, onApplyCode,
                    onPurchase, onTrack, onEpisodeUnlock, onDismiss, changedA2, changedB2));
        }
    }

    /**
     * Unboxes the state's Boolean. A state holding null would throw NullPointerException here; the
     * checking state passed in is always created with Boolean.FALSE.
     */
    public static final boolean readFlag(MutableState state) {
        return (Boolean) state.getValue();
    }

    /**
     * Starts a discount-code check when one is allowed and otherwise does nothing. The states are
     * those remembered by the dialog, and checkCode is handed on to WatchHistoryUi.launchCheck
     * together with the states that receive its outcome.
     */
    public static final void submitCode(boolean isInitializing, boolean isDiscountApplicable, boolean hasDiscount,
            Function0 beforeSubmit, CoroutineScope coroutineScope, MutableState codeState, MutableState checkingState, MutableState resultState, MutableState errorState,
            Function2 checkCode) {
        // A submit happens only when the code is not blank, no check is already running, the
        // dialog is not initializing, a discount is applicable and none is applied. A second tap
        // during a check is therefore ignored.
        if (!StringsKt.isBlank((String) codeState.getValue()) && !readFlag(checkingState) && !isInitializing
                && isDiscountApplicable && !hasDiscount) {
            String code = StringsKt.trim((String) codeState.getValue()).toString();
            // checkingState is set before the launch, so a recomposition in between already
            // disables confirming and blocks a duplicate submit.
            checkingState.setValue(Boolean.TRUE);
            // Clearing the old result and error first means nothing from an earlier code stays on
            // screen while the new one is being checked.
            resultState.setValue(null);
            errorState.setValue(null);
            // beforeSubmit runs synchronously before the check is launched.
            beforeSubmit.invoke();
            // The trimmed code is the one checked; the three states are passed along so the
            // launched work can record its result or error and clear the checking flag.
            WatchHistoryUi.launchCheck(coroutineScope, code, checkCode, resultState, errorState, checkingState);
        }
    }

    /**
     * Draws one watch-history row: a poster or initial-letter box, then a column with title,
     * optional subtitle, episode info, a loading or retry line, the progress box, and a footer
     * with the watched date and an expand toggle. Expanding shows entry chips. One remembered
     * handler serves the row tap, the retry tap and the chips.
     */
    public static final void renderWatchHistoryItem(WatchHistoryItem item, ContentCacheStore container, Function3 navigate,
            Function2 onEvent, Composer composer, int changed) {
        Alignment centerAlignment = Alignment.Companion.getCenter();
        String subtitle = item.subtitle;
        composer.startRestartGroup(1368564601);
        // Slots: item in bits 1 to 3, container in 4 to 6, navigate in 7 to 9, onEvent in 10 to
        // 12. All four use instance comparison.
        int dirty = changed | (composer.changedInstance(item) ? 4 : 2) | (composer.changedInstance(container) ? 32 : 16)
                | (composer.changedInstance(navigate) ? 256 : 128) | (composer.changedInstance(onEvent) ? 2048 : 1024);
        // Mask 0x493 keeps the force bit and the low bit of the four slots; 1170 means all four
        // were unchanged.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // Six values are remembered in this order: expanded flag, coroutine scope, loading
            // flag, failed request, error message and unavailable-dialog flag. None of them is
            // reset when item changes.
            Object cached = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (cached == empty) {
                cached = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cached);
            }
            MutableState expandedState = (MutableState) cached;
            Object cached1 = composer.rememberedValue();
            if (cached1 == empty) {
                cached1 = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(cached1);
            }
            CoroutineScope coroutineScope = (CoroutineScope) cached1;
            Object cached2 = composer.rememberedValue();
            if (cached2 == empty) {
                cached2 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cached2);
            }
            MutableState loadingState = (MutableState) cached2;
            Object cached3 = composer.rememberedValue();
            if (cached3 == empty) {
                cached3 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cached3);
            }
            MutableState failedRequestState = (MutableState) cached3;
            Object cached4 = composer.rememberedValue();
            if (cached4 == empty) {
                cached4 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cached4);
            }
            MutableState errorMessageState = (MutableState) cached4;
            Object cached5 = composer.rememberedValue();
            if (cached5 == empty) {
                cached5 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cached5);
            }
            MutableState dialogState = (MutableState) cached5;
            // The handler is rebuilt when onEvent or navigate was reported different, when the
            // scope instance changed, or when item or container changed. itemBits == 4 already
            // means "item different", so changedInstance(item) only runs when that is not known.
            boolean scopeChanged = composer.changedInstance(coroutineScope);
            int itemBits = dirty & 0xe;
            boolean handlerChanged = (dirty & 0x1c00) == 2048
                    | ((dirty & 0x380) == 256 | (scopeChanged | (itemBits == 4 || composer.changedInstance(item))
                    | ((dirty & 0x70) == 32 || composer.changedInstance(container))));
            Object cached6 = composer.rememberedValue();
            if (handlerChanged || cached6 == empty) {
                // The handler captures the loading, failure, error-message and dialog states, so
                // whatever it does to them shows up in this row on the next recomposition.
                Function2 actionHandler = WatchHistoryUi.itemHandler(coroutineScope, loadingState, failedRequestState, errorMessageState, item,
                        container, navigate, onEvent, dialogState);
                composer.updateRememberedValue(actionHandler);
                cached6 = actionHandler;
            }
            Function2 handler = (Function2) cached6;
            // The dialog flag shows the unavailable dialog. The empty else group keeps the group
            // structure the same size in both cases.
            if ((Boolean) dialogState.getValue()) {
                composer.startReplaceGroup(-1214522459);
                Object dismiss = composer.rememberedValue();
                if (dismiss == empty) {
                    dismiss = WatchHistoryUi.setFalse(dialogState);
                    composer.updateRememberedValue(dismiss);
                }
                WatchHistoryUi.unavailableDialog(dialogState, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1214241847);
                composer.endReplaceGroup();
            }
            // The poster URL is built from posterPath and coverPath; a null or blank result falls
            // back to the initial-letter tile below.
            String posterUrl = WatchHistoryUi.posterUrl(item.posterPath, item.coverPath);
            int duration = item.duration;
            float progress;
            // The float cast makes this a float division, so position 30 with duration 120 gives
            // 0.25 rather than 0. That value is then coerced into 0..1. A duration of 0 or
            // below gives 0 instead of dividing by zero.
            if (duration > 0) {
                progress = RangesKt.coerceIn((float) item.position / duration, 0.0F, 1.0F);
            } else {
                progress = 0.0F;
            }
            // The formatted watchedAt timestamp is the single argument of the watched-date string.
            String watchedLabel = StringResources_androidKt.stringResource(R.string.collection_date_watched, new Object[]{UiHelpers.formatIsoTimestamp(item.watchedAt, composer, 0)}, composer, 0);
            Modifier companion = Modifier.Companion;
            Modifier rowModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            // While loadingState is true the row ignores taps.
            boolean clickEnabled = !(Boolean) loadingState.getValue();
            // The click lambda is rebuilt only when the handler or the item changes; otherwise the
            // remembered one is reused.
            boolean clickChanged = composer.changed(handler) | (itemBits == 4 || composer.changedInstance(item));
            Object onClick = composer.rememberedValue();
            if (clickChanged || onClick == empty) {
                onClick = WatchHistoryUi.call(handler, item);
                composer.updateRememberedValue(onClick);
            }
            Modifier clickable = ComposeBridge.clickable(rowModifier, clickEnabled, null, null, null, (Function0) onClick);
            // The row lays out the poster box and the text column side by side, starting at the
            // left and aligned to the top.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, clickable);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeBridge.set(setMeasurePolicy, composer, rowPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeBridge.set(setLocalMap, composer, localMap);
            Integer keyHashBoxed = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeBridge.set(setKeyHash, composer, keyHashBoxed);
            Function1 setKeyHashBlock = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            ComposeBridge.reconcile(composer, setKeyHashBlock);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeBridge.set(setModifier, composer, materialized);
            // The poster is 72 by 96, clipped to a 14-unit rounded shape with the surface color
            // underneath, so images and the fallback gradient share the same frame.
            Modifier posterSize = ComposeBridge.size(companion, 72.0F, 96.0F);
            Modifier posterModifier = ComposeBridge.background(ClipKt.clip(posterSize, ComposeBridge.roundedCornerShape(14.0F)), ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).surface, RectangleShapeKt.getRectangleShape());
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash1 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap1 = composer.getCurrentCompositionLocalMap();
            Modifier materialized1 = ComposedModifierKt.materializeModifier(composer, posterModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(setMeasurePolicy, composer, boxPolicy);
            ComposeBridge.set(setLocalMap, composer, localMap1);
            ComposeBridge.set(setKeyHash, composer, keyHash1);
            ComposeBridge.reconcile(composer, setKeyHashBlock);
            ComposeBridge.set(setModifier, composer, materialized1);
            // A non-null, non-blank URL loads the image with crop scaling to fill the frame;
            // anything else goes to the initial-letter branch.
            if (posterUrl != null && !StringsKt.isBlank(posterUrl)) {
                composer.startReplaceGroup(1938518888);
                WatchHistoryUi.image(posterUrl, item.title, SizeKt.fillMaxSize(Modifier.Companion, 1.0f), ContentScale.Companion.getCrop(), composer, 0);
                composer.endReplaceGroup();
            } else {
                // Without a poster, show the title's first letter on a gradient.
                composer.startReplaceGroup(1938787410);
                Modifier fill = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                Long[] gradientColors = new Long[2];
                // The gradient runs from the palette's backgroundTop to its background color.
                long startColor = ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).backgroundTop;
                gradientColors[0] = startColor;
                long endColor = ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).background;
                gradientColors[1] = endColor;
                List colorList = ArraysKt.asList(gradientColors);
                Modifier gradientModifier = WatchHistoryUi.gradientBackground(fill, colorList);
                // The initial is centered inside the gradient box.
                MeasurePolicy centerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(centerAlignment, false);
                int keyHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, gradientModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeBridge.set(setMeasurePolicy, composer, centerPolicy);
                ComposeBridge.set(setLocalMap, composer, localMap2);
                ComposeBridge.set(setKeyHash, composer, keyHash2);
                ComposeBridge.reconcile(composer, setKeyHashBlock);
                ComposeBridge.set(setModifier, composer, materialized2);
                // take(1) keeps at most one character, so an empty title gives an empty string
                // rather than an exception.
                String initial = StringsKt.take(item.title, 1);
                TextStyle initialStyle = AppThemeKt.APP_TYPOGRAPHY.getHeadlineMedium();
                TextDialogKt.text(initial, null, ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, initialStyle, composer, 0, 0, 131066);
                // This endNode closes the gradient box; the one below closes the poster box.
                composer.endNode();
                composer.endReplaceGroup();
            }
            composer.endNode();
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill true lets the column take all width left after the 72-wide
            // poster, and the 12-unit start padding separates it from the poster.
            Modifier columnModifier = ComposeBridge.padding(new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), 12.0F, 0.0f, 0.0f, 0.0f);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, columnModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(setMeasurePolicy, composer, columnPolicy);
            ComposeBridge.set(setLocalMap, composer, localMap2);
            ComposeBridge.set(setKeyHash, composer, keyHash2);
            ComposeBridge.reconcile(composer, setKeyHashBlock);
            ComposeBridge.set(setModifier, composer, materialized2);
            SpacerKt.Spacer(ComposeBridge.height(companion, 6.0F), composer, 0);
            String title = item.title;
            Typography typography = AppThemeKt.APP_TYPOGRAPHY;
            TextStyle titleStyle = typography.getTitleMedium();
            // The title and subtitle calls pass the same extra arguments, so both texts get the
            // same layout settings.
            TextDialogKt.text(title, null, ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).onBackground, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 0, 24960, 110586);
            // The subtitle is drawn only when it is non-null and not blank; its captured value was
            // read before the restart group began.
            if (subtitle != null && !StringsKt.isBlank(subtitle)) {
                composer.startReplaceGroup(1457996744);
                TextStyle subtitleStyle = typography.getBodyMedium();
                TextDialogKt.text(subtitle, null, ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, subtitleStyle, composer, 0, 24960, 110586);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1458282595);
                composer.endReplaceGroup();
            }
            SpacerKt.Spacer(ComposeBridge.height(companion, 4.0F), composer, 0);
            // Episode number and episode count are the two arguments, for example 3 and 12;
            // isExtra picks the extra wording.
            String episodeInfo = StringResources_androidKt.stringResource(item.isExtra ? R.string.watch_history_extra_info
                    : R.string.watch_history_episode_info, new Object[]{item.episode, item.episodeCount}, composer, 0);
            TextStyle infoStyle = typography.getBodyMedium();
            TextDialogKt.text(episodeInfo, null, ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 1, 0, null, infoStyle, composer, 0, 24576, 114682);
            // While loading, a 20-unit spinner takes the place of the retry line. The retry line
            // appears only when not loading and a failed request is stored.
            if ((Boolean) loadingState.getValue()) {
                composer.startReplaceGroup(1458848872);
                ComposeBridge.circularProgressIndicator(ComposeBridge.size(Modifier.Companion, 20.0F), composer, 6);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1458956163);
                FailedRequest failedRequest = (FailedRequest) failedRequestState.getValue();
                if (failedRequest == null) {
                    composer.startReplaceGroup(1458956162);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1458956163);
                    String errorMessage = (String) errorMessageState.getValue();
                    // String.join with an empty delimiter just concatenates: message "Network
                    // error" with retry string "Retry" gives "Network error · Retry", and a null
                    // message gives " · Retry".
                    String retryText = String.join("", errorMessage == null ? "" : errorMessage, " \u00b7 ",
                            StringResources_androidKt.stringResource(R.string.common_retry, composer, 0));
                    long retryColor = ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).accent;
                    TextStyle retryStyle = typography.getBodyMedium();
                    // The retry lambda passes the stored failed request back into the same handler
                    // and is rebuilt when either one changes.
                    boolean retryChanged = composer.changed(handler) | composer.changed(failedRequest);
                    Object onRetry = composer.rememberedValue();
                    if (retryChanged || onRetry == empty) {
                        onRetry = WatchHistoryUi.call(handler, failedRequest);
                        composer.updateRememberedValue(onRetry);
                    }
                    TextDialogKt.text(retryText, ComposeBridge.clickable(companion, true, null, null, null, (Function0) onRetry), retryColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, retryStyle, composer, 0, 0, 131064);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            }
            SpacerKt.Spacer(ComposeBridge.height(companion, 4.0F), composer, 0);
            // The progress content lambda is built from the item and the computed progress
            // fraction, under the fixed key 830625602.
            renderProgressBox((ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(830625602, true, WatchHistoryUi.progressBar(item, progress), composer, 0), composer, 6);
            SpacerKt.Spacer(ComposeBridge.height(companion, 4.0F), composer, 0);
            Collection entries = item.entries;
            float weight = 1.0F;
            // The footer row centers its children horizontally and vertically and takes the full
            // width.
            Modifier footerModifier = ComposeBridge.heightIn(SizeKt.fillMaxWidth(companion, 1.0F), 48.0F, Float.NaN);
            MeasurePolicy footerPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), composer, 54);
            int keyHash3 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
            Modifier materialized3 = ComposedModifierKt.materializeModifier(composer, footerModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(setMeasurePolicy, composer, footerPolicy);
            ComposeBridge.set(setLocalMap, composer, localMap3);
            ComposeBridge.set(setKeyHash, composer, keyHash3);
            ComposeBridge.reconcile(composer, setKeyHashBlock);
            ComposeBridge.set(setModifier, composer, materialized3);
            TextStyle watchedStyle = typography.getBodyMedium();
            long watchedColor = ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary;
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight; must be greater than zero");
            }
            // The weighted watched-date text takes the free width, which pushes the toggle or
            // spacer to the end of the row.
            TextDialogKt.text(watchedLabel, new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true), watchedColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, watchedStyle, composer, 0, 0, 131064);
            // The toggle appears only when the item has entries. Otherwise a 48-unit spacer of the
            // same size keeps the date text the same width.
            if (!entries.isEmpty()) {
                composer.startReplaceGroup(-531201322);
                Modifier toggleSize = ComposeBridge.size(companion, 48.0F);
                Object onToggle = composer.rememberedValue();
                // The toggle lambda captures only expandedState, so it is created once and never
                // rebuilt.
                if (onToggle == empty) {
                    onToggle = WatchHistoryUi.toggle(expandedState);
                    composer.updateRememberedValue(onToggle);
                }
                Modifier toggleModifier = ComposeBridge.clickable(toggleSize, true, null, null, null, (Function0) onToggle);
                MeasurePolicy togglePolicy = BoxKt.maybeCachedBoxMeasurePolicy(centerAlignment, false);
                int keyHash4 = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap4 = composer.getCurrentCompositionLocalMap();
                Modifier materialized4 = ComposedModifierKt.materializeModifier(composer, toggleModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeBridge.set(setMeasurePolicy, composer, togglePolicy);
                ComposeBridge.set(setLocalMap, composer, localMap4);
                ComposeBridge.set(setKeyHash, composer, keyHash4);
                ComposeBridge.reconcile(composer, setKeyHashBlock);
                ComposeBridge.set(setModifier, composer, materialized4);
                ImageVector icon;
                if ((Boolean) expandedState.getValue()) {
                    // The up arrow icon is built once and cached.
                    icon = KeyboardArrowUpKt.getKeyboardArrowUp(Icons.Filled.INSTANCE);
                } else {
                    icon = KeyboardArrowDownKt.getKeyboardArrowDown(Icons.Filled.INSTANCE);
                }
                // The content description follows the same expanded flag as the icon, so screen
                // readers announce collapse or expand to match.
                String iconLabel = StringResources_androidKt.stringResource(((Boolean) expandedState.getValue()).booleanValue()
                        ? R.string.drama_detail_collapse : R.string.drama_detail_expand, composer, 0);
                long iconColor = ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary;
                ComposeBridge.icon(icon, iconLabel, ComposeBridge.size(companion, 20.0F), iconColor, 0, composer, 384);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-530592637);
                SpacerKt.Spacer(ComposeBridge.size(companion, 48.0F), composer, 0);
                composer.endReplaceGroup();
            }
            // Closes the footer row; the two endNode calls after the chips close the text column
            // and then the outer row.
            composer.endNode();
            // Chips need both the expanded flag and a non-empty entries list, so an expanded flag
            // left over after entries become empty shows nothing.
            if ((Boolean) expandedState.getValue() && !entries.isEmpty()) {
                composer.startReplaceGroup(1461432846);
                SpacerKt.Spacer(ComposeBridge.height(companion, 6.0F), composer, 0);
                WatchHistoryUi.entryChips(entries, handler, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1461883555);
                composer.endReplaceGroup();
            }
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(WatchHistoryUi.itemRestart(item, container, navigate, onEvent, changed));
        }
    }

    /**
     * Draws the skeleton version of a history row while data loads, copying the real row's poster
     * size, text column, progress box and footer so the layout does not jump when items arrive.
     */
    public static final void renderHistoryPlaceholder(int changed, Composer composer) {
        composer.startRestartGroup(853446192);
        // With no parameters, the only input is changed: a nonzero value runs the body, and zero
        // lets it be skipped.
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            Modifier companion = Modifier.Companion;
            Modifier rowModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            Arrangement.Horizontal horizontalStart = Arrangement.INSTANCE.getStart();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(horizontalStart, Alignment.Companion.getTop(), composer, 0);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeBridge.set(setMeasurePolicy, composer, rowPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeBridge.set(setLocalMap, composer, localMap);
            Integer keyHashBoxed = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeBridge.set(setKeyHash, composer, keyHashBoxed);
            Function1 setKeyHashBlock = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            ComposeBridge.reconcile(composer, setKeyHashBlock);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeBridge.set(setModifier, composer, materialized);
            Modifier posterSize = ComposeBridge.size(companion, 72.0F, 96.0F);
            // The skeleton poster uses the same 72 by 96 size and 14-unit rounded shape as a real
            // poster.
            WatchHistoryUi.skeletonBox(posterSize, ComposeBridge.roundedCornerShape(14.0F), composer, 6);
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight; must be greater than zero");
            }
            Modifier columnModifier = ComposeBridge.padding(new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), 12.0F, 0.0f, 0.0f, 0.0f);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash1 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap1 = composer.getCurrentCompositionLocalMap();
            Modifier materialized1 = ComposedModifierKt.materializeModifier(composer, columnModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(setMeasurePolicy, composer, columnPolicy);
            ComposeBridge.set(setLocalMap, composer, localMap1);
            ComposeBridge.set(setKeyHash, composer, keyHash1);
            ComposeBridge.reconcile(composer, setKeyHashBlock);
            ComposeBridge.set(setModifier, composer, materialized1);
            SpacerKt.Spacer(ComposeBridge.height(companion, 6.0F), composer, 0);
            // Line widths of 0.85, 0.55 and 0.65 of the column stand in for title, subtitle and
            // episode info.
            Modifier titleWidth = SizeKt.fillMaxWidth(companion, 0.85F);
            Typography typography = AppThemeKt.APP_TYPOGRAPHY;
            TextStyle titleStyle = typography.getTitleMedium();
            TextStyle bodyStyle = typography.getBodyMedium();
            WatchHistoryUi.skeletonLine(titleWidth, titleStyle, composer, 6);
            WatchHistoryUi.skeletonLine(SizeKt.fillMaxWidth(companion, 0.55F), bodyStyle, composer, 6);
            SpacerKt.Spacer(ComposeBridge.height(companion, 4.0F), composer, 0);
            WatchHistoryUi.skeletonLine(SizeKt.fillMaxWidth(companion, 0.65F), bodyStyle, composer, 6);
            SpacerKt.Spacer(ComposeBridge.height(companion, 4.0F), composer, 0);
            // The progress box gets a fixed placeholder lambda instead of a per-item progress bar.
            renderProgressBox((ComposableLambdaImpl) WatchHistoryUi.progressPlaceholder, composer, 6);
            SpacerKt.Spacer(ComposeBridge.height(companion, 4.0F), composer, 0);
            Modifier footerModifier = ComposeBridge.heightIn(SizeKt.fillMaxWidth(companion, 1.0F), 48.0F, Float.NaN);
            MeasurePolicy footerPolicy = RowKt.rowMeasurePolicy(horizontalStart, Alignment.Companion.getCenterVertically(), composer, 48);
            int keyHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, footerModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(setMeasurePolicy, composer, footerPolicy);
            ComposeBridge.set(setLocalMap, composer, localMap2);
            ComposeBridge.set(setKeyHash, composer, keyHash2);
            ComposeBridge.reconcile(composer, setKeyHashBlock);
            ComposeBridge.set(setModifier, composer, materialized2);
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight; must be greater than zero");
            }
            // A weighted box holds the date-line skeleton in the footer, and the 48-wide spacer
            // after it matches the real row's toggle slot.
            LayoutWeightElement weighted = new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash3 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
            Modifier materialized3 = ComposedModifierKt.materializeModifier(composer, weighted);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(setMeasurePolicy, composer, boxPolicy);
            ComposeBridge.set(setLocalMap, composer, localMap3);
            ComposeBridge.set(setKeyHash, composer, keyHash3);
            ComposeBridge.reconcile(composer, setKeyHashBlock);
            ComposeBridge.set(setModifier, composer, materialized3);
            WatchHistoryUi.skeletonLine(SizeKt.fillMaxWidth(companion, 0.65F), bodyStyle, composer, 6);
            composer.endNode();
            SpacerKt.Spacer(ComposeBridge.width(companion, 48.0F), composer, 0);
            // The three endNode calls close the footer row, the text column and the outer row, in
            // that order.
            composer.endNode();
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(WatchHistoryUi.placeholderRestart(changed));
        }
    }

    /**
     * Draws a full-width box aligned center-start, containing the completed label and then the
     * given content. The label is hidden from accessibility, and the content is composed after it,
     * so it is drawn on top.
     */
    public static final void renderProgressBox(ComposableLambdaImpl content, Composer composer, int changed) {
        composer.startRestartGroup(1385638841);
        // Mask 3 keeps the force bit and the low bit of content's slot; 2 means content is
        // unchanged, and the body is then skipped.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Modifier companion = Modifier.Companion;
            Modifier boxModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenterStart(), false);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer keyHashBoxed = keyHash;
            ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashBoxed);
            ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            String completedLabel = StringResources_androidKt.stringResource(R.string.watch_history_completed, composer, 0);
            TextStyle style = AppThemeKt.APP_TYPOGRAPHY.getBodyMedium();
            long color = 0xFFFFFFFF00000000L;
            // The semantics block captures nothing, so it is created once and never rebuilt.
            Object labelBlock = composer.rememberedValue();
            if (labelBlock == Composer.Companion.getEmpty()) {
                labelBlock = WatchHistoryUi.noSemantics;
                composer.updateRememberedValue(labelBlock);
            }
            // clearAndSetSemantics removes the label's own semantics and keeps only what the
            // remembered block sets.
            TextDialogKt.text(completedLabel, SemanticsModifierKt.clearAndSetSemantics(companion, (Function1) labelBlock), color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 384, 0, 131064);
            // The content is composed after the label inside the same box, so in this Box it is
            // drawn over the label.
            content.invoke(composer, 6);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart lambda gets the same content and changed flags, so a restart redraws
            // with the caller's lambda.
            restartScope.updateScope(WatchHistoryUi.progressBoxRestart(content, changed));
        }
    }

    /**
     * Draws the full watch-history screen: it gets a WatchHistoryViewModel scoped by scopeKey,
     * starts loading, watches the list for loading more, and draws a header with a back button and
     * title above an error view, an empty state or the item list.
     */
    public static final void renderWatchHistoryScreen(ContentCacheStore container, String scopeKey, Function0 onBack,
            Function0 onBrowse, Function4 onPlay, Function3 navigate, Composer composer, int changed) {
        composer.startRestartGroup(591869742);
        // Slots: container, scopeKey, onBack, onBrowse, onPlay and navigate, at three bits each
        // from bit 1; scopeKey uses equality, the rest use instance comparison.
        int dirty = changed | (composer.changedInstance(container) ? 4 : 2) | (composer.changed(scopeKey) ? 32 : 16)
                | (composer.changedInstance(onBack) ? 256 : 128) | (composer.changedInstance(onBrowse) ? 2048 : 1024)
                | (composer.changedInstance(onPlay) ? 16384 : 8192) | (composer.changedInstance(navigate) ? 131072 : 65536);
        if (composer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            // The key is passed to the ViewModelProvider with the factory below. For example, scopeKey "main"
            // gives "watchHistory:main", so different scope keys get different keys.
            String viewModelKey = "watchHistory:".concat(scopeKey);
            // The factory is built from container on every composition that runs this body;
            // ViewModelProvider uses it only when no model is stored under the key yet.
            ViewModelProvider.Factory factory = WatchHistoryUi.viewModelFactory(container);
            composer.startReplaceableGroup(1729797275);
            // The ViewModel needs a store owner from LocalViewModelStoreOwner; without one the
            // screen throws IllegalStateException instead of creating a model with no owner.
            ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            // Owners that provide default creation extras pass them on to the factory; others get
            // CreationExtras.Empty.
            CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            // The provider returns the model already stored under viewModelKey if one exists, so
            // recomposition reuses the same WatchHistoryViewModel instead of creating a new one.
            ViewModel created = new ViewModelProvider(owner.getViewModelStore(), factory, extras).get(viewModelKey, WatchHistoryViewModel.class);
            composer.endReplaceGroup();
            WatchHistoryViewModel viewModel = (WatchHistoryViewModel) created;
            // collectAsState turns the model's uiState flow into Compose state, so every branch
            // below recomposes when a new state is emitted.
            State uiState = SnapshotStateKt.collectAsState(viewModel.uiState, null, composer, 0, 1);
            // The list state starts at the first item with no scroll offset and is remembered
            // across recompositions.
            LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3);
            boolean viewModelChanged = composer.changedInstance(viewModel);
            Object loadEffect = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The load effect is rebuilt only when the model instance changes, and LaunchedEffect
            // keyed on viewModel restarts it only then.
            if (viewModelChanged || loadEffect == empty) {
                loadEffect = WatchHistoryUi.loadEffect(viewModel);
                composer.updateRememberedValue(loadEffect);
            }
            EffectsKt.LaunchedEffect(viewModel, (Function2) loadEffect, composer, 0);
            // The load-more effect captures listState, uiState and viewModel, is rebuilt when any
            // of them changes, and restarts when listState or viewModel changes.
            boolean scrollChanged = composer.changed(listState) | composer.changed(uiState) | composer.changedInstance(viewModel);
            Object scrollEffect = composer.rememberedValue();
            if (scrollChanged || scrollEffect == empty) {
                scrollEffect = WatchHistoryUi.loadMoreEffect(listState, viewModel, uiState);
                composer.updateRememberedValue(scrollEffect);
            }
            EffectsKt.LaunchedEffect(listState, viewModel, (Function2) scrollEffect, composer, 0);
            Modifier fill = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            ProvidableCompositionLocal colorsLocal = AppThemeKt.LOCAL_COLORS;
            long background = ((ColorPalette) composer.consume(colorsLocal)).background;
            Shape rectangle = RectangleShapeKt.getRectangleShape();
            Modifier backgroundModifier = ComposeBridge.background(fill, background, rectangle);
            // System-bar insets are applied after the background, so the background fills behind
            // the bars while the content stays inside them.
            Modifier paddedModifier = WindowInsetsPaddingKt.windowInsetsPadding(backgroundModifier, WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, composer, 6));
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeBridge.set(setMeasurePolicy, composer, columnPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeBridge.set(setLocalMap, composer, localMap);
            Integer keyHashBoxed = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeBridge.set(setKeyHash, composer, keyHashBoxed);
            Function1 setKeyHashBlock = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            ComposeBridge.reconcile(composer, setKeyHashBlock);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeBridge.set(setModifier, composer, materialized);
            Modifier companion = Modifier.Companion;
            Modifier headerWidth = SizeKt.fillMaxWidth(companion, 1.0F);
            float horizontalPadding = Dimens.horizontalPadding;
            // The header row uses the shared horizontal padding and 12 units vertically, with its
            // items centered vertically.
            Modifier headerModifier = ComposeBridge.padding(headerWidth, horizontalPadding, 12.0F);
            Alignment.Vertical verticalCenter = Alignment.Companion.getCenterVertically();
            MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalCenter, composer, 48);
            int keyHash1 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap1 = composer.getCurrentCompositionLocalMap();
            Modifier materialized1 = ComposedModifierKt.materializeModifier(composer, headerModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(setMeasurePolicy, composer, headerPolicy);
            ComposeBridge.set(setLocalMap, composer, localMap1);
            ComposeBridge.set(setKeyHash, composer, keyHash1);
            ComposeBridge.reconcile(composer, setKeyHashBlock);
            ComposeBridge.set(setModifier, composer, materialized1);
            // The back button is a 48-unit circle filled with surfaceVariant that calls onBack
            // directly.
            Modifier backModifier = ComposeBridge.clickable(ComposeBridge.background(ClipKt.clip(ComposeBridge.size(companion, 48.0F), RoundedCornerShapeKt.getCircleShape()),
                    ((ColorPalette) composer.consume(colorsLocal)).surfaceVariant, rectangle), true, null, null, null, onBack);
            Alignment center = Alignment.Companion.getCenter();
            MeasurePolicy backPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int keyHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, backModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(setMeasurePolicy, composer, backPolicy);
            ComposeBridge.set(setLocalMap, composer, localMap2);
            ComposeBridge.set(setKeyHash, composer, keyHash2);
            ComposeBridge.reconcile(composer, setKeyHashBlock);
            ComposeBridge.set(setModifier, composer, materialized2);
            ImageVector backIcon = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
            String backLabel = StringResources_androidKt.stringResource(R.string.common_back, composer, 0);
            long iconColor = ((ColorPalette) composer.consume(colorsLocal)).onBackground;
            ComposeBridge.icon(backIcon, backLabel, ComposeBridge.size(companion, 20.0F), iconColor, 0, composer, 384);
            composer.endNode();
            SpacerKt.Spacer(ComposeBridge.width(companion, 12.0F), composer, 0);
            String title = StringResources_androidKt.stringResource(R.string.watch_history_title, composer, 0);
            TextStyle titleStyle = AppThemeKt.APP_TYPOGRAPHY.getTitleLarge();
            long titleColor = ((ColorPalette) composer.consume(colorsLocal)).onBackground;
            // The weighted title takes the rest of the header row after the back button and the
            // 12-unit spacer.
            TextDialogKt.text(title, new LayoutWeightElement(1.0F, true), titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131064);
            composer.endNode();
            // The error view appears only when there is an error, the list is empty and nothing is
            // loading. An error that arrives while items are already shown falls through to the
            // list branch.
            if (((WatchHistoryUiState) uiState.getValue()).errorMessage != null
                    && ((WatchHistoryUiState) uiState.getValue()).items.isEmpty()
                    && !((WatchHistoryUiState) uiState.getValue()).isLoading) {
                composer.startReplaceGroup(1582540919);
                String errorMessage = ((WatchHistoryUiState) uiState.getValue()).errorMessage;
                // A null message becomes an empty string so ErrorContent always gets text.
                if (errorMessage == null) {
                    errorMessage = "";
                }
                // The retry lambda is rebuilt only when the model instance changes.
                boolean retryChanged = composer.changedInstance(viewModel);
                Object onRetry = composer.rememberedValue();
                if (retryChanged || onRetry == empty) {
                    onRetry = WatchHistoryUi.retry(viewModel);
                    composer.updateRememberedValue(onRetry);
                }
                TransactionViewModelKt.ErrorContent(errorMessage, (Function0) onRetry, composer, 0);
                composer.endReplaceGroup();
            } else if (((WatchHistoryUiState) uiState.getValue()).items.isEmpty()
                    && !((WatchHistoryUiState) uiState.getValue()).isLoading) {
                composer.startReplaceGroup(1582727539);
                Modifier emptyModifier = ComposeBridge.padding(fill, horizontalPadding, 0.0f);
                MeasurePolicy emptyPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                int keyHash3 = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
                Modifier materialized3 = ComposedModifierKt.materializeModifier(composer, emptyModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeBridge.set(setMeasurePolicy, composer, emptyPolicy);
                ComposeBridge.set(setLocalMap, composer, localMap3);
                ComposeBridge.set(setKeyHash, composer, keyHash3);
                ComposeBridge.reconcile(composer, setKeyHashBlock);
                ComposeBridge.set(setModifier, composer, materialized3);
                // The empty state's action button calls onBrowse.
                TransactionViewModelKt.EmptyState(StringResources_androidKt.stringResource(R.string.watch_history_empty_title, composer, 0),
                        StringResources_androidKt.stringResource(R.string.watch_history_empty_caption, composer, 0),
                        StringResources_androidKt.stringResource(R.string.watch_history_empty_action, composer, 0), onBrowse, composer,
                        0);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1583398565);
                // The same horizontal padding value is passed for all four sides of the list
                // content.
                PaddingValues contentPadding = WatchHistoryUi.paddingValues(horizontalPadding, horizontalPadding, horizontalPadding,
                        horizontalPadding);
                float spacing = Dimens.spacingMedium;
                Arrangement.HorizontalOrVertical itemArrangement = ComposeBridge.spacedBy(spacing);
                // The items block is rebuilt when uiState, container, onPlay (bits 13 to 15),
                // navigate (bits 16 to 18) or the model instance changes.
                boolean contentChanged = composer.changed(uiState) | ((dirty & 0xe) == 4 || composer.changedInstance(container))
                        | (0xe000 & dirty) == 16384 | (dirty & 0x70000) == 131072 | composer.changedInstance(viewModel);
                Object listContent = composer.rememberedValue();
                if (contentChanged || listContent == empty) {
                    Function1 itemsBlock = WatchHistoryUi.items(uiState, container, onPlay, navigate, viewModel);
                    composer.updateRememberedValue(itemsBlock);
                    listContent = itemsBlock;
                }
                // The lazy list uses the remembered listState, so the load-more effect sees the
                // same scroll position that the user moves.
                WatchHistoryUi.lazyColumn(fill, listState, contentPadding, itemArrangement, (Function1) listContent,
                        composer, 0);
                composer.endReplaceGroup();
            }
            // Closes the screen's outer column; the header row and branch nodes have already been
            // closed.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(WatchHistoryUi.screenRestart(container, scopeKey, onBack, onBrowse, onPlay, navigate, changed));
        }
    }

    // Returns the value of a "key={value}" entry, or "?" when it is missing.
    public static String extractBracedValue(String text, String key) {
        // The key must follow the start of the text or a semicolon, and the value is everything up
        // to the first closing brace. For key "memo" in "result={x};memo={ok}" this returns "ok";
        // a value cannot contain "}".
        try {
            Matcher matcher = Pattern.compile("(^|;)" + key + "=\\{([^}]*?)\\}").matcher(text);
            if (matcher.find()) {
                // Group 2 is the braced value, because group 1 is the start-or-semicolon anchor;
                // only the first match counts.
                return matcher.group(2);
            }
            return "?";
        } catch (Throwable th) {
            lx4.c(th);
            return "?";
        }
    }

    /**
     * Returns the parsed key-value map of result, or a default map when parsing throws. The
     * default map has resultStatus and memo values derived through qd2 from 6001, plus an empty
     * result. It is built on every call, even when parsing succeeds.
     */
    public static HashMap parseResultMap(od5 context, String result) {
        int errorCode = qd2.a(6001);
        HashMap fallback = new HashMap<>();
        fallback.put("resultStatus", Integer.toString(qd2.b(errorCode)));
        fallback.put("memo", qd2.c(errorCode));
        fallback.put("result", "");
        try {
            // Any exception from the parser, such as a segment without "={", is caught here and
            // answered with the default map.
            return parseKeyValueBlocks(result);
        } catch (Throwable th) {
            lx4.c(th);
            return fallback;
        }
    }

    // Splits "key={value};key={value}" into a map of keys to values.
    public static HashMap parseKeyValueBlocks(String text) {
        // Each semicolon splits a segment, so a value containing ";" is cut apart and its pieces
        // are parsed as separate segments. String.split drops trailing empty strings, so a final
        // ";" adds no segment. A later duplicate key overwrites an earlier one.
        String[] segments = text.split(";");
        HashMap values = new HashMap<>();
        for (String segment : segments) {
            // A segment without "={" makes indexOf return -1, and substring(0, -1) throws
            // StringIndexOutOfBoundsException. Empty text fails this way too, because
            // "".split(";") yields one empty segment.
            String key = segment.substring(0, segment.indexOf("={"));
            String prefix = key.concat("={");
            // key is exactly the text before the first "={", so key plus "={" is always found at
            // index 0.
            int prefixIndex = segment.indexOf(prefix);
            // The value runs from just after "={" to the last "}". For "a={1}" that is
            // substring(3, 4), giving "1". A segment with no "}" makes lastIndexOf return -1 and
            // substring throw.
            values.put(key, segment.substring(prefix.length() + prefixIndex, segment.lastIndexOf("}")));
        }
        return values;
    }

    /**
     * Returns the value stored under the key externalSdkData, without its first and last
     * characters, or null when the key is absent. Unlike parseKeyValueBlocks, keys and values are
     * trimmed, and segments without "=" are skipped instead of throwing.
     */
    public static String extractExternalSdkData(String text) {
        String externalSdkData = null;
        try {
            String[] segments = text.split(";");
            for (String segment : segments) {
                // A limit of 2 splits only at the first "=", so a value such as "{a=b}" stays
                // whole.
                String[] parts = segment.split("=", 2);
                if (parts.length == 2) {
                    String key = parts[0].trim();
                    String value = parts[1].trim();
                    // Every segment is checked, so when the key appears more than once the last
                    // occurrence wins.
                    if (TextUtils.equals(key, "externalSdkData")) {
                        // Strip the surrounding braces.
                        externalSdkData = value.substring(1, value.length() - 1);
                    }
                }
            }
            return externalSdkData;
        } catch (Throwable th) {
            lx4.c(th);
            return externalSdkData;
        }
    }
}
