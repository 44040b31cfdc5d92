package unnamed;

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

import androidx.compose.foundation.layout.FillElement;

import com.velsaren.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AppUiUtils {

    public static final void renderEpisodeIndex(int index, int changed, Function0 onClick, Composer composer, boolean isExtra) {
        composer.i0(-1874584288);
        // Each argument takes its own bit field: index 0xe (4 if composer.d is true, else 2),
        // isExtra 0x70 (32/16) and onClick 0x380 (256/128). With changed 0 and every check false,
        // dirty is 2 + 16 + 128 = 146, which is exactly what the 0x93 mask tests for.
        int dirty = (composer.d(index) ? 4 : 2) | changed | (composer.g(isExtra) ? 32 : 16) | (composer.h(onClick) ? 256 : 128);
        if (composer.X(dirty & 1, (dirty & 0x93) != 146)) {
            Modifier clipped = jg5.q(androidx.compose.foundation.layout.b.o(vj2.a, 48.0F, 48.0F, 0.0F, 12), o04.a(4.0F));
            vw0 colorsLocal = es4.c;
            Modifier chipModifier = ue5.T(kf5.p(hd5.v(clipped, ((ColorPalette) composer.j(colorsLocal)).c, jq3.s), false, null, null,
                    onClick, 15), 8.0F, 4.0F);
            MeasurePolicy measurePolicy = pr.c(te5.t, false);
            int keyHash = Long.hashCode(composer.T);
            CompositionLocalMap localMap = composer.l();
            Modifier materialized = td5.U(composer, chipModifier);
            Function0 nodeFactory = c70.b;
            composer.k0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.t0();
            }
            p15.f(c70.f, composer, measurePolicy);
            p15.f(c70.e, composer, localMap);
            Integer keyHashBoxed = keyHash;
            p15.f(c70.g, composer, keyHashBoxed);
            p15.d(composer, c70.h);
            p15.f(c70.d, composer, materialized);
            String label = wc5.J(isExtra ? R.string.common_extra_index : R.string.common_episode_index,
                    new Object[]{index}, composer);
            zr4 style = (zr4) ex4.a.g;
            dr4.b(label, null, ((ColorPalette) composer.j(colorsLocal)).i, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style,
                    composer, 0, 0, 131066);
            composer.q(true);
        } else {
            composer.a0();
        }
        ScopeUpdateScope restartScope = composer.v();
        if (restartScope != null) {
            // The restart lambda gets the caller's changed value, not dirty.
            restartScope.d = new pi2(index, changed, onClick, isExtra);
        }
    }

    public static final void renderUnlockDialog(int currentPoints, int episodeIndex, int price, boolean isWholeUnlock,
            int balance, String paymentUrl, boolean isInitializing, String statusMessage, boolean isDiscountApplicable,
            boolean hasDiscount, Function2 onCodeChanged, Function0 onApplyCode, Function0 onPurchase, Function2 onTrack, Function0 onEpisodeUnlock,
            Function0 onDismiss, Composer composer, int changedA2, int changedB2) {
        composer.i0(1213199864);
        // Each parameter takes a three-bit field. It adds the lower flag (2, 16, 128 and so on up
        // to 268435456) when composer.d/g/f returns false, and twice that when it returns true.
        // Bits already set in changedA2 stay set.
        int dirty = changedA2 | (composer.d(currentPoints) ? 4 : 2) | (composer.d(episodeIndex) ? 32 : 16)
                | (composer.d(price) ? 256 : 128) | (composer.g(isWholeUnlock) ? 2048 : 1024)
                | (composer.d(balance) ? 16384 : 8192) | (composer.f(paymentUrl) ? 131072 : 65536)
                | (composer.g(isInitializing) ? 1048576 : 524288) | (composer.f(statusMessage) ? 8388608 : 4194304)
                | (composer.g(isDiscountApplicable) ? 67108864 : 33554432)
                | (composer.g(hasDiscount) ? 536870912 : 268435456);
        int dirty1;
        // onCodeChanged uses bit 8 of changedB2 to choose between composer.f and composer.h. The
        // other lambdas are checked only when the caller left their field clear.
        if ((changedB2 & 6) == 0) {
            dirty1 = changedB2
                    | (((changedB2 & 8) == 0 ? composer.f(onCodeChanged) : composer.h(onCodeChanged)) ? 4 : 2);
        } else {
            dirty1 = changedB2;
        }
        if ((changedB2 & 0x30) == 0) {
            dirty1 |= composer.h(onApplyCode) ? 32 : 16;
        }
        if ((changedB2 & 0x180) == 0) {
            dirty1 |= composer.h(onPurchase) ? 256 : 128;
        }
        if ((changedB2 & 0xc00) == 0) {
            dirty1 |= composer.h(onTrack) ? 2048 : 1024;
        }
        if ((changedB2 & 0x6000) == 0) {
            dirty1 |= composer.h(onEpisodeUnlock) ? 16384 : 8192;
        }
        if ((changedB2 & 0x30000) == 0) {
            dirty1 |= composer.h(onDismiss) ? 131072 : 65536;
        }
        // 306783378 is 0x12492492, which is the mask 0x12492493 without bit 0, so every field sits
        // at its "false" flag. 74898 is 0x12492 for dirty1. The second argument is false only when
        // both words match exactly. In dirty, 0x1c00000 is statusMessage's field (4194304 false,
        // 8388608 true), which statusChanged reads.
        if (composer.X(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x12493) != 74898)) {
            // The dialog state is reset whenever the status message changes.
            boolean statusChanged = (0x1c00000 & dirty) == 8388608;
            Object cached = composer.S();
            fp4 empty = j70.a;
            // A status change replaces the code, result, error and checking states with fresh
            // ones. A typed code and any promo result from the previous status are dropped
            // together.
            if (statusChanged || cached == empty) {
                cached = kf5.E("");
                composer.q0(cached);
            }
            MutableState codeState = (MutableState) cached;
            Object cached1 = composer.S();
            if (statusChanged || cached1 == empty) {
                cached1 = kf5.E(null);
                composer.q0(cached1);
            }
            MutableState resultState = (MutableState) cached1;
            Object cached2 = composer.S();
            if (statusChanged || cached2 == empty) {
                cached2 = kf5.E(null);
                composer.q0(cached2);
            }
            MutableState errorState = (MutableState) cached2;
            Object cached3 = composer.S();
            if (statusChanged || cached3 == empty) {
                cached3 = kf5.E(Boolean.FALSE);
                composer.q0(cached3);
            }
            MutableState checkingState = (MutableState) cached3;
            Object cached4 = composer.S();
            // Unlike the four states above, the coroutine scope is created once and survives
            // status changes. A check already launched keeps the state objects it was given, not
            // the fresh ones.
            if (cached4 == empty) {
                cached4 = ue5.G(composer);
                composer.q0(cached4);
            }
            CoroutineScope coroutineScope = (CoroutineScope) cached4;
            ce4 keyboard = (ce4) composer.j(j80.q);
            String code = hj4.S0((String) codeState.getValue()).toString();
            boolean hasCode;
            if (code.length() > 0) {
                hasCode = true;
            } else {
                hasCode = false;
            }
            PromoCodeResult result = (PromoCodeResult) resultState.getValue();
            // A stored result counts only while rw1.T accepts its code against the current code, a
            // discount is applicable and none is applied yet. Editing the code hides an older
            // result without clearing resultState.
            if (result == null || !rw1.T(result.code, code) || !isDiscountApplicable || hasDiscount) {
                result = null;
            }
            PriceQuote quote;
            int effectivePrice;
            // With a result carrying a quote, the quoted price replaces price. For example, price
            // 30 with quote.price 20 gives effectivePrice 20. A result without a quote keeps
            // price.
            if (result != null && (quote = result.quote) != null) {
                effectivePrice = quote.price;
            } else {
                effectivePrice = price;
            }
            boolean showsPrice;
            // Only a single-episode unlock priced 0 or below hides the price. A whole unlock shows
            // it even at 0.
            if (!isWholeUnlock && price <= 0) {
                showsPrice = false;
            } else {
                showsPrice = true;
            }
            boolean insufficientForEpisode;
            if (balance < episodeIndex) {
                insufficientForEpisode = true;
            } else {
                insufficientForEpisode = false;
            }
            boolean insufficientForPrice;
            if (balance < effectivePrice) {
                insufficientForPrice = true;
            } else {
                insufficientForPrice = false;
            }
            // A whole unlock needs a top-up only when balance is below effectivePrice. A single
            // episode needs one when insufficientForEpisode holds and it either has no price or
            // balance is also below effectivePrice. For example, balance 5, episodeIndex 8, price
            // 10 and no quote gives true, while balance 12 gives false.
            boolean needsTopUp = isWholeUnlock ? insufficientForPrice
                    : insufficientForEpisode && (price <= 0 || insufficientForPrice);
            boolean canConfirm;
            // && binds tighter than ||. A typed code blocks confirming only while no matching
            // result exists, but checking, initializing or an applied discount block it whatever
            // the code is.
            if (hasCode && result == null || readFlag(checkingState) || isInitializing || hasDiscount) {
                canConfirm = false;
            } else {
                canConfirm = true;
            }
            Modifier dialogModifier = jg5.W(vj2.a, jg5.q);
            // The dialog cannot be dismissed while initializing. The cached c4 below also captures
            // isInitializing.
            boolean dismissible = !isInitializing;
            String title;
            if (isWholeUnlock) {
                title = qd2.o(composer, 1949012547, R.string.unlock_whole_title, composer, false);
            } else {
                composer.g0(1949014124);
                title = wc5.J(R.string.unlock_title, new Object[]{currentPoints}, composer);
                composer.q(false);
            }
            // 0x380000 is isInitializing's field in dirty and 0x70000 is onDismiss's field in
            // dirty1. When either is flagged as changed, the dismiss callback is rebuilt so it
            // does not keep an old value.
            boolean dismissChanged = (0x380000 & dirty) == 1048576 | (dirty1 & 0x70000) == 131072;
            Object onDismissRequest = composer.S();
            if (dismissChanged || onDismissRequest == empty) {
                onDismissRequest = new c4(isInitializing, onDismiss, 4);
                composer.q0(onDismissRequest);
            }
            ue5.k((Function0) onDismissRequest, dialogModifier, title, null, null, null, null, null, dismissible,
                    b9.J(-702044912,
                    new mz4(isWholeUnlock, balance, price, isDiscountApplicable, isInitializing, hasDiscount, keyboard,
                    codeState, checkingState, resultState, errorState, onApplyCode, coroutineScope, onCodeChanged,
                    hasCode, result, needsTopUp, paymentUrl, showsPrice, insufficientForEpisode, onPurchase, canConfirm,
                    insufficientForPrice, code, onTrack, onDismiss, onEpisodeUnlock, episodeIndex), composer),
                    composer, 805306368, 248);
        } else {
            composer.a0();
        }
        ScopeUpdateScope restartScope = composer.v();
        if (restartScope != null) {
            // The restart lambda gets changedA2 and changedB2 as passed in, not the computed dirty
            // words.
            restartScope.d = new nz4(currentPoints, episodeIndex, price, isWholeUnlock, balance, paymentUrl,
                    isInitializing, statusMessage, isDiscountApplicable, hasDiscount, onCodeChanged, onApplyCode,
                    onPurchase, onTrack, onEpisodeUnlock, onDismiss, changedA2, changedB2);
        }
    }

    /**
     * Unboxes the stored Boolean, so a state holding null throws NullPointerException. Pass only
     * states created with a Boolean, as the checking and loading states here are.
     */
    public static final boolean readFlag(MutableState state) {
        return (Boolean) state.getValue();
    }

    public static final void submitCode(boolean isInitializing, boolean isDiscountApplicable, boolean hasDiscount,
            Function0 beforeSubmit, CoroutineScope coroutineScope, MutableState codeState, MutableState checkingState, MutableState resultState, MutableState errorState,
            Function2 checkCode) {
        // Every guard must hold: hj4.y0 rejects the raw code, no check is running, initialization
        // is over, a discount is applicable and none is applied. The order below matters. Checking
        // goes true and the old result and error are cleared before beforeSubmit runs and before
        // the coroutine starts. A second submit therefore sees checking already set, and no stale
        // result sits beside a running check.
        if (!hj4.y0((String) codeState.getValue()) && !readFlag(checkingState) && !isInitializing
                && isDiscountApplicable && !hasDiscount) {
            // The code is read once here, so edits made after submitting do not change the
            // request.
            String code = hj4.S0((String) codeState.getValue()).toString();
            checkingState.setValue(Boolean.TRUE);
            resultState.setValue(null);
            errorState.setValue(null);
            beforeSubmit.a();
            jg5.K(coroutineScope, null, null, new zt0(code, checkCode, resultState, errorState, checkingState, null), 3);
        }
    }

    public static final void renderWatchHistoryItem(WatchHistoryItem item, AppContainer container, Function3 navigate,
            Function2 onEvent, Composer composer, int changed) {
        rp centerAlignment = te5.x;
        String subtitle = item.subtitle;
        composer.i0(1368564601);
        // Fields: item 0xe, container 0x70, navigate 0x380 and onEvent 0x1c00. 1170 is 0x492, all
        // four at their "false" flag with bit 0 clear.
        int dirty = changed | (composer.h(item) ? 4 : 2) | (composer.h(container) ? 32 : 16)
                | (composer.h(navigate) ? 256 : 128) | (composer.h(onEvent) ? 2048 : 1024);
        if (composer.X(dirty & 1, (dirty & 0x493) != 1170)) {
            Object cached = composer.S();
            fp4 empty = j70.a;
            if (cached == empty) {
                cached = kf5.E(Boolean.FALSE);
                composer.q0(cached);
            }
            MutableState expandedState = (MutableState) cached;
            Object cached1 = composer.S();
            if (cached1 == empty) {
                cached1 = ue5.G(composer);
                composer.q0(cached1);
            }
            CoroutineScope coroutineScope = (CoroutineScope) cached1;
            Object cached2 = composer.S();
            if (cached2 == empty) {
                cached2 = kf5.E(Boolean.FALSE);
                composer.q0(cached2);
            }
            MutableState loadingState = (MutableState) cached2;
            Object cached3 = composer.S();
            if (cached3 == empty) {
                cached3 = kf5.E(null);
                composer.q0(cached3);
            }
            MutableState failedRequestState = (MutableState) cached3;
            Object cached4 = composer.S();
            if (cached4 == empty) {
                cached4 = kf5.E(null);
                composer.q0(cached4);
            }
            MutableState errorMessageState = (MutableState) cached4;
            Object cached5 = composer.S();
            if (cached5 == empty) {
                cached5 = kf5.E(Boolean.FALSE);
                composer.q0(cached5);
            }
            MutableState dialogState = (MutableState) cached5;
            boolean scopeChanged = composer.h(coroutineScope);
            int itemBits = dirty & 0xe;
            // The handler is rebuilt when onEvent, navigate, the scope, item or container changed.
            // For item and container, a field already flagged as changed (4 or 32) skips the fresh
            // composer.h call. The non-short-circuit '|' still evaluates every other operand.
            boolean handlerChanged = (dirty & 0x1c00) == 2048
                    | ((dirty & 0x380) == 256 | (scopeChanged | (itemBits == 4 || composer.h(item))
                    | ((dirty & 0x70) == 32 || composer.h(container))));
            Object cached6 = composer.S();
            if (handlerChanged || cached6 == empty) {
                b73 actionHandler = new b73(coroutineScope, loadingState, failedRequestState, errorMessageState, item,
                        container, navigate, onEvent, dialogState);
                composer.q0(actionHandler);
                cached6 = actionHandler;
            }
            Function2 handler = (Function2) cached6;
            if ((Boolean) dialogState.getValue()) {
                composer.g0(-1214522459);
                Object dismiss = composer.S();
                if (dismiss == empty) {
                    dismiss = new jh3(dialogState, 12);
                    composer.q0(dismiss);
                }
                ue5.a((Function0) dismiss, b9.J(-1193745466, new ya(dialogState, 5), composer), null, null, null, rw1.k,
                        null, 0L, 0L, 0L, 0L, null, composer, 1572918, 16316);
                composer.q(false);
            } else {
                composer.g0(-1214241847);
                composer.q(false);
            }
            String posterUrl = ImageUrls.build(ad5.u(item.posterPath, item.coverPath), ImageSize.POSTER);
            int duration = item.duration;
            float progress;
            // The float cast makes this a float division, so position 30 with duration 120 gives
            // 0.25 rather than 0. That value then goes to jq3.t with 0 and 1. A duration of 0 or
            // below gives 0 instead of dividing by zero.
            if (duration > 0) {
                progress = jq3.t((float) item.position / duration, 0.0F, 1.0F);
            } else {
                progress = 0.0F;
            }
            String watchedLabel = wc5.J(R.string.collection_date_watched,
                    new Object[]{hd5.F(item.watchedAt, composer, 0)}, composer);
            vj2 companion = vj2.a;
            Modifier rowModifier = androidx.compose.foundation.layout.b.e(companion, 1.0F);
            // Row clicks are disabled while loadingState is true.
            boolean clickEnabled = !(Boolean) loadingState.getValue();
            // The click lambda is rebuilt when handler or item changes, so it never captures an
            // old item.
            boolean clickChanged = composer.f(handler) | (itemBits == 4 || composer.h(item));
            Object onClick = composer.S();
            if (clickChanged || onClick == empty) {
                onClick = new bw2(handler, 21, item);
                composer.q0(onClick);
            }
            Modifier clickable = wi1.a(rowModifier, null, clickEnabled, null, null, (Function0) onClick, 13);
            MeasurePolicy rowPolicy = t04.a(ad5.a, te5.C, composer, 0);
            int keyHash = Long.hashCode(composer.T);
            CompositionLocalMap localMap = composer.l();
            Modifier materialized = td5.U(composer, clickable);
            Function0 nodeFactory = c70.b;
            composer.k0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.t0();
            }
            ae setMeasurePolicy = c70.f;
            p15.f(setMeasurePolicy, composer, rowPolicy);
            ae setLocalMap = c70.e;
            p15.f(setLocalMap, composer, localMap);
            Integer keyHashBoxed = keyHash;
            ae setKeyHash = c70.g;
            p15.f(setKeyHash, composer, keyHashBoxed);
            k4 setKeyHashBlock = c70.h;
            p15.d(composer, setKeyHashBlock);
            ae setModifier = c70.d;
            p15.f(setModifier, composer, materialized);
            Modifier posterSize = androidx.compose.foundation.layout.b.m(companion, 72.0F, 96.0F);
            aa4 dimens = y94.a;
            Modifier posterModifier = hd5.v(jg5.q(posterSize, o04.a(14.0F)), kk.z(composer).c, jq3.s);
            MeasurePolicy boxPolicy = pr.c(te5.t, false);
            int keyHash1 = Long.hashCode(composer.T);
            CompositionLocalMap localMap1 = composer.l();
            Modifier materialized1 = td5.U(composer, posterModifier);
            composer.k0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.t0();
            }
            p15.f(setMeasurePolicy, composer, boxPolicy);
            p15.f(setLocalMap, composer, localMap1);
            jn3.q(keyHash1, composer, setKeyHash, composer, setKeyHashBlock);
            p15.f(setModifier, composer, materialized1);
            if (posterUrl != null && !hj4.y0(posterUrl)) {
                composer.g0(1938518888);
                ie2.G(posterUrl, item.title, androidx.compose.foundation.layout.b.c, z90.a, composer, 3456, 0);
                composer.q(false);
            } else {
                // Without a poster, show the title's first letter on a gradient.
                composer.g0(1938787410);
                FillElement fill = androidx.compose.foundation.layout.b.c;
                p20[] gradientColors = new p20[2];
                long startColor = kk.z(composer).b;
                gradientColors[0] = new p20(startColor);
                long endColor = kk.z(composer).a;
                gradientColors[1] = new p20(endColor);
                List colorList = j20.f0(gradientColors);
                Modifier gradientModifier = hd5.u(fill, new q82(colorList, null, 0L, 9187343241974906880L), null, 6);
                MeasurePolicy centerPolicy = pr.c(centerAlignment, false);
                int keyHash2 = Long.hashCode(composer.T);
                CompositionLocalMap localMap2 = composer.l();
                Modifier materialized2 = td5.U(composer, gradientModifier);
                composer.k0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.t0();
                }
                p15.f(setMeasurePolicy, composer, centerPolicy);
                p15.f(setLocalMap, composer, localMap2);
                jn3.q(keyHash2, composer, setKeyHash, composer, setKeyHashBlock);
                p15.f(setModifier, composer, materialized2);
                String initial = hj4.R0(1, item.title);
                zr4 initialStyle = (zr4) ex4.a.c;
                dr4.b(initial, null, kk.z(composer).j, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, initialStyle,
                        composer, 0, 0, 131066);
                composer.q(true);
                composer.q(false);
            }
            composer.q(true);
            if (!(1.0F > 0.0)) {
                yt1.a("invalid weight; must be greater than zero");
            }
            Modifier columnModifier = ue5.W(new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), 12.0F, 0.0F,
                    0.0F, 0.0F, 14);
            MeasurePolicy columnPolicy = f30.a(ad5.c, te5.F, composer, 0);
            int keyHash2 = Long.hashCode(composer.T);
            CompositionLocalMap localMap2 = composer.l();
            Modifier materialized2 = td5.U(composer, columnModifier);
            composer.k0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.t0();
            }
            p15.f(setMeasurePolicy, composer, columnPolicy);
            p15.f(setLocalMap, composer, localMap2);
            jn3.q(keyHash2, composer, setKeyHash, composer, setKeyHashBlock);
            p15.f(setModifier, composer, materialized2);
            kk.d(composer, androidx.compose.foundation.layout.b.g(companion, 6.0F));
            String title = item.title;
            Typography typography = ex4.a;
            zr4 titleStyle = (zr4) typography.h;
            dr4.b(title, null, kk.z(composer).i, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 0,
                    24960, 110586);
            if (subtitle != null && !hj4.y0(subtitle)) {
                composer.g0(1457996744);
                zr4 subtitleStyle = (zr4) typography.g;
                dr4.b(subtitle, null, kk.z(composer).j, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, subtitleStyle,
                        composer, 0, 24960, 110586);
                composer.q(false);
            } else {
                composer.g0(1458282595);
                composer.q(false);
            }
            kk.d(composer, androidx.compose.foundation.layout.b.g(companion, 4.0F));
            String episodeInfo = wc5.J(item.isExtra ? R.string.watch_history_extra_info
                    : R.string.watch_history_episode_info, new Object[]{item.episode, item.episodeCount}, composer);
            zr4 infoStyle = (zr4) typography.g;
            dr4.b(episodeInfo, null, kk.z(composer).j, 0L, null, 0L, null, 0L, 0, false, 1, 0, null, infoStyle,
                    composer, 0, 24576, 114682);
            // While loading, a spinner takes the place of the retry line. The retry line appears
            // only when loading is over and a failedRequest is stored.
            if ((Boolean) loadingState.getValue()) {
                composer.g0(1458848872);
                kf5.b(20.0F, 48, 5, composer, null);
                composer.q(false);
            } else {
                composer.g0(1458956163);
                FailedRequest failedRequest = (FailedRequest) failedRequestState.getValue();
                if (failedRequest == null) {
                    composer.g0(1458956162);
                    composer.q(false);
                } else {
                    composer.g0(1458956163);
                    String errorMessage = (String) errorMessageState.getValue();
                    // A null error message still yields the separator followed by the retry label.
                    String retryText = jn3.h(errorMessage == null ? "" : errorMessage, " \u00b7 ",
                            wc5.I(R.string.common_retry, composer));
                    long retryColor = kk.z(composer).e;
                    zr4 retryStyle = (zr4) typography.g;
                    boolean retryChanged = composer.f(handler) | composer.f(failedRequest);
                    Object onRetry = composer.S();
                    // Rebuilt when handler or failedRequest changes, so the retry click captures
                    // the current failed request.
                    if (retryChanged || onRetry == empty) {
                        onRetry = new bw2(handler, 22, failedRequest);
                        composer.q0(onRetry);
                    }
                    dr4.b(retryText, kf5.p(companion, false, null, null, (Function0) onRetry, 15), retryColor, 0L, null, 0L,
                            null, 0L, 0, false, 0, 0, null, retryStyle, composer, 0, 0, 131064);
                    composer.q(false);
                }
                composer.q(false);
            }
            kk.d(composer, androidx.compose.foundation.layout.b.g(companion, 4.0F));
            renderProgressBox(b9.J(830625602, new hn1(item, progress), composer), composer, 6);
            kk.d(composer, androidx.compose.foundation.layout.b.g(companion, 4.0F));
            Collection entries = item.entries;
            float weight = 1.0F;
            Modifier footerModifier = androidx.compose.foundation.layout.b.i(
                    androidx.compose.foundation.layout.b.e(companion, 1.0F), 48.0F, 0.0F, 2);
            MeasurePolicy footerPolicy = t04.a(ad5.g, te5.D, composer, 54);
            int keyHash3 = Long.hashCode(composer.T);
            CompositionLocalMap localMap3 = composer.l();
            Modifier materialized3 = td5.U(composer, footerModifier);
            composer.k0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.t0();
            }
            p15.f(setMeasurePolicy, composer, footerPolicy);
            p15.f(setLocalMap, composer, localMap3);
            jn3.q(keyHash3, composer, setKeyHash, composer, setKeyHashBlock);
            p15.f(setModifier, composer, materialized3);
            zr4 watchedStyle = (zr4) typography.g;
            long watchedColor = kk.z(composer).j;
            if (!(1.0F > 0.0)) {
                yt1.a("invalid weight; must be greater than zero");
            }
            dr4.b(watchedLabel, new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true), watchedColor, 0L,
                    null, 0L, null, 0L, 0, false, 0, 0, null, watchedStyle, composer, 0, 0, 131064);
            // The toggle box is 48 in size and the else branch puts a 48 spacer in its place. The
            // watched label gets the same width whether or not entries exist.
            if (!entries.isEmpty()) {
                composer.g0(-531201322);
                Modifier toggleSize = androidx.compose.foundation.layout.b.l(companion, 48.0F);
                Object onToggle = composer.S();
                if (onToggle == empty) {
                    onToggle = new jh3(expandedState, 10);
                    composer.q0(onToggle);
                }
                Modifier toggleModifier = kf5.p(toggleSize, false, null, null, (Function0) onToggle, 15);
                MeasurePolicy togglePolicy = pr.c(centerAlignment, false);
                int keyHash4 = Long.hashCode(composer.T);
                CompositionLocalMap localMap4 = composer.l();
                Modifier materialized4 = td5.U(composer, toggleModifier);
                composer.k0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.t0();
                }
                p15.f(setMeasurePolicy, composer, togglePolicy);
                p15.f(setLocalMap, composer, localMap4);
                jn3.q(keyHash4, composer, setKeyHash, composer, setKeyHashBlock);
                p15.f(setModifier, composer, materialized4);
                ImageVector icon;
                // The icon and its label both follow expandedState, so they always agree.
                if ((Boolean) expandedState.getValue()) {
                    // The up arrow icon is built once and cached.
                    icon = i94.p;
                    if (icon == null) {
                        pr1 builder = new pr1("Filled.KeyboardArrowUp", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int defaultFillType = c35.a;
                        SolidColor brush = new SolidColor(p20.b);
                        ArrayList path = new ArrayList<>(32);
                        path.add(new b53(7.41F, 15.41F));
                        path.add(new a53(12.0F, 10.83F));
                        path.add(new i53(4.59F, 4.58F));
                        path.add(new a53(18.0F, 14.0F));
                        path.add(new i53(-6.0F, -6.0F));
                        path.add(new i53(-6.0F, 6.0F));
                        path.add(x43.c);
                        pr1.a(builder, path, 0, brush);
                        icon = builder.b();
                        i94.p = icon;
                    }
                } else {
                    icon = fr.w();
                }
                String iconLabel = wc5.I(((Boolean) expandedState.getValue()).booleanValue()
                        ? R.string.drama_detail_collapse : R.string.drama_detail_expand, composer);
                long iconColor = kk.z(composer).j;
                sq1.a(icon, iconLabel, androidx.compose.foundation.layout.b.l(companion, 20.0F), iconColor, composer,
                        384, 0);
                composer.q(true);
                composer.q(false);
            } else {
                composer.g0(-530592637);
                kk.d(composer, androidx.compose.foundation.layout.b.l(companion, 48.0F));
                composer.q(false);
            }
            composer.q(true);
            // Entries show only while expanded and non-empty. If entries become empty while
            // expanded, the list disappears but expandedState stays true.
            if ((Boolean) expandedState.getValue() && !entries.isEmpty()) {
                composer.g0(1461432846);
                kk.d(composer, androidx.compose.foundation.layout.b.g(companion, 6.0F));
                jg5.d(null, new rh(6.0F, true, new yv0(5)), new rh(6.0F, true, new yv0(5)), null, 0, 0,
                        b9.J(432477543, new ja0(entries, 19, handler), composer), composer, 1573296, 57);
                composer.q(false);
            } else {
                composer.g0(1461883555);
                composer.q(false);
            }
            composer.q(true);
            composer.q(true);
        } else {
            composer.a0();
        }
        ScopeUpdateScope restartScope = composer.v();
        if (restartScope != null) {
            restartScope.d = new no(changed, 13, item, container, navigate, onEvent);
        }
    }

    public static final void renderHistoryPlaceholder(int changed, Composer composer) {
        composer.i0(853446192);
        // changed is the only input, so changed != 0 is the whole condition passed alongside bit
        // 0.
        if (composer.X(changed & 1, changed != 0)) {
            vj2 companion = vj2.a;
            Modifier rowModifier = androidx.compose.foundation.layout.b.e(companion, 1.0F);
            oh horizontalStart = ad5.a;
            MeasurePolicy rowPolicy = t04.a(horizontalStart, te5.C, composer, 0);
            int keyHash = Long.hashCode(composer.T);
            CompositionLocalMap localMap = composer.l();
            Modifier materialized = td5.U(composer, rowModifier);
            Function0 nodeFactory = c70.b;
            composer.k0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.t0();
            }
            ae setMeasurePolicy = c70.f;
            p15.f(setMeasurePolicy, composer, rowPolicy);
            ae setLocalMap = c70.e;
            p15.f(setLocalMap, composer, localMap);
            Integer keyHashBoxed = keyHash;
            ae setKeyHash = c70.g;
            p15.f(setKeyHash, composer, keyHashBoxed);
            k4 setKeyHashBlock = c70.h;
            p15.d(composer, setKeyHashBlock);
            ae setModifier = c70.d;
            p15.f(setModifier, composer, materialized);
            // The 72 by 96 poster, 14 corner radius and 48 footer height match
            // renderWatchHistoryItem, so the placeholder takes the same space as a loaded row.
            Modifier posterSize = androidx.compose.foundation.layout.b.m(companion, 72.0F, 96.0F);
            aa4 dimens = y94.a;
            jg5.g(posterSize, o04.a(14.0F), composer, 6, 0);
            if (!(1.0F > 0.0)) {
                yt1.a("invalid weight; must be greater than zero");
            }
            Modifier columnModifier = ue5.W(new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), 12.0F, 0.0F,
                    0.0F, 0.0F, 14);
            MeasurePolicy columnPolicy = f30.a(ad5.c, te5.F, composer, 0);
            int keyHash1 = Long.hashCode(composer.T);
            CompositionLocalMap localMap1 = composer.l();
            Modifier materialized1 = td5.U(composer, columnModifier);
            composer.k0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.t0();
            }
            p15.f(setMeasurePolicy, composer, columnPolicy);
            p15.f(setLocalMap, composer, localMap1);
            jn3.q(keyHash1, composer, setKeyHash, composer, setKeyHashBlock);
            p15.f(setModifier, composer, materialized1);
            kk.d(composer, androidx.compose.foundation.layout.b.g(companion, 6.0F));
            // The first bar uses the title style and the rest the body style, following the item's
            // order of title, subtitle and episode info.
            Modifier titleWidth = androidx.compose.foundation.layout.b.e(companion, 0.85F);
            Typography typography = ex4.a;
            zr4 titleStyle = (zr4) typography.h;
            zr4 bodyStyle = (zr4) typography.g;
            jg5.i(titleWidth, titleStyle, 0, composer, 6, 4);
            jg5.i(androidx.compose.foundation.layout.b.e(companion, 0.55F), bodyStyle, 0, composer, 6, 4);
            kk.d(composer, androidx.compose.foundation.layout.b.g(companion, 4.0F));
            jg5.i(androidx.compose.foundation.layout.b.e(companion, 0.65F), bodyStyle, 0, composer, 6, 4);
            kk.d(composer, androidx.compose.foundation.layout.b.g(companion, 4.0F));
            renderProgressBox(rw1.i, composer, 6);
            kk.d(composer, androidx.compose.foundation.layout.b.g(companion, 4.0F));
            Modifier footerModifier = androidx.compose.foundation.layout.b.i(
                    androidx.compose.foundation.layout.b.e(companion, 1.0F), 48.0F, 0.0F, 2);
            MeasurePolicy footerPolicy = t04.a(horizontalStart, te5.D, composer, 48);
            int keyHash2 = Long.hashCode(composer.T);
            CompositionLocalMap localMap2 = composer.l();
            Modifier materialized2 = td5.U(composer, footerModifier);
            composer.k0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.t0();
            }
            p15.f(setMeasurePolicy, composer, footerPolicy);
            p15.f(setLocalMap, composer, localMap2);
            jn3.q(keyHash2, composer, setKeyHash, composer, setKeyHashBlock);
            p15.f(setModifier, composer, materialized2);
            if (!(1.0F > 0.0)) {
                yt1.a("invalid weight; must be greater than zero");
            }
            LayoutWeightElement weighted = new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
            MeasurePolicy boxPolicy = pr.c(te5.t, false);
            int keyHash3 = Long.hashCode(composer.T);
            CompositionLocalMap localMap3 = composer.l();
            Modifier materialized3 = td5.U(composer, weighted);
            composer.k0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.t0();
            }
            p15.f(setMeasurePolicy, composer, boxPolicy);
            p15.f(setLocalMap, composer, localMap3);
            jn3.q(keyHash3, composer, setKeyHash, composer, setKeyHashBlock);
            p15.f(setModifier, composer, materialized3);
            jg5.i(androidx.compose.foundation.layout.b.e(companion, 0.65F), bodyStyle, 0, composer, 6, 4);
            composer.q(true);
            kk.d(composer, androidx.compose.foundation.layout.b.p(companion, 48.0F));
            composer.q(true);
            composer.q(true);
            composer.q(true);
        } else {
            composer.a0();
        }
        ScopeUpdateScope restartScope = composer.v();
        if (restartScope != null) {
            restartScope.d = new vp4(changed, 9);
        }
    }

    public static final void renderProgressBox(ComposableLambdaImpl content, Composer composer, int changed) {
        composer.i0(1385638841);
        // Only the two low bits of changed are tested; the value 2 there with bit 0 clear makes
        // the second argument false.
        if (composer.X(changed & 1, (changed & 3) != 2)) {
            vj2 companion = vj2.a;
            Modifier boxModifier = androidx.compose.foundation.layout.b.e(companion, 1.0F);
            MeasurePolicy measurePolicy = pr.c(te5.w, false);
            int keyHash = Long.hashCode(composer.T);
            CompositionLocalMap localMap = composer.l();
            Modifier materialized = td5.U(composer, boxModifier);
            Function0 nodeFactory = c70.b;
            composer.k0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.t0();
            }
            p15.f(c70.f, composer, measurePolicy);
            p15.f(c70.e, composer, localMap);
            Integer keyHashBoxed = keyHash;
            p15.f(c70.g, composer, keyHashBoxed);
            p15.d(composer, c70.h);
            p15.f(c70.d, composer, materialized);
            String completedLabel = wc5.I(R.string.watch_history_completed, composer);
            zr4 style = (zr4) ex4.a.g;
            long color = p20.f;
            // The a35 block captures nothing, so it is created once and never rebuilt.
            Object labelBlock = composer.S();
            if (labelBlock == j70.a) {
                labelBlock = new a35(7);
                composer.q0(labelBlock);
            }
            dr4.b(completedLabel, k74.a(companion, (Function1) labelBlock), color, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, style, composer, 384, 0, 131064);
            jn3.n(6, content, composer, true);
        } else {
            composer.a0();
        }
        ScopeUpdateScope restartScope = composer.v();
        if (restartScope != null) {
            restartScope.d = new u5(changed, 7, content);
        }
    }

    public static final void renderWatchHistoryScreen(AppContainer container, String scopeKey, Function0 onBack,
            Function0 onBrowse, Function4 onPlay, Function3 navigate, Composer composer, int changed) {
        composer.i0(591869742);
        int dirty = changed | (composer.h(container) ? 4 : 2) | (composer.f(scopeKey) ? 32 : 16)
                | (composer.h(onBack) ? 256 : 128) | (composer.h(onBrowse) ? 2048 : 1024)
                | (composer.h(onPlay) ? 16384 : 8192) | (composer.h(navigate) ? 131072 : 65536);
        // Fields: container 0xe, scopeKey 0x70, onBack 0x380, onBrowse 0x1c00, onPlay 0xe000 and
        // navigate 0x70000. 74898 is 0x12492, each field at its "false" flag.
        if (composer.X(dirty & 1, (0x12493 & dirty) != 74898)) {
            // The key is passed to iw4.e with the factory below. For example, scopeKey "main"
            // gives "watchHistory:main", so different scope keys get different keys.
            String viewModelKey = "watchHistory:".concat(scopeKey);
            ru0 factory = new ru0(container, 7);
            composer.h0(1729797275);
            c75 owner = qa2.a(composer);
            if (owner == null) {
                yv0.i("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            dc0 extras = owner instanceof vj1 ? ((vj1) owner).c() : cc0.b;
            v65 created = iw4.e(owner, tw3.a(WatchHistoryViewModel.class), viewModelKey, factory, extras);
            composer.q(false);
            WatchHistoryViewModel viewModel = (WatchHistoryViewModel) created;
            State uiState = jf5.A(viewModel.uiState, composer, 0);
            LazyListState listState = m62.a(composer);
            boolean viewModelChanged = composer.h(viewModel);
            Object loadEffect = composer.S();
            fp4 empty = j70.a;
            // The load effect is rebuilt only when the view model instance changes.
            if (viewModelChanged || loadEffect == empty) {
                loadEffect = new h4(viewModel, null, 15);
                composer.q0(loadEffect);
            }
            ue5.o((Function2) loadEffect, composer, viewModel);
            // The scroll effect depends on the list state, the observed ui state and the view
            // model, and is rebuilt when any of them changes.
            boolean scrollChanged = composer.f(listState) | composer.f(uiState) | composer.h(viewModel);
            Object scrollEffect = composer.S();
            if (scrollChanged || scrollEffect == empty) {
                scrollEffect = new tt3(listState, viewModel, uiState, null, 13);
                composer.q0(scrollEffect);
            }
            ue5.p(listState, viewModel, (Function2) scrollEffect, composer);
            FillElement fill = androidx.compose.foundation.layout.b.c;
            vw0 colorsLocal = es4.c;
            long background = ((ColorPalette) composer.j(colorsLocal)).a;
            ho1 rectangle = jq3.s;
            Modifier backgroundModifier = hd5.v(fill, background, rectangle);
            WeakHashMap insetsCache = wa5.w;
            Modifier paddedModifier = kf5.P(backgroundModifier, n25.c(composer).g);
            MeasurePolicy columnPolicy = f30.a(ad5.c, te5.F, composer, 0);
            int keyHash = Long.hashCode(composer.T);
            CompositionLocalMap localMap = composer.l();
            Modifier materialized = td5.U(composer, paddedModifier);
            Function0 nodeFactory = c70.b;
            composer.k0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.t0();
            }
            ae setMeasurePolicy = c70.f;
            p15.f(setMeasurePolicy, composer, columnPolicy);
            ae setLocalMap = c70.e;
            p15.f(setLocalMap, composer, localMap);
            Integer keyHashBoxed = keyHash;
            ae setKeyHash = c70.g;
            p15.f(setKeyHash, composer, keyHashBoxed);
            k4 setKeyHashBlock = c70.h;
            p15.d(composer, setKeyHashBlock);
            ae setModifier = c70.d;
            p15.f(setModifier, composer, materialized);
            vj2 companion = vj2.a;
            Modifier headerWidth = androidx.compose.foundation.layout.b.e(companion, 1.0F);
            float horizontalPadding = y94.b;
            Modifier headerModifier = ue5.T(headerWidth, horizontalPadding, 12.0F);
            qp verticalCenter = te5.D;
            MeasurePolicy headerPolicy = t04.a(ad5.a, verticalCenter, composer, 48);
            int keyHash1 = Long.hashCode(composer.T);
            CompositionLocalMap localMap1 = composer.l();
            Modifier materialized1 = td5.U(composer, headerModifier);
            composer.k0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.t0();
            }
            p15.f(setMeasurePolicy, composer, headerPolicy);
            p15.f(setLocalMap, composer, localMap1);
            jn3.q(keyHash1, composer, setKeyHash, composer, setKeyHashBlock);
            p15.f(setModifier, composer, materialized1);
            Modifier backModifier = kf5.p(hd5.v(jg5.q(androidx.compose.foundation.layout.b.l(companion, 48.0F), o04.a),
                    ((ColorPalette) composer.j(colorsLocal)).d, rectangle), false, null, null, onBack, 15);
            rp center = te5.x;
            MeasurePolicy backPolicy = pr.c(center, false);
            int keyHash2 = Long.hashCode(composer.T);
            CompositionLocalMap localMap2 = composer.l();
            Modifier materialized2 = td5.U(composer, backModifier);
            composer.k0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.t0();
            }
            p15.f(setMeasurePolicy, composer, backPolicy);
            p15.f(setLocalMap, composer, localMap2);
            jn3.q(keyHash2, composer, setKeyHash, composer, setKeyHashBlock);
            p15.f(setModifier, composer, materialized2);
            ImageVector backIcon = CommonViews.backArrowIcon();
            String backLabel = wc5.I(R.string.common_back, composer);
            long iconColor = ((ColorPalette) composer.j(colorsLocal)).i;
            sq1.a(backIcon, backLabel, androidx.compose.foundation.layout.b.l(companion, 20.0F), iconColor, composer,
                    384, 0);
            composer.q(true);
            kk.d(composer, androidx.compose.foundation.layout.b.p(companion, 12.0F));
            String title = wc5.I(R.string.watch_history_title, composer);
            zr4 titleStyle = (zr4) ex4.a.d;
            long titleColor = ((ColorPalette) composer.j(colorsLocal)).i;
            dr4.b(title, new LayoutWeightElement(1.0F, true), titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle,
                    composer, 0, 0, 131064);
            composer.q(true);
            // Branch order matters. The error view needs an error, no items and no loading. The
            // empty view needs no items and no loading. Everything else goes to the list,
            // including loading with no items and an error while items are already shown.
            if (((WatchHistoryUiState) uiState.getValue()).errorMessage != null
                    && ((WatchHistoryUiState) uiState.getValue()).items.isEmpty()
                    && !((WatchHistoryUiState) uiState.getValue()).isLoading) {
                composer.g0(1582540919);
                String errorMessage = ((WatchHistoryUiState) uiState.getValue()).errorMessage;
                // The branch already required a non-null errorMessage; the "" default only covers
                // this second read.
                if (errorMessage == null) {
                    errorMessage = "";
                }
                boolean retryChanged = composer.h(viewModel);
                Object onRetry = composer.S();
                if (retryChanged || onRetry == empty) {
                    onRetry = new rp3(0, viewModel, WatchHistoryViewModel.class, "loadHistory", "loadHistory()V", 0,
                            21);
                    composer.q0(onRetry);
                }
                ErrorViews.errorState(0, 7, (Function0) (af1) onRetry, composer, null, errorMessage);
                composer.q(false);
            } else if (((WatchHistoryUiState) uiState.getValue()).items.isEmpty()
                    && !((WatchHistoryUiState) uiState.getValue()).isLoading) {
                composer.g0(1582727539);
                Modifier emptyModifier = ue5.U(fill, horizontalPadding, 0.0F, 2);
                MeasurePolicy emptyPolicy = pr.c(center, false);
                int keyHash3 = Long.hashCode(composer.T);
                CompositionLocalMap localMap3 = composer.l();
                Modifier materialized3 = td5.U(composer, emptyModifier);
                composer.k0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.t0();
                }
                p15.f(setMeasurePolicy, composer, emptyPolicy);
                p15.f(setLocalMap, composer, localMap3);
                jn3.q(keyHash3, composer, setKeyHash, composer, setKeyHashBlock);
                p15.f(setModifier, composer, materialized3);
                // dirty & 0x1c00 forwards onBrowse's change bits, which sit at the same position
                // in emptyState's flags.
                CommonViews.emptyState(wc5.I(R.string.watch_history_empty_title, composer),
                        wc5.I(R.string.watch_history_empty_caption, composer),
                        wc5.I(R.string.watch_history_empty_action, composer), onBrowse, null, composer,
                        dirty & 0x1c00, 16);
                composer.q(true);
                composer.q(false);
            } else {
                composer.g0(1583398565);
                r13 contentPadding = new r13(horizontalPadding, horizontalPadding, horizontalPadding,
                        horizontalPadding);
                float spacing = y94.e;
                rh itemArrangement = new rh(spacing, true, new yv0(5));
                // Rebuilt on uiState, container (field 0xe, value 4), onPlay (0xe000, 16384),
                // navigate (0x70000, 131072) or the view model.
                boolean contentChanged = composer.f(uiState) | ((dirty & 0xe) == 4 || composer.h(container))
                        | (0xe000 & dirty) == 16384 | (dirty & 0x70000) == 131072 | composer.h(viewModel);
                Object listContent = composer.S();
                if (contentChanged || listContent == empty) {
                    pa itemsBlock = new pa(uiState, container, onPlay, navigate, viewModel, 9);
                    composer.q0(itemsBlock);
                    listContent = itemsBlock;
                }
                yc5.f(fill, listState, contentPadding, itemArrangement, null, null, false, null, (Function1) listContent,
                        composer, 6, 488);
                composer.q(false);
            }
            composer.q(true);
        } else {
            composer.a0();
        }
        ScopeUpdateScope restartScope = composer.v();
        if (restartScope != null) {
            restartScope.d = new q44(container, scopeKey, onBack, onBrowse, onPlay, navigate, changed);
        }
    }

    // Returns the value of a "key={value}" entry, or "?" when it is missing.
    public static String extractBracedValue(String text, String key) {
        try {
            // key goes into the pattern as written, so regex metacharacters in it act as pattern
            // syntax; a malformed pattern throws and is caught below. The key must start the text
            // or follow a ';', so "xkey={1}" does not match key "key". The lazy group stops at the
            // first '}', so a value cannot contain one. With text "a={1};code={42}" and key "code"
            // the result is "42". Only the first match counts.
            Matcher matcher = Pattern.compile("(^|;)" + key + "=\\{([^}]*?)\\}").matcher(text);
            if (matcher.find()) {
                return matcher.group(2);
            }
            return "?";
        } catch (Throwable th) {
            // Any failure, null text included, also returns "?". Callers cannot tell a missing key
            // from an error.
            lx4.c(th);
            return "?";
        }
    }

    public static HashMap parseResultMap(od5 context, String result) {
        // The fallback map is built on every call but returned only when parseKeyValueBlocks
        // throws; its "result" is always empty.
        int errorCode = qd2.a(6001);
        HashMap fallback = new HashMap<>();
        fallback.put("resultStatus", Integer.toString(qd2.b(errorCode)));
        fallback.put("memo", qd2.c(errorCode));
        fallback.put("result", "");
        try {
            return parseKeyValueBlocks(result);
        } catch (Throwable th) {
            hd5.k(context, "biz", "FormatResultEx", th);
            return fallback;
        }
    }

    // Splits "key={value};key={value}" into a map of keys to values.
    public static HashMap parseKeyValueBlocks(String text) {
        // Every ';'-separated segment must contain "={" and a later '}'. Otherwise substring gets
        // -1 and throws StringIndexOutOfBoundsException. Empty text splits into one empty segment
        // and throws the same way. A trailing ';' is harmless because split drops trailing empty
        // strings. Exceptions reach the caller; parseResultMap turns them into its fallback map.
        String[] segments = text.split(";");
        HashMap values = new HashMap<>();
        for (String segment : segments) {
            // The key is everything before the first "={", so a value may itself contain "={".
            String key = segment.substring(0, segment.indexOf("={"));
            String prefix = key.concat("={");
            // The segment starts with key followed by "={", so prefixIndex is always 0 here. The
            // value runs from just after "={" to the last '}' in the segment. For "a={1};b={x}"
            // this gives {a=1, b=x}. A ';' inside a value splits it into two segments, and the
            // first half throws unless it has a '}' of its own. A repeated key keeps its last
            // value.
            int prefixIndex = segment.indexOf(prefix);
            values.put(key, segment.substring(prefix.length() + prefixIndex, segment.lastIndexOf("}")));
        }
        return values;
    }

    /**
     * Returns null when no "externalSdkData" entry exists, or when text is null, since the
     * NullPointerException is caught. Each segment is split at its first '=' only, so '=' inside
     * the value survives. Keys and values are trimmed, and a later entry with the same key
     * overwrites an earlier one.
     */
    public static String extractExternalSdkData(String text) {
        String externalSdkData = null;
        try {
            String[] segments = text.split(";");
            for (String segment : segments) {
                String[] parts = segment.split("=", 2);
                if (parts.length == 2) {
                    String key = parts[0].trim();
                    String value = parts[1].trim();
                    // The first and last characters are dropped without checking that they are
                    // braces. A value shorter than two characters throws, and the catch returns
                    // what an earlier segment set, or null.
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
