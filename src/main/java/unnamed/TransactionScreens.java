package unnamed;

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

/**
 * Static composables for the transaction list and bill screen, plus unrelated helpers for XML
 * parsing, a cached icon and a shared client.
 */
public abstract class TransactionScreens {
    public static ImageVector videoLibraryIcon;

    /**
     * Shows one of four states. No items while loading gives three placeholders. No items with an
     * error gives an error view with retry. Any items gives rows with day headers and an optional
     * footer. Anything else gives the empty state, whose action is onNavigateRecharge.
     */
    public static final void TransactionList(TransactionViewModel transactionViewModel, Function0 onNavigateRecharge, Modifier modifier, Composer composer, int changed) {
        Alignment.Horizontal start = Alignment.Companion.getStart();
        composer.startRestartGroup(-228412822);
        int dirty;
        // Each parameter owns three bits of changed, above bit 0, which is the force bit. Low bits
        // 6 clear means the caller did not know, so the value is compared here: 4 marks it changed
        // and 2 marks it the same.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(transactionViewModel) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // 0x180 marks modifier as static, so it can never cause recomposition. The body ignores it
        // and always uses the plain companion.
        int dirtyAll = ((changed & 0x30) == 0 ? dirty | (composer.changed(onNavigateRecharge) ? 32 : 16) : dirty) | 0x180;
        Modifier resolvedModifier;
        // The body is skipped only when the masked bits equal 146 (0x92). That means the force bit
        // is clear and every parameter carries its "same" bit.
        if (composer.shouldExecute((dirtyAll & 0x93) != 146, dirtyAll & 1)) {
            TransactionState transactionState = transactionViewModel.getState();
            List items = transactionState.items;
            boolean loading = transactionState.loading;
            String error = transactionState.error;
            boolean empty = items.isEmpty();
            Modifier companion = Modifier.Companion;
            // With no items, loading takes priority over a stored error: placeholders show even if
            // error is set.
            if (empty && loading) {
                composer.startReplaceableGroup(-1417940792);
                Modifier fillModifier = SizeKt.fillMaxWidth(companion, 1.0F);
                float spacing = Dimens.itemSpacing;
                MeasurePolicy columnPolicy = ColumnPolicies.columnPolicy(new SpacedArrangement(spacing, true, new Logger2(5)), start, composer, 0);
                // The key hash is read before the node is started, so it reflects this node's
                // position in the composition.
                int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localsMap = composer.getCurrentCompositionLocalMap();
                Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, fillModifier);
                Function0 constructor = ComposeUiNode.Companion.getConstructor();
                // A new node is created only while inserting; otherwise the existing one is
                // reused. The setters below must follow in this order for either path.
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
                // The placeholder count is fixed at three, whatever page size the data uses.
                for (int index = 0; index < 3; index++) {
                    LoadingPlaceholder(0, composer);
                }
                // These close, in order, the loop group, the column node (true) and the branch
                // group. They must mirror the opens above.
                composer.endReplaceGroup();
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                boolean emptyList = items.isEmpty();
                EmptyValue emptyValue = Composer.Companion.getEmpty();
                if (emptyList && error != null) {
                    composer.startReplaceableGroup(-1417643533);
                    boolean viewModelChanged = composer.changed(transactionViewModel);
                    Object rememberedValue = composer.rememberedValue();
                    // The retry callback is rebuilt only when the view model instance changes.
                    // Otherwise the error view gets the same object on every recomposition.
                    if (viewModelChanged || rememberedValue == emptyValue) {
                        RetryReference retryReference = new RetryReference(0, transactionViewModel, TransactionViewModel.class, "retry", "retry()V", 0, 14);
                        composer.updateRememberedValue(retryReference);
                        rememberedValue = retryReference;
                    }
                    ErrorMapper.errorContent(0, 7, (Function0) (FunctionReferenceImpl) rememberedValue, composer, null, error);
                    composer.endReplaceGroup();
                } else if (!items.isEmpty()) {
                    composer.startReplaceableGroup(-1417085409);
                    Modifier fillModifier = SizeKt.fillMaxWidth(companion, 1.0F);
                    float spacing = Dimens.itemSpacing;
                    MeasurePolicy columnPolicy = ColumnPolicies.columnPolicy(new SpacedArrangement(spacing, true, new Logger2(5)), start, composer, 0);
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
                    Iterator iterator = items.iterator();
                    int index = 0;
                    String loadMoreText;
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        Integer dayGroup = null;
                        // loadMoreText is reset each pass, including the last one that breaks. The
                        // footer below relies on it starting as null.
                        loadMoreText = null;
                        if (!hasNext) {
                            break;
                        }
                        Object next = iterator.next();
                        int nextIndex = index + 1;
                        // index can only go negative after Integer.MAX_VALUE items wrap the
                        // counter.
                        if (index < 0) {
                            ListHelpers.throwIndexOverflow();
                            throw null;
                        }
                        TransactionItem transactionItem = (TransactionItem) next;
                        String createdAt = transactionItem.createdAt;
                        // For the first row getOrNull returns null, so its header always shows
                        // when its date parses.
                        TransactionItem previousItem = (TransactionItem) ListAccess.getOrNull(index - 1, items);
                        String previousCreatedAt;
                        if (previousItem != null) {
                            previousCreatedAt = previousItem.createdAt;
                        } else {
                            previousCreatedAt = null;
                        }
                        // Day group: 1 today, 2 yesterday, 3 earlier; a header is shown only when it differs from the previous row.
                        ZoneId zone = ZoneId.systemDefault();
                        // If createdAt does not parse, this row gets no header. If only the
                        // previous row fails to parse, previousDate is null and this row gets a
                        // header even if its group repeats.
                        Instant instant = Helpers.parseInstantOrNull(createdAt);
                        if (instant != null) {
                            ZonedDateTime time = instant.atZone(zone);
                            if (time != null) {
                                LocalDate date = time.toLocalDate();
                                if (date != null) {
                                    Instant previousInstant;
                                    ZonedDateTime previousTime;
                                    LocalDate previousDate;
                                    if (previousCreatedAt != null && (previousInstant = Helpers.parseInstantOrNull(previousCreatedAt)) != null
                                            && (previousTime = previousInstant.atZone(zone)) != null) {
                                        previousDate = previousTime.toLocalDate();
                                    } else {
                                        previousDate = null;
                                    }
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
                                    // The previous row's group is worked out against the same
                                    // today, so both rows are classified from one reading of the
                                    // clock.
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
                            // The key differs by one from the no-header branch, so the composer
                            // can tell the two shapes apart when a row gains or loses its header.
                            composer.startReplaceableGroup(1993862376);
                            int groupNumber = dayGroup.intValue();
                            String string = StringResources.getString(groupNumber != 1
                                    ? groupNumber != 2 ? R.string.transactions_group_earlier
                                    : R.string.transactions_group_yesterday : R.string.transactions_group_today, composer);
                            TextStyle textStyle = TextStyle.copy((TextStyle) AppThemeKt.APP_TYPOGRAPHY.headerStyle, 0L, 0L, FontWeight.GROUP_HEADER, null, 0L, 0, 0L, null, null, 16777211);
                            long color = ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).muted;
                            // The 8.0 gap is dropped for the header above the first row so the
                            // list starts flush.
                            TextDialogKt.text(string, UiHelpers.horizontalPad(companion, 0.0F, index == 0 ? 0.0F : 8.0F, 0.0F, 2.0F, 5), color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131064);
                            composer.endReplaceGroup();
                        }
                        TransactionRow(transactionItem, composer, 0);
                        index = nextIndex;
                    }
                    composer.endReplaceGroup();
                    // The footer appears only while hasMore is set. During loading it shows a
                    // spinner; otherwise it shows tappable text.
                    if (transactionState.hasMore) {
                        composer.startReplaceableGroup(1296766226);
                        Modifier rowModifier = UiHelpers.padModifier(SizeKt.fillMaxWidth(companion, 1.0F), 16.0F);
                        MeasurePolicy rowPolicy = RowPolicies.rowPolicy(Arrangements.CENTER, Alignment.Companion.getCenterVertically(), composer, 54);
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
                        if (loading) {
                            composer.startReplaceableGroup(1846365307);
                            ClickableDefaults.progressIndicator(20.0F, 48, 5, composer, null);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceableGroup(1846464073);
                            // Both branches open a group with adjacent keys, so the slot structure
                            // stays the same whether or not an error is shown.
                            if (error == null) {
                                composer.startReplaceableGroup(1846533109);
                            } else {
                                composer.startReplaceableGroup(1846533110);
                                String retryText = StringResources.getString(R.string.common_retry, composer);
                                // For example, error "Timed out" with retry text "Retry" gives
                                // "Timed out · Retry". The error text and the default text trigger
                                // the same click action.
                                loadMoreText = new StringBuilder(error).append(" · ").append(retryText).toString();
                            }
                            composer.endReplaceGroup();
                            if (loadMoreText == null) {
                                // stringInGroup wraps the lookup in its own group. The else branch
                                // opens an empty group so both paths emit one group here.
                                loadMoreText = GroupedStrings.stringInGroup(composer, -78979843, R.string.common_load_more, composer, false);
                            } else {
                                composer.startReplaceableGroup(-78982106);
                                composer.endReplaceGroup();
                            }
                            boolean viewModelChanged = composer.changed(transactionViewModel);
                            Object rememberedValue = composer.rememberedValue();
                            // The click action is rebuilt only when the view model instance
                            // changes.
                            if (viewModelChanged || rememberedValue == emptyValue) {
                                rememberedValue = new InitTask(10, transactionViewModel);
                                composer.updateRememberedValue(rememberedValue);
                            }
                            TextDialogKt.text(loadMoreText, UiHelpers.padModifier(ClickableDefaults.clickable(companion, false, null, null, (Function0) rememberedValue, 15), 12.0F), ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262136);
                            composer.endReplaceGroup();
                        }
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        // An empty group stands in for the footer so the group count matches when
                        // hasMore flips.
                        composer.startReplaceableGroup(1297593647);
                        composer.endReplaceGroup();
                    }
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceableGroup(-1417495291);
                    ResultUtils.emptyState(StringResources.getString(R.string.transactions_empty_title, composer), StringResources.getString(R.string.transactions_empty_caption, composer),
                            StringResources.getString(R.string.transactions_empty_action, composer), onNavigateRecharge, null, composer, dirtyAll << 6 & 0x1c00, 16);
                    composer.endReplaceGroup();
                }
            }
            // After running, the restart captures the plain companion rather than the caller's
            // modifier.
            resolvedModifier = companion;
        } else {
            // When skipped, the caller's modifier is kept so a later restart passes it unchanged.
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart receives the original changed, not the computed dirty bits.
            scopeUpdate.updateScope(new ScreenRestartLambda(transactionViewModel, onNavigateRecharge, resolvedModifier, changed, 15));
        }
    }

    /**
     * Renders one transaction card with a title from the type, an optional note, a signed amount,
     * the balance after, and the time.
     */
    public static final void TransactionRow(TransactionItem item, Composer composer, int changed) {
        String title = item.type;
        // Defaults to the admin-adjust title, so both "ADMIN_ADJUST" and "ADMIN_ADJUSTMENT" keep
        // it by breaking out.
        Number titleRes = R.string.transactions_admin_adjust;
        composer.startRestartGroup(403076055);
        int dirty = (composer.changedInstance(item) ? 4 : 2) | changed;
        // The row is skipped only when item carries its "same" bit (2) and the force bit is clear.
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
            if (titleRes == null) {
                composer.startReplaceableGroup(-689087088);
                composer.endReplaceGroup();
                resolvedTitle = null;
            } else {
                composer.startReplaceableGroup(-689087087);
                resolvedTitle = StringResources.getString(titleRes.intValue(), composer);
                composer.endReplaceGroup();
            }
            if (resolvedTitle != null) {
                title = resolvedTitle;
            }
            String note = item.note;
            if (note != null) {
                // The note is shown only when it is non-blank and its trimmed text differs from
                // the resolved title. For example, title "Refund" with note " Refund " shows no
                // note, and note "order 7" gives "Refund · order 7".
                if (!StringHelper.isBlank(note) && !Checks.areEqual(StringHelper.trim(note).toString(), title)) {
                    shownNote = note;
                }
                if (shownNote != null) {
                    title = title + " · " + StringHelper.trim(shownNote).toString();
                }
            }
            // The first locale of the current Configuration drives both number and date
            // formatting.
            Locale locale = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).getLocales().get(0);
            boolean localeChanged = composer.changedInstance(locale);
            Object rememberedValue = composer.rememberedValue();
            // The formatter is rebuilt only when the locale instance changes, not on every
            // recomposition.
            if (localeChanged || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = NumberFormat.getIntegerInstance(locale);
                composer.updateRememberedValue(rememberedValue);
            }
            NumberFormat numberFormat = (NumberFormat) rememberedValue;
            int amount = item.amount;
            // Zero counts as not positive.
            boolean positive = amount > 0;
            // Negative amounts use U+2212, not a hyphen, and zero gets no sign. Widening to long
            // before Math.abs keeps Integer.MIN_VALUE correct: it yields 2147483648, where an int
            // abs would stay negative. For example, -1500 in an English locale gives "−1,500".
            String amountText = HashUtils.concat(amount < 0 ? "−" : amount > 0 ? "+" : "", numberFormat.format(Math.abs((long) amount)));
            Object[] formatArgs = new Object[1];
            formatArgs[0] = numberFormat.format(item.balance);
            String balanceText = StringResources.getFormattedString(R.string.transactions_balance_after, formatArgs, composer);
            String createdAt = item.createdAt;
            Instant instant = Helpers.parseInstantOrNull(createdAt);
            ZonedDateTime zonedDateTime;
            String timeText;
            if (instant != null && (zonedDateTime = instant.atZone(ZoneId.systemDefault())) != null) {
                LocalDate localDate = zonedDateTime.toLocalDate();
                LocalDate today = LocalDate.now(ZoneId.systemDefault());
                // Today shows "HH:mm". Another day in the same year shows "MM-dd HH:mm", e.g.
                // "03-07 09:05". Other years show the full date. Unparseable times show an em
                // dash.
                timeText = zonedDateTime.format(DateTimeFormatter.ofPattern(Checks.areEqual(localDate, today) ? "HH:mm"
                        : localDate.getYear() == today.getYear() ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", locale));
            } else {
                timeText = "—";
            }
            // This uses the same size modifier and 24.0 corner shape as LoadingPlaceholder, so
            // placeholders take the same space as real rows.
            Modifier cardModifier = ComposeBridge.heightIn(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 56.0F, Float.NaN);
            DimenTokens tokens = Dimens.tokens;
            StringResources.card(cardModifier, RoundedCornerShapes.rounded(24.0F), (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(-599660920, true, new TransactionCardContent(title, timeText, positive, amountText, balanceText), composer, 0), composer, 390, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new RowRestartLambda(item, changed, 7));
        }
    }

    public static final void LoadingPlaceholder(int changed, Composer composer) {
        composer.startRestartGroup(-1949652711);
        // With no parameters, the body is skipped only when the caller passes 0 and the composer
        // allows skipping.
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            Modifier placeholderModifier = ComposeBridge.heightIn(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 56.0F, Float.NaN);
            DimenTokens tokens = Dimens.tokens;
            StringResources.card(placeholderModifier, RoundedCornerShapes.rounded(24.0F), SharedComposables.placeholderContent, composer, 390, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new IntRestartLambda(changed, 7));
        }
    }

    /**
     * Bill screen layout: a top bar with a back button and title, above a padded, vertically
     * scrolling column holding TransactionList.
     */
    public static final void BillScreen(ContentCacheStore view, Function0 onBack, Function0 onRetry, TransactionViewModel viewModel, Composer composer, int changed) {
        composer.startRestartGroup(-4757391);
        // 0x400 marks viewModel as "same" up front, so only the first three parameters can force
        // the body. 1170 (0x492) is the pattern where all four are the same and the force bit is
        // clear.
        int dirty = changed | (composer.changed(view) ? 4 : 2) | (composer.changed(onBack) ? 32 : 16) | (composer.changed(onRetry) ? 256 : 128) | 0x400;
        TransactionViewModel transactionViewModel;
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            composer.startDefaults();
            TransactionViewModel resolvedViewModel;
            int dirtyResolved;
            // When the force bit is set and defaults are still valid, the passed viewModel is
            // kept. Otherwise it is looked up from the current ViewModelStoreOwner. Both paths
            // clear viewModel's bits (0x1c00).
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                dirtyResolved = dirty & ~0x1c00;
                resolvedViewModel = viewModel;
            } else {
                composer.startReplaceableGroup(1729797275);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.getCurrent(composer);
                if (viewModelStoreOwner == null) {
                    Logger2.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                // Owners that supply default creation extras pass them on; others get the empty
                // extras.
                CreationExtras creationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : EmptyCreationExtras.INSTANCE;
                ViewModel createdViewModel = ViewModelLookup.get(viewModelStoreOwner, KotlinReflection.getOrCreateKotlinClass(TransactionViewModel.class), null, null, creationExtras);
                composer.endReplaceGroup();
                resolvedViewModel = (TransactionViewModel) createdViewModel;
                dirtyResolved = dirty & ~0x1c00;
            }
            composer.endDefaults();
            // refreshSignal is collected with false as its initial value, following the lifecycle.
            State refreshState = LifecycleStates.collectAsStateWithLifecycle(view.refreshSignal, Boolean.FALSE, composer, 48, 2);
            Boolean refreshValue = (Boolean) refreshState.getValue();
            // The first two checks use non-short-circuit | so both comparisons are recorded on
            // every pass. Dirty bits equal to 4 already mean view changed, so no third comparison
            // is needed.
            boolean effectChanged = composer.changedInstance(refreshState) | composer.changed(resolvedViewModel) | ((dirtyResolved & 0xe) == 4 || composer.changed(view));
            Object rememberedValue = composer.rememberedValue();
            Object effect;
            if (!effectChanged && rememberedValue != Composer.Companion.getEmpty()) {
                effect = rememberedValue;
                transactionViewModel = resolvedViewModel;
            } else {
                effect = new BillLaunchedEffect(transactionViewModel = resolvedViewModel, view, refreshState, null, 12);
                composer.updateRememberedValue(effect);
            }
            // The effect is keyed on refreshValue, so it restarts each time that value flips.
            UiHelpers.launchedEffect((Function2) effect, composer, refreshValue);
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            CompositionLocalKey colorsKey = AppThemeKt.LOCAL_COLORS;
            long background = ((ColorPalette) composer.consume(colorsKey)).background;
            RectShape rectangle = BasicShapes.RECTANGLE;
            Modifier backgroundModifier = Helpers.background(fillMaxSize, background, rectangle);
            WeakHashMap insetViews = InsetsHolder.VIEWS;
            // Padding for the system bars keeps the content clear of the status and navigation
            // bars.
            Modifier insetModifier = ClickableDefaults.insetsPadding(backgroundModifier, InsetsHolderAccess.current(composer).systemBars);
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal start = Alignment.Companion.getStart();
            MeasurePolicy columnPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0);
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
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeBridge.set(setMeasurePolicy, composer, columnPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeBridge.set(setLocals, composer, localsMap);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeBridge.set(setKeyHash, composer, keyHashValue);
            NodeApplier applyKeyHash = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            ComposeBridge.reconcile(composer, applyKeyHash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeBridge.set(setModifier, composer, materializedModifier);
            Modifier companion = Modifier.Companion;
            Modifier topBarWidth = SizeKt.fillMaxWidth(companion, 1.0F);
            float screenPadding = Dimens.screenPadding;
            Modifier topBarModifier = UiHelpers.symmetricPadding(topBarWidth, screenPadding, 12.0F);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowPolicies.rowPolicy(Arrangements.START, centerVertically, composer, 48);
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
            // This sets and applies the key hash, the same step done inline for the first node.
            ComposeBridge.set(setKeyHash, composer, rowKeyHash);
            ComposeBridge.reconcile(composer, applyKeyHash);
            ComposeBridge.set(setModifier, composer, rowMaterializedModifier);
            // Clipping to a circle comes before the background and the click handling, so both
            // stay inside the 48.0 circle.
            Modifier backButtonModifier = ClickableDefaults.clickable(Helpers.background(CoroutineBuilders.clip(ComposeBridge.size(companion, 48.0F), RoundedCornerShapes.CIRCLE), ((ColorPalette) composer.consume(colorsKey)).buttonBackground,
                    rectangle), false, null, null, onBack, 15);
            BoxPolicy boxPolicy = BoxPolicies.boxPolicy(Alignment.Companion.getCenter(), false);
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
            ImageVector backIcon = ResultUtils.backIcon();
            String backLabel = StringResources.getString(R.string.common_back, composer);
            long iconTint = ((ColorPalette) composer.consume(colorsKey)).content;
            IconViews.icon(backIcon, backLabel, ComposeBridge.size(companion, 20.0F), iconTint, composer, 384, 0);
            // Closes the back-button box; the row and the columns are closed at 496, 513 and 514.
            composer.endNode();
            SpacerKt.Spacer(ComposeBridge.width(companion, 12.0F), composer, 0);
            String title = StringResources.getString(R.string.bill_title, composer);
            TextStyle titleStyle = (TextStyle) AppThemeKt.APP_TYPOGRAPHY.titleStyle;
            long titleColor = ((ColorPalette) composer.consume(colorsKey)).content;
            // A weight of 1.0 lets the title take the row's remaining width.
            TextDialogKt.text(title, new LayoutWeightElement(1.0F, true), titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131064);
            composer.endNode();
            Modifier contentModifier = UiHelpers.padModifier(ScrollHelpers.verticalScroll(fillMaxSize, ScrollHelpers.rememberScrollState(composer), true), screenPadding);
            MeasurePolicy contentPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0);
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
            // Shifting by 3 moves onRetry's bits from 0x380 to 0x70, TransactionList's second
            // slot. For example, 0x100 becomes 0x20. onRetry thus becomes the empty-state action.
            // No view model bits are passed, so TransactionList compares it itself.
            TransactionList(transactionViewModel, onRetry, null, composer, dirtyResolved >> 3 & 0x70);
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
            transactionViewModel = viewModel;
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart receives the resolved view model, not the original argument.
            scopeUpdate.updateScope(new ScreenArgsLambda(changed, 12, view, onBack, onRetry, transactionViewModel));
        }
    }

    /**
     * Returns null for a null context. name is used only when frequencyBand is first created;
     * later calls reuse that instance whatever name they pass.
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
            BandClient.band = band;
            return BandClient.instance = new BandClient(12);
        }
        return client;
    }

    /**
     * Does a linear scan by exact, case-sensitive name and returns the first match. Returns null
     * when no attribute matches.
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
     * Built once and cached in videoLibraryIcon; later calls return the same instance. It uses a
     * 24 by 24 size and viewport, filled black.
     */
    public static final ImageVector buildVideoLibraryIcon() {
        ImageVector imageVector = videoLibraryIcon;
        if (imageVector != null) {
            return imageVector;
        }
        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.VideoLibrary", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        int blendMode = DefaultBlendMode.DEFAULT;
        SolidColor solidColor = ComposeBridge.solidColor(ColorValues.BLACK);
        HeadersBuilder headersBuilder = new HeadersBuilder(1);
        headersBuilder.moveTo(4.0f, 6.0f);
        headersBuilder.lineTo(2.0f, 6.0f);
        headersBuilder.verticalLineTo(14.0f);
        headersBuilder.curveTo(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
        headersBuilder.horizontalLineTo(14.0f);
        headersBuilder.verticalLineTo(-2.0f);
        headersBuilder.lineTo(4.0f, 20.0f);
        headersBuilder.lineTo(4.0f, 6.0f);
        headersBuilder.close();
        headersBuilder.moveTo(20.0f, 2.0f);
        headersBuilder.lineTo(8.0f, 2.0f);
        headersBuilder.curveTo(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
        headersBuilder.verticalLineTo(12.0f);
        headersBuilder.curveTo(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
        headersBuilder.horizontalLineTo(12.0f);
        headersBuilder.curveTo(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
        headersBuilder.lineTo(22.0f, 4.0f);
        headersBuilder.curveTo(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
        headersBuilder.close();
        headersBuilder.moveTo(12.0f, 14.5f);
        headersBuilder.verticalLineTo(-9.0f);
        headersBuilder.relativeLineTo(6.0f, 4.5f);
        headersBuilder.relativeLineTo(-6.0f, 4.5f);
        headersBuilder.close();
        ImageVectorBuilder.addPath(imageVectorBuilder, headersBuilder.nodes, 0, solidColor);
        ImageVector imageVectorBuild = imageVectorBuilder.build();
        videoLibraryIcon = imageVectorBuild;
        return imageVectorBuild;
    }

    public static boolean isEndTag(XmlPullParser parser, String tagName) throws XmlPullParserException {
        // 3 is XmlPullParser.END_TAG. The event type is checked first, so getName is only called
        // on tag events.
        return parser.getEventType() == 3 && parser.getName().equals(tagName);
    }

    public static boolean isStartTag(XmlPullParser parser, String tagName) throws XmlPullParserException {
        // 2 is XmlPullParser.START_TAG. getName is called only after the event type matches.
        return parser.getEventType() == 2 && parser.getName().equals(tagName);
    }
}
