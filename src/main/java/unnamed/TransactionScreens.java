/*
 * Renders a transaction history screen by driving the Compose Composer directly through groups and
 * layout nodes. BillScreen resolves a TransactionViewModel, restarts a refresh effect whenever the
 * collected login flag changes, and lays out a top bar with a back button and title above a
 * scrolling column that holds TransactionList. TransactionList reads the view model's state once
 * and shows placeholders, error content, the grouped list with a load-more footer, or an empty
 * state. TransactionRow turns each transaction into a card's title, signed amount, balance and
 * time text. Other static helpers cache a vector icon, test XML pull parser events and attributes,
 * and lazily create a BandClient.
 */
package unnamed;

import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.font.FontWeight;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModel;
import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.velsaren.R;

import java.text.NumberFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class TransactionScreens {
    /**
     * Cache for buildVideoLibraryIcon: null until its first call builds the icon, after which
     * every call returns this same instance.
     */
    public static ImageVector videoLibraryIcon;

    /**
     * Bits in changed follow the Compose convention used throughout this class: each parameter
     * owns a 3-bit slot starting at bit 1 (mask 6 for the view model, 0x30 for the callback, 0x180
     * for the modifier), where 2 or 16 mean unchanged and 4 or 32 mean changed, and bit 0 forces a
     * rerun. The body is skipped only when both tracked parameters report unchanged and bit 0 is
     * clear.
     */
    public static final void TransactionList(TransactionViewModel transactionViewModel, Function0 onNavigateRecharge, Modifier modifier, Composer composer, int changed) {
        Alignment.Horizontal start = Alignment.Companion.getStart();
        composer.startRestartGroup(-228412822);
        int dirty;
        // When the caller left the view model slot undecided (both bits 0), the composer compares
        // it with the value stored from the previous composition.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(transactionViewModel) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // The modifier slot is always set to 0x180, so the modifier never makes this composable
        // rerun. Example: view model and callback unchanged give 2 | 16 | 0x180 = 0x192, and 0x192
        // & 0x93 = 146, so the body is skipped unless bit 0 was set.
        int dirtyAll = ((changed & 0x30) == 0 ? dirty | (composer.changed(onNavigateRecharge) ? 32 : 16) : dirty) | 0x180;
        Modifier resolvedModifier;
        if (composer.shouldExecute((dirtyAll & 0x93) != 146, dirtyAll & 1)) {
            // All branches below work from these values, which come from one state object read
            // once per pass.
            TransactionState transactionState = transactionViewModel.getState();
            List items = transactionState.items;
            boolean loading = transactionState.loading;
            String error = transactionState.error;
            boolean empty = items.isEmpty();
            Modifier companion = Modifier.Companion;
            // Branch order matters: an empty list shows placeholders while loading, then error
            // content if an error is set, then the empty state. A non-empty list is always shown,
            // even while loading or after an error, and those flags then only change its footer.
            if (empty && loading) {
                // Each branch opens its own replaceable group with a distinct key, so the composer
                // can discard the old branch's slots when the state moves to another branch.
                composer.startReplaceableGroup(-1417940792);
                Modifier fillModifier = SizeKt.fillMaxWidth(companion, 1.0F);
                float spacing = Dimens.spacingMedium;
                // Vertical column that puts spacingMedium between its children and aligns them to
                // the start edge.
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeBridge.spacedBy(spacing), start, composer, 0);
                int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localsMap = composer.getCurrentCompositionLocalMap();
                Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, fillModifier);
                Function0 constructor = ComposeUiNode.Companion.getConstructor();
                // Emitting a layout node: it is created when the composer is inserting new content
                // and reused otherwise, then its measure policy, composition locals, key hash and
                // modifier are applied before any children are emitted; endNode closes it. The
                // same sequence repeats for every node in this class.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
                ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localsMap);
                Integer keyHashValue = keyHash;
                ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
                ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materializedModifier);
                composer.startReplaceableGroup(-1935104350);
                // Always exactly three placeholder cards, whatever the eventual list length.
                for (int index = 0; index < 3; index++) {
                    LoadingPlaceholder(0, composer);
                }
                composer.endReplaceGroup();
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                boolean emptyList = items.isEmpty();
                Object emptyValue = Composer.Companion.getEmpty();
                if (emptyList && error != null) {
                    composer.startReplaceableGroup(-1417643533);
                    // The retry callback is remembered and only rebuilt when the view model
                    // instance changes or the slot is still empty, so ErrorContent receives the
                    // same lambda across recompositions.
                    boolean viewModelChanged = composer.changed(transactionViewModel);
                    Object rememberedValue = composer.rememberedValue();
                    if (viewModelChanged || rememberedValue == emptyValue) {
                        Function0 retryReference = (Function0) () -> { transactionViewModel.retry(); return Unit.INSTANCE; };
                        composer.updateRememberedValue(retryReference);
                        rememberedValue = retryReference;
                    }
                    TransactionViewModelKt.ErrorContent(error, (Function0) rememberedValue, composer, 0);
                    composer.endReplaceGroup();
                } else if (!items.isEmpty()) {
                    composer.startReplaceableGroup(-1417085409);
                    Modifier fillModifier = SizeKt.fillMaxWidth(companion, 1.0F);
                    float spacing = Dimens.spacingMedium;
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeBridge.spacedBy(spacing), start, composer, 0);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localsMap = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, fillModifier);
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localsMap);
                    Integer keyHashValue = keyHash;
                    ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
                    ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materializedModifier);
                    composer.startReplaceableGroup(-512392754);
                    // Rows are walked with a manual index so each row can look at the item before
                    // it when deciding whether to show a day header.
                    Iterator iterator = items.iterator();
                    int index = 0;
                    String loadMoreText;
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        // Both are reset on every pass, including the final one that breaks out,
                        // so loadMoreText is always null when the footer below starts.
                        Integer dayGroup = null;
                        loadMoreText = null;
                        if (!hasNext) {
                            break;
                        }
                        Object next = iterator.next();
                        int nextIndex = index + 1;
                        // The index only turns negative after more than Integer.MAX_VALUE rows;
                        // throwIndexOverflow throws, so the following throw is never reached.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Transaction transactionItem = (Transaction) next;
                        String createdAt = transactionItem.getCreatedAt();
                        // For the first row index - 1 is -1, which getOrNull maps to null, so the
                        // first row with a parseable date always gets a header.
                        Transaction previousItem = (Transaction) CollectionsKt.getOrNull(items, index - 1);
                        String previousCreatedAt;
                        if (previousItem != null) {
                            previousCreatedAt = previousItem.getCreatedAt();
                        } else {
                            previousCreatedAt = null;
                        }
                        // Day group: 1 today, 2 yesterday, 3 earlier; a header is shown only when it differs from the previous row.
                        ZoneId zone = ZoneId.systemDefault();
                        // A timestamp that fails to parse leaves dayGroup null, so that row gets
                        // no header at all.
                        Instant instant = TransactionViewModel.parseInstantOrNull(createdAt);
                        if (instant != null) {
                            ZonedDateTime time = instant.atZone(zone);
                            if (time != null) {
                                LocalDate date = time.toLocalDate();
                                if (date != null) {
                                    Instant previousInstant;
                                    ZonedDateTime previousTime;
                                    LocalDate previousDate;
                                    // The previous row is placed in the same zone; if its time is
                                    // missing or unparseable, previousDate stays null and this
                                    // row's header is shown.
                                    if (previousCreatedAt != null && (previousInstant = TransactionViewModel.parseInstantOrNull(previousCreatedAt)) != null
                                            && (previousTime = previousInstant.atZone(zone)) != null) {
                                        previousDate = previousTime.toLocalDate();
                                    } else {
                                        previousDate = null;
                                    }
                                    // Today is taken in the system zone on each row. Example: rows
                                    // dated today, today, yesterday, five days ago and a week ago
                                    // get the headers today, none, yesterday, earlier and none,
                                    // since the last two rows share group 3.
                                    LocalDate today = LocalDate.now(zone);
                                    int group;
                                    if (date.equals(today)) {
                                        group = 1;
                                    } else if (date.equals(today.minusDays(1L))) {
                                        group = 2;
                                    } else {
                                        group = 3;
                                    }
                                    Integer groupValue = group;
                                    // The previous date goes through the same 1/2/3 rule, so a
                                    // header appears only where the group number changes, not
                                    // wherever the calendar day changes.
                                    if (previousDate == null || (previousDate.equals(today) ? 1
                                            : previousDate.equals(today.minusDays(1L)) ? 2 : 3) != group) {
                                        dayGroup = groupValue;
                                    }
                                }
                            }
                        }
                        if (dayGroup == null) {
                            composer.startReplaceableGroup(1993862375);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceableGroup(1993862376);
                            int groupNumber = dayGroup.intValue();
                            String string = StringResources_androidKt.stringResource(groupNumber != 1
                                    ? groupNumber != 2 ? R.string.transactions_group_earlier
                                    : R.string.transactions_group_yesterday : R.string.transactions_group_today, composer, 0);
                            // Header text uses the large label style with semibold weight and the
                            // theme's secondary text color.
                            TextStyle textStyle = ComposeBridge.copy(AppThemeKt.APP_TYPOGRAPHY.getLabelLarge(), FontWeight.Companion.getSemiBold());
                            long color = ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary;
                            // The second padding value is 0 for a header on the first row and 8
                            // for headers further down.
                            TextDialogKt.text(string, ComposeBridge.padding(companion, 0.0F, index == 0 ? 0.0F : 8.0F, 0.0F, 2.0F), color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131064);
                            composer.endReplaceGroup();
                        }
                        // The row is drawn after its optional header on every iteration.
                        TransactionRow(transactionItem, composer, 0);
                        index = nextIndex;
                    }
                    composer.endReplaceGroup();
                    // The footer row only exists while the state reports more pages; with hasMore
                    // false an empty group stands in its place.
                    if (transactionState.hasMore) {
                        composer.startReplaceableGroup(1296766226);
                        Modifier rowModifier = ComposeBridge.padding(SizeKt.fillMaxWidth(companion, 1.0F), 16.0F);
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), composer, 54);
                        int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap rowLocalsMap = composer.getCurrentCompositionLocalMap();
                        Modifier rowMaterializedModifier = ComposedModifierKt.materializeModifier(composer, rowModifier);
                        Function0 rowConstructor = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(rowConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy);
                        ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, rowLocalsMap);
                        Integer rowKeyHashValue = rowKeyHash;
                        ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, rowKeyHashValue);
                        ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, rowMaterializedModifier);
                        // While a page is loading, the footer shows only a small progress
                        // indicator and offers no click target.
                        if (loading) {
                            composer.startReplaceableGroup(1846365307);
                            ComposeBridge.circularProgressIndicator(ComposeBridge.size(Modifier.Companion, 20.0F), 0L, 2.0F, 0L, -1, 0.0F, composer, 0, 58);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceableGroup(1846464073);
                            // With an error, the footer text becomes the error, a middle dot and
                            // the retry string; for example an error of Timeout gives Timeout ·
                            // followed by the localized retry text.
                            if (error == null) {
                                composer.startReplaceableGroup(1846533109);
                            } else {
                                composer.startReplaceableGroup(1846533110);
                                String retryText = StringResources_androidKt.stringResource(R.string.common_retry, composer, 0);
                                loadMoreText = new StringBuilder(error).append(" · ").append(retryText).toString();
                            }
                            composer.endReplaceGroup();
                            // Without an error loadMoreText is still null from the loop reset, so
                            // the load-more string is used.
                            if (loadMoreText == null) {
                                composer.startReplaceGroup(-78979843);
                                loadMoreText = StringResources_androidKt.stringResource(R.string.common_load_more, composer, 0);
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceableGroup(-78982106);
                                composer.endReplaceGroup();
                            }
                            // The click handler calls loadMore in both cases, including when the
                            // text shows an error with the retry string; it is remembered and
                            // rebuilt only when the view model instance changes.
                            boolean viewModelChanged = composer.changed(transactionViewModel);
                            Object rememberedValue = composer.rememberedValue();
                            if (viewModelChanged || rememberedValue == emptyValue) {
                                rememberedValue = (Function0) () -> { transactionViewModel.loadMore(); return Unit.INSTANCE; };
                                composer.updateRememberedValue(rememberedValue);
                            }
                            // Padding is applied after the clickable modifier, so the whole padded
                            // area responds to taps; the text uses the theme accent color.
                            TextDialogKt.text(loadMoreText, ComposeBridge.padding(ComposeBridge.clickable(companion, true, null, null, null, (Function0) rememberedValue), 12.0F), ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262136);
                            composer.endReplaceGroup();
                        }
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceableGroup(1297593647);
                        composer.endReplaceGroup();
                    }
                    // Closes the list column opened for the non-empty branch.
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceableGroup(-1417495291);
                    // The empty state's action is wired to onNavigateRecharge; BillScreen passes
                    // its onRetry here.
                    TransactionViewModelKt.EmptyState(StringResources_androidKt.stringResource(R.string.transactions_empty_title, composer, 0), StringResources_androidKt.stringResource(R.string.transactions_empty_caption, composer, 0),
                            StringResources_androidKt.stringResource(R.string.transactions_empty_action, composer, 0), onNavigateRecharge, composer, 0);
                    composer.endReplaceGroup();
                }
            }
            // After running the body the restart lambda is given Modifier.Companion; after a skip
            // it keeps the modifier that was passed in.
            resolvedModifier = companion;
        } else {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        // A non-null scope means this call can be recomposed on its own; the lambda calls it again
        // with the same arguments and changed | 1, setting bit 0 so the rerun is not skipped.
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope((c, i) -> { TransactionList(transactionViewModel, onNavigateRecharge, resolvedModifier, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Builds one transaction card: a title from the type and note, a signed amount, the balance
     * after the transaction and a time string, all handed to TransactionCardContent inside a
     * rounded Card. The body reruns when the item instance changes or bit 0 of changed is set.
     */
    public static final void TransactionRow(Transaction item, Composer composer, int changed) {
        // getType must return a non-null value, because the switch below throws
        // NullPointerException on a null String.
        String title = item.getType();
        // Default title resource; both ADMIN_ADJUST and ADMIN_ADJUSTMENT leave it in place.
        Number titleRes = R.string.transactions_admin_adjust;
        composer.startRestartGroup(403076055);
        // Single-parameter dirty bits: 4 means a different item instance and 2 the same one;
        // (dirty & 3) == 2 means unchanged and not forced, which skips the body.
        int dirty = (composer.changedInstance(item) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            String shownNote = null;
            // Unknown types keep the raw type as their title.
            switch (title) {
                case "ADMIN_ADJUST":
                    break;
                case "RECHARGE":
                    titleRes = R.string.transactions_recharge;
                    break;
                case "INVITE_REWARD":
                    titleRes = R.string.transactions_invite_reward;
                    break;
                case "SYSTEM_GIFT":
                    titleRes = R.string.transactions_system_gift;
                    break;
                case "REFUND":
                    titleRes = R.string.transactions_refund;
                    break;
                case "UNLOCK_DRAMA":
                    titleRes = R.string.transactions_unlock_drama;
                    break;
                case "UNLOCK":
                    titleRes = R.string.transactions_unlock;
                    break;
                case "UNLOCK_POST":
                    titleRes = R.string.transactions_unlock_post;
                    break;
                case "ADMIN_ADJUSTMENT":
                    break;
                default:
                    titleRes = null;
                    break;
            }
            String resolvedTitle;
            // The resource is looked up only when a type matched, and each branch has its own
            // group key so the slot table follows the branch taken.
            if (titleRes == null) {
                composer.startReplaceableGroup(-689087088);
                composer.endReplaceGroup();
                resolvedTitle = null;
            } else {
                composer.startReplaceableGroup(-689087087);
                resolvedTitle = StringResources_androidKt.stringResource(titleRes.intValue(), composer, 0);
                composer.endReplaceGroup();
            }
            if (resolvedTitle != null) {
                title = resolvedTitle;
            }
            // A note is appended only if it is non-blank and its trimmed text differs from the
            // resolved title. Example: title Recharge with a note of Recharge padded by spaces
            // stays Recharge, while a note of Promo gives Recharge · Promo.
            String note = item.getNote();
            if (note != null) {
                if (!StringsKt.isBlank(note) && !Intrinsics.areEqual(StringsKt.trim((CharSequence) note).toString(), title)) {
                    shownNote = note;
                }
                if (shownNote != null) {
                    title = title + " · " + StringsKt.trim((CharSequence) shownNote).toString();
                }
            }
            // Formatting follows the first locale of the current configuration rather than the JVM
            // default locale.
            Locale locale = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).getLocales().get(0);
            // The integer NumberFormat is remembered per locale instance, so it is only recreated
            // when the configuration's locale object changes.
            boolean localeChanged = composer.changedInstance(locale);
            Object rememberedValue = composer.rememberedValue();
            if (localeChanged || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = NumberFormat.getIntegerInstance(locale);
                composer.updateRememberedValue(rememberedValue);
            }
            NumberFormat numberFormat = (NumberFormat) rememberedValue;
            int amount = item.getAmount();
            // positive is false for zero as well as for negative amounts.
            boolean positive = amount > 0;
            // Sign and magnitude are built separately: a typographic minus for negatives, + for
            // positives, nothing for zero. The absolute value is taken on a long, so
            // Integer.MIN_VALUE does not overflow. Example: -1500 with an English locale gives
            // −1,500.
            String amountText = (amount < 0 ? "−" : amount > 0 ? "+" : "") + numberFormat.format(Math.abs((long) amount));
            Object[] formatArgs = new Object[1];
            // The balance uses the same remembered formatter and fills the single format argument
            // of the balance_after string.
            formatArgs[0] = numberFormat.format(item.getBalance());
            String balanceText = StringResources_androidKt.stringResource(R.string.transactions_balance_after, formatArgs, composer, 0);
            String createdAt = item.getCreatedAt();
            Instant instant = TransactionViewModel.parseInstantOrNull(createdAt);
            ZonedDateTime zonedDateTime;
            String timeText;
            // Dates compare in the system zone: the same day shows HH:mm, the same year MM-dd
            // HH:mm, otherwise the pattern includes the year; an unparseable or missing timestamp
            // shows an em dash.
            if (instant != null && (zonedDateTime = instant.atZone(ZoneId.systemDefault())) != null) {
                LocalDate localDate = zonedDateTime.toLocalDate();
                LocalDate today = LocalDate.now(ZoneId.systemDefault());
                timeText = zonedDateTime.format(DateTimeFormatter.ofPattern(Intrinsics.areEqual(localDate, today) ? "HH:mm"
                        : localDate.getYear() == today.getYear() ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", locale));
            } else {
                timeText = "—";
            }
            // Built with the same modifier and shape arguments as LoadingPlaceholder, so
            // placeholders and loaded rows share one card size and shape.
            Modifier cardModifier = ComposeBridge.heightIn(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 56.0F, Float.NaN);
            // title was reassigned above, so it is copied into a local that is never reassigned
            // for the lambda to capture.
            String cardTitle = title;
            // The card content lambda is remembered under a fixed key and passes the computed
            // strings and the positive flag to TransactionCardContent.
            CardKt.Card(cardModifier, ComposeBridge.roundedCornerShape(24.0F), null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-599660920, true, (Function3) (scope, c, ch) -> { TransactionViewModelKt.TransactionCardContent(cardTitle, timeText, positive, amountText, balanceText, (Composer) c, 0); return Unit.INSTANCE; }, composer, 0), composer, 390, 28);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope((c, i) -> { TransactionRow(item, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Draws a card with the same modifier and shape arguments as TransactionRow, filled by
     * TransactionPlaceholderContent. It has no parameters to compare, so the first argument to
     * shouldExecute is just whether changed is non-zero; TransactionList always passes 0.
     */
    public static final void LoadingPlaceholder(int changed, Composer composer) {
        composer.startRestartGroup(-1949652711);
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            Modifier placeholderModifier = ComposeBridge.heightIn(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 56.0F, Float.NaN);
            CardKt.Card(placeholderModifier, ComposeBridge.roundedCornerShape(24.0F), null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1949652712, true, (Function3) (scope, c, ch) -> { TransactionViewModelKt.TransactionPlaceholderContent((Composer) c, 0); return Unit.INSTANCE; }, composer, 0), composer, 390, 28);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope((c, i) -> { LoadingPlaceholder(RecomposeScopeImplKt.updateChangedFlags(changed | 1), (Composer) c); return Unit.INSTANCE; });
        }
    }

    /**
     * Four slots in changed: view at bits 1-3, onBack at 4-6, onRetry at 7-9 and viewModel at
     * 10-12. The viewModel slot is always set to 0x400, so only view, onBack, onRetry or bit 0 can
     * make the body run, which (dirty & 0x493) != 1170 tests.
     */
    public static final void BillScreen(ContentCacheStore view, Function0 onBack, Function0 onRetry, TransactionViewModel viewModel, Composer composer, int changed) {
        composer.startRestartGroup(-4757391);
        int dirty = changed | (composer.changed(view) ? 4 : 2) | (composer.changed(onBack) ? 32 : 16) | (composer.changed(onRetry) ? 256 : 128) | 0x400;
        TransactionViewModel transactionViewModel;
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            composer.startDefaults();
            TransactionViewModel resolvedViewModel;
            int dirtyResolved;
            // When this is a restart (bit 0 set by the restart lambda) and the composer reports
            // defaults still valid, the view model passed back in is reused; otherwise it is
            // looked up again from the local owner.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Slot bits 0x1c00 are cleared because the view model is resolved here rather than
                // compared as a caller argument.
                dirtyResolved = dirty & ~0x1c00;
                resolvedViewModel = viewModel;
            } else {
                composer.startReplaceableGroup(1729797275);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
                // Without a ViewModelStoreOwner in the composition there is nowhere to keep the
                // view model, so this fails immediately.
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                // Owners that provide default creation extras pass them to the factory; other
                // owners get empty extras.
                CreationExtras creationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // Returns the TransactionViewModel already stored in the owner, creating it on
                // first request, so repeated compositions share one instance.
                ViewModel createdViewModel = ViewModelKt.get(viewModelStoreOwner, Reflection.getOrCreateKotlinClass(TransactionViewModel.class), null, null, creationExtras);
                composer.endReplaceGroup();
                resolvedViewModel = (TransactionViewModel) createdViewModel;
                dirtyResolved = dirty & ~0x1c00;
            }
            composer.endDefaults();
            // The login state is collected with false as its initial value, following the lifecycle.
            State refreshState = FlowExtKt.collectAsStateWithLifecycle(view.isLoggedIn(), Boolean.FALSE, (LifecycleOwner) null, null, null, composer, 48, 14);
            Boolean refreshValue = (Boolean) refreshState.getValue();
            // The effect is rebuilt when the collected state object, the view model or view
            // changes. (dirtyResolved & 0xe) == 4 means the caller already reported view as
            // changed, which short-circuits the composer check.
            boolean effectChanged = composer.changedInstance(refreshState) | composer.changed(resolvedViewModel) | ((dirtyResolved & 0xe) == 4 || composer.changed(view));
            Object rememberedValue = composer.rememberedValue();
            Object effect;
            if (!effectChanged && rememberedValue != Composer.Companion.getEmpty()) {
                effect = rememberedValue;
                transactionViewModel = resolvedViewModel;
            } else {
                // The assignment also sets transactionViewModel, which the list and the restart
                // lambda use.
                effect = TransactionViewModelKt.billRefreshEffect(transactionViewModel = resolvedViewModel);
                composer.updateRememberedValue(effect);
            }
            // Keyed on the current login value, so each change of that value, such as false to
            // true, cancels the running effect and launches the remembered one again; the first
            // composition also launches it once.
            EffectsKt.LaunchedEffect(refreshValue, (Function2) effect, composer, 0);
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            ProvidableCompositionLocal colorsKey = AppThemeKt.LOCAL_COLORS;
            long background = ((ColorPalette) composer.consume(colorsKey)).background;
            Shape rectangle = RectangleShapeKt.getRectangleShape();
            // The background is applied before the system-bar insets padding, so the color fills
            // the whole screen while the content stays inside the insets.
            Modifier backgroundModifier = ComposeBridge.background(fillMaxSize, background, rectangle);
            Modifier insetModifier = WindowInsetsPaddingKt.windowInsetsPadding(backgroundModifier, WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, composer, 6));
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal start = Alignment.Companion.getStart();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localsMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, insetModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The node setters are kept in locals and reused for the nested row, box and content
            // column below.
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeBridge.set(setMeasurePolicy, composer, columnPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeBridge.set(setLocals, composer, localsMap);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeBridge.set(setKeyHash, composer, keyHashValue);
            Function1 applyKeyHash = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            ComposeBridge.reconcile(composer, applyKeyHash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeBridge.set(setModifier, composer, materializedModifier);
            Modifier companion = Modifier.Companion;
            // Top bar row: full width, padded with the screen's horizontal padding value and 12,
            // children start-aligned and centered vertically.
            Modifier topBarWidth = SizeKt.fillMaxWidth(companion, 1.0F);
            float screenPadding = Dimens.horizontalPadding;
            Modifier topBarModifier = ComposeBridge.padding(topBarWidth, screenPadding, 12.0F);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocalsMap = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterializedModifier = ComposedModifierKt.materializeModifier(composer, topBarModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(setMeasurePolicy, composer, rowPolicy);
            ComposeBridge.set(setLocals, composer, rowLocalsMap);
            ComposeBridge.set(setKeyHash, composer, rowKeyHash);
            ComposeBridge.reconcile(composer, applyKeyHash);
            ComposeBridge.set(setModifier, composer, rowMaterializedModifier);
            // Back button: a 48 square clipped to a circle before its surfaceVariant background is
            // drawn, so the background comes out round; a click calls onBack.
            Modifier backButtonModifier = ComposeBridge.clickable(ComposeBridge.background(ClipKt.clip(ComposeBridge.size(companion, 48.0F), RoundedCornerShapeKt.getCircleShape()), ((ColorPalette) composer.consume(colorsKey)).surfaceVariant,
                    rectangle), true, null, null, null, onBack);
            // Box that centers the arrow icon inside the round button.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap boxLocalsMap = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterializedModifier = ComposedModifierKt.materializeModifier(composer, backButtonModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(setMeasurePolicy, composer, boxPolicy);
            ComposeBridge.set(setLocals, composer, boxLocalsMap);
            ComposeBridge.set(setKeyHash, composer, boxKeyHash);
            ComposeBridge.reconcile(composer, applyKeyHash);
            ComposeBridge.set(setModifier, composer, boxMaterializedModifier);
            ImageVector backIcon = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
            String backLabel = StringResources_androidKt.stringResource(R.string.common_back, composer, 0);
            long iconTint = ((ColorPalette) composer.consume(colorsKey)).onBackground;
            ComposeBridge.icon(backIcon, backLabel, ComposeBridge.size(companion, 20.0F), iconTint, 0, composer, 384);
            // Closes the button box; the spacer and title follow inside the row.
            composer.endNode();
            SpacerKt.Spacer(ComposeBridge.width(companion, 12.0F), composer, 0);
            String title = StringResources_androidKt.stringResource(R.string.bill_title, composer, 0);
            TextStyle titleStyle = AppThemeKt.APP_TYPOGRAPHY.getTitleMedium();
            long titleColor = ((ColorPalette) composer.consume(colorsKey)).onBackground;
            // A weight of 1 with fill true lets the title take all width left in the row after the
            // button and spacer.
            TextDialogKt.text(title, new LayoutWeightElement(1.0F, true), titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131064);
            // Closes the top bar row.
            composer.endNode();
            // The content column starts from the same full-size modifier, scrolls vertically with
            // a remembered scroll state and is padded with the screen padding.
            Modifier contentModifier = ComposeBridge.padding(ScrollKt.verticalScroll(fillMaxSize, ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), screenPadding);
            MeasurePolicy contentPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            int contentKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap contentLocalsMap = composer.getCurrentCompositionLocalMap();
            Modifier contentMaterializedModifier = ComposedModifierKt.materializeModifier(composer, contentModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(setMeasurePolicy, composer, contentPolicy);
            ComposeBridge.set(setLocals, composer, contentLocalsMap);
            ComposeBridge.set(setKeyHash, composer, contentKeyHash);
            ComposeBridge.reconcile(composer, applyKeyHash);
            ComposeBridge.set(setModifier, composer, contentMaterializedModifier);
            // onRetry becomes TransactionList's empty-state action. Shifting right by 3 and
            // masking with 0x70 moves onRetry's bits 7-9 into that callback's slot at bits 4-6, so
            // a changed onRetry (256) arrives as 32. The view model slot stays 0, so
            // TransactionList compares it itself.
            TransactionList(transactionViewModel, onRetry, null, composer, dirtyResolved >> 3 & 0x70);
            // Closes the content column and then the outer screen column.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
            transactionViewModel = viewModel;
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // transactionViewModel is assigned on both paths; this copy lets the restart lambda
            // capture it, so a restart reuses the resolved view model.
            TransactionViewModel restartViewModel = transactionViewModel;
            scopeUpdate.updateScope((c, i) -> { BillScreen(view, onBack, onRetry, restartViewModel, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Returns the shared BandClient, creating it on first use; a null context gives null. The
     * frequencyBand is read and, if missing, created while holding the lock on
     * frequencyBand.class. Once a client exists, context and name are no longer used.
     */
    public static BandClient getInstance(Context context, String name) {
        if (context == null) {
            return null;
        }
        BandClient client = BandClient.instance;
        if (client == null) {
            frequencyBand band;
            synchronized (frequencyBand.class) {
                band = frequencyBand.instance;
                if (band == null) {
                    band = new frequencyBand(context, name);
                    frequencyBand.instance = band;
                }
            }
            // The band is stored on BandClient before the new client is constructed and cached in
            // BandClient.instance.
            BandClient.band = band;
            return BandClient.instance = new BandClient(12);
        }
        return client;
    }

    /**
     * Linear scan over the current tag's attributes, returning the value of the first whose name
     * equals attributeName exactly, or null if none does. When the parser is not on a start tag,
     * getAttributeCount returns -1, so the loop does not run and null comes back.
     */
    public static String findAttributeValue(XmlPullParser parser, String attributeName) {
        int attributeCount = parser.getAttributeCount();
        int index = 0;
        while (index < attributeCount) {
            int nextIndex = index + 1;
            if (parser.getAttributeName(index).equals(attributeName)) {
                return parser.getAttributeValue(index);
            }
            index = nextIndex;
        }
        return null;
    }

    /**
     * Builds the 24 by 24 filled icon once and caches it in videoLibraryIcon; later calls return
     * the cached instance.
     */
    public static final ImageVector buildVideoLibraryIcon() {
        ImageVector imageVector = videoLibraryIcon;
        if (imageVector != null) {
            return imageVector;
        }
        ImageVector.Builder imageVectorBuilder = ComposeBridge.imageVectorBuilder("Filled.VideoLibrary", 24.0f, 24.0f, 24.0f, 24.0f);
        // Opaque black in ARGB, shifted into the upper 32 bits of the long.
        SolidColor solidColor = ComposeBridge.solidColor(0xFF000000L << 32);
        // One path holds three closed subpaths: an L-shaped back frame along the left and bottom
        // edges, a rounded rectangle from 6,2 to 22,18 with corner radius 2, and a play triangle.
        PathBuilder headersBuilder = new PathBuilder();
        headersBuilder.moveTo(4.0f, 6.0f);
        headersBuilder.lineTo(2.0f, 6.0f);
        headersBuilder.verticalLineToRelative(14.0f);
        headersBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
        headersBuilder.horizontalLineToRelative(14.0f);
        headersBuilder.verticalLineToRelative(-2.0f);
        headersBuilder.lineTo(4.0f, 20.0f);
        headersBuilder.lineTo(4.0f, 6.0f);
        headersBuilder.close();
        headersBuilder.moveTo(20.0f, 2.0f);
        headersBuilder.lineTo(8.0f, 2.0f);
        headersBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
        headersBuilder.verticalLineToRelative(12.0f);
        headersBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
        headersBuilder.horizontalLineToRelative(12.0f);
        headersBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
        headersBuilder.lineTo(22.0f, 4.0f);
        headersBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
        headersBuilder.close();
        // Play triangle: from 12,14.5 up to 12,5.5, then across to 18,10 and back down to the
        // start.
        headersBuilder.moveTo(12.0f, 14.5f);
        headersBuilder.verticalLineToRelative(-9.0f);
        headersBuilder.lineToRelative(6.0f, 4.5f);
        headersBuilder.lineToRelative(-6.0f, 4.5f);
        headersBuilder.close();
        ComposeBridge.addPath(imageVectorBuilder, headersBuilder.getNodes(), solidColor);
        // The built vector fills the cache, so the path is constructed only on the first call.
        ImageVector imageVectorBuild = imageVectorBuilder.build();
        videoLibraryIcon = imageVectorBuild;
        return imageVectorBuild;
    }

    /**
     * Event type 3 is XmlPullParser.END_TAG; the tag name must also match exactly.
     */
    public static boolean isEndTag(XmlPullParser parser, String tagName) throws XmlPullParserException {
        return parser.getEventType() == 3 && parser.getName().equals(tagName);
    }

    /**
     * Event type 2 is XmlPullParser.START_TAG; the tag name must also match exactly.
     */
    public static boolean isStartTag(XmlPullParser parser, String tagName) throws XmlPullParserException {
        return parser.getEventType() == 2 && parser.getName().equals(tagName);
    }
}
