/*
 * Composable body that draws a purchase panel in a vertically spaced, centered column: a
 * whole-only notice or a price with a star icon, the balance, an optional discount-code section,
 * warning texts and action buttons chosen from the captured flags. All inputs are fixed at
 * construction. The mutable states and callbacks are handed on to click and keyboard handler
 * objects, each remembered in a composer slot and rebuilt only when one of its captured inputs
 * reports a change. Every conditional branch opens its own keyed replace group, empty ones
 * included, and every emitted layout node is opened and closed in nesting order.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.velsaren.R;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.StarKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class UnlockPanel
    implements Function3 {

  public final SoftwareKeyboardController inputState;
  /**
   * The four MutableState fields are shared with the handler objects built below, so a value a
   * handler writes is read back by this panel on its next composition.
   */
  public final MutableState codeState;
  public final MutableState discountState;
  public final MutableState validateState;
  public final MutableState errorMessageState;

  public final boolean wholeOnly;
  public final int balance;
  public final int episodeCount;
  public final boolean hasDiscount;
  public final boolean isUnlocked;
  public final boolean isLoading;
  public final Function0 onCodeChanged;
  public final QuotedDiscount discountInfo;
  /**
   * Passed, without being read here, to the discount submit and validate handlers, and compared by
   * instance when deciding whether to rebuild them.
   */
  public final CoroutineScope onValidate;
  public final boolean hasDiscountCode;
  public final boolean insufficientBalance;
  public final boolean canUnlockEpisode;
  public final boolean canUnlockWhole;
  public final boolean wholeRestricted;
  public final String message;
  public final String wholeLabel;
  public final Function2 onUnlock;
  public final Function2 onWhole;
  public final boolean showEpisodeAction;
  public final Function0 onEpisode;
  public final Function0 onCancel;
  public final Function0 onRecharge;
  /**
   * Rendered as a plain decimal string in the price row when the panel is not whole-only.
   */
  public final int price;

  public UnlockPanel(
      boolean wholeOnly,
      int balance,
      int episodeCount,
      boolean hasDiscount,
      boolean isUnlocked,
      boolean isLoading,
      SoftwareKeyboardController inputState,
      MutableState codeState,
      MutableState discountState,
      MutableState validateState,
      MutableState errorMessageState,
      Function0 onCodeChanged,
      CoroutineScope onValidate,
      Function2 onUnlock,
      boolean hasDiscountCode,
      QuotedDiscount discountInfo,
      boolean insufficientBalance,
      String message,
      boolean showEpisodeAction,
      boolean canUnlockEpisode,
      Function0 onEpisode,
      boolean canUnlockWhole,
      boolean wholeRestricted,
      String wholeLabel,
      Function2 onWhole,
      Function0 onCancel,
      Function0 onRecharge,
      int price) {
    this.wholeOnly = wholeOnly;
    this.balance = balance;
    this.episodeCount = episodeCount;
    this.hasDiscount = hasDiscount;
    this.isUnlocked = isUnlocked;
    this.isLoading = isLoading;
    this.inputState = inputState;
    this.codeState = codeState;
    this.discountState = discountState;
    this.validateState = validateState;
    this.errorMessageState = errorMessageState;
    this.onCodeChanged = onCodeChanged;
    this.onValidate = onValidate;
    this.onUnlock = onUnlock;
    this.hasDiscountCode = hasDiscountCode;
    this.discountInfo = discountInfo;
    this.insufficientBalance = insufficientBalance;
    this.message = message;
    this.showEpisodeAction = showEpisodeAction;
    this.canUnlockEpisode = canUnlockEpisode;
    this.onEpisode = onEpisode;
    this.canUnlockWhole = canUnlockWhole;
    this.wholeRestricted = wholeRestricted;
    this.wholeLabel = wholeLabel;
    this.onWhole = onWhole;
    this.onCancel = onCancel;
    this.onRecharge = onRecharge;
    this.price = price;
  }

  @Override
  public final Object invoke(Object object1, Object object2, Object object3) {
    Composer composer = (Composer) object2;
    int changedFlags = (Integer) object3;
    Alignment.Vertical rowAlignment = Alignment.Companion.getTop();
    // When the flags masked with 0x11 equal 16 (for example 16 or 18), the first argument is false
    // and the composer may skip the body, falling to skipToGroupEnd. Other values, such as 0 or
    // 17, request execution.
    if (composer.shouldExecute((changedFlags & 0x11) != 16, changedFlags & 1)) {
      Modifier modifier = Modifier.Companion;

      // Column hosting the whole panel
      Modifier columnModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
      Alignment.Horizontal columnAlignment = Alignment.Companion.getCenterHorizontally();
      MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(
          ComposeBridge.spacedBy(8.0F), columnAlignment, composer, 54);
      // Node emission follows a fixed order: start a reusable node, create it on first insertion
      // or reuse the existing one, then apply the measure policy, locals, key hash and modifier.
      // The node must exist before the setters can apply to it.
      int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
      CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
      Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
      // The factory and setter functions fetched here are reused for every nested row node emitted
      // below.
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
      Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
      ComposeBridge.set(setKeyHash, composer, Integer.valueOf(keyHash));
      Function1 nodeCallback = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
      ComposeBridge.reconcile(composer, nodeCallback);
      Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
      ComposeBridge.set(setModifier, composer, materialized);

      boolean wholeOnly = this.wholeOnly;
      // Both variables are assigned in each branch of the wholeOnly test, so the balance, discount
      // and warning texts after it can use them whichever branch ran.
      CompositionLocal colorsLocal;
      Typography typeScale;
      if (wholeOnly) {
        // Each branch uses a distinct group key, so switching wholeOnly replaces the group's
        // content instead of reusing slots laid out for the other branch.
        composer.startReplaceGroup(-2078090164);
        String wholeOnlyText = StringResources_androidKt.stringResource(R.string.unlock_whole_only, composer, 0);
        typeScale = AppThemeKt.APP_TYPOGRAPHY;
        TextStyle titleStyle = (TextStyle) typeScale.getTitleMedium();
        colorsLocal = AppThemeKt.LOCAL_COLORS;
        TextDialogKt.text(wholeOnlyText, null, ((ColorPalette) composer.consume(colorsLocal)).textSecondary, 0L, null, 0L, ComposeBridge.textAlign(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 130042);
        composer.endReplaceGroup();
      } else {
        composer.startReplaceGroup(-2077749164);
        // Price row: amount followed by its icon
        Alignment.Vertical priceAlignment = Alignment.Companion.getCenterVertically();
        // Row with start arrangement and vertical centering, holding the price text, a 6-wide
        // spacer and a 24-sized star icon.
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), priceAlignment, composer, 54);
        int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
        CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
        composer.startReusableNode();
        if (composer.getInserting()) {
          composer.createNode(nodeFactory);
        } else {
          composer.useNode();
        }
        ComposeBridge.set(setMeasurePolicy, composer, rowPolicy);
        ComposeBridge.set(setLocalMap, composer, rowLocalMap);
        ComposeBridge.set(setKeyHash, composer, rowKeyHash);
        ComposeBridge.reconcile(composer, nodeCallback);
        ComposeBridge.set(setModifier, composer, rowModifier);
        String priceText = String.valueOf(price);
        typeScale = AppThemeKt.APP_TYPOGRAPHY;
        TextStyle priceStyle = (TextStyle) typeScale.getHeadlineSmall();
        colorsLocal = AppThemeKt.LOCAL_COLORS;
        TextDialogKt.text(priceText, null, ((ColorPalette) composer.consume(colorsLocal)).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, priceStyle, composer, 0, 0, 131066);
        SpacerKt.Spacer(ComposeBridge.width(modifier, 6.0F), composer, 0);
        ImageVector icon = StarKt.getStar(Icons.Filled.INSTANCE);
        long tint = ((ColorPalette) composer.consume(colorsLocal)).accentSecondary;
        // The icon has no content description and takes the palette's accentSecondary colour.
        ComposeBridge.icon(icon, null, ComposeBridge.size(modifier, 24.0F), tint, 0, composer, 432);
        // Closes the price row opened above; the enclosing column stays open until the end of the
        // body.
        composer.endNode();
        composer.endReplaceGroup();
      }
      // The balance integer is formatted into the unlock_balance string resource.
      String balanceText = StringResources_androidKt.stringResource(R.string.unlock_balance, new Object[]{balance}, composer, 0);
      TextStyle balanceStyle = (TextStyle) typeScale.getBodyMedium();
      TextDialogKt.text(balanceText, null, ((ColorPalette) composer.consume(colorsLocal)).textSecondary, 0L, null, 0L, ComposeBridge.textAlign(3), 0L, 0, false, 0, 0, null, balanceStyle, composer, 0, 0, 130042);

      int episodeCount = this.episodeCount;
      boolean isUnlocked = this.isUnlocked;
      boolean isLoading = this.isLoading;
      MutableState codeState = this.codeState;
      MutableState discountState = this.discountState;
      MutableState validateState = this.validateState;
      boolean hasDiscountCode = this.hasDiscountCode;
      QuotedDiscount discountInfo = this.discountInfo;
      // rememberedValue returns this sentinel when the slot holds nothing yet, as on first
      // composition, which forces each handler to be built.
      Object empty = Composer.Companion.getEmpty();
      boolean hasDiscount = this.hasDiscount;
      // The discount section appears only for a positive episodeCount with hasDiscount set. For
      // example, episodeCount 0 emits only the empty group below.
      if (episodeCount > 0 && hasDiscount) {
        composer.startReplaceGroup(-2076599002);
        String code = (String) codeState.getValue();
        // The field is editable only while discountState holds false and the panel is neither
        // unlocked nor loading. That same flag shows the progress indicator further down.
        boolean fieldEnabled = !(Boolean) discountState.getValue() && !isUnlocked && !isLoading;
        KeyboardOptions keyboardConfig = ComposeBridge.keyboardOptions(7);
        SoftwareKeyboardController inputState = this.inputState;
        // Bitwise | is used instead of || so every changed() call runs on each pass. Each call
        // records its argument in the composer, so skipping some would shift later slots.
        boolean submitChanged = composer.changed(inputState) | composer.changed(codeState)
            | composer.changed(discountState) | composer.changed(isUnlocked) | composer.changed(hasDiscount)
            | composer.changed(isLoading) | composer.changed(validateState);
        MutableState errorMessageState = this.errorMessageState;
        submitChanged |= composer.changed(errorMessageState);
        Function0 onCodeChanged = this.onCodeChanged;
        submitChanged |= composer.changed(onCodeChanged);
        CoroutineScope onValidate = this.onValidate;
        // Instance comparison is used for the scope and the unlock callback, so a new object
        // counts as a change even if it would compare equal.
        submitChanged |= composer.changedInstance(onValidate);
        Function2 onUnlock = this.onUnlock;
        submitChanged |= composer.changedInstance(onUnlock);
        Object submitAction = composer.rememberedValue();
        if (submitChanged || submitAction == empty) {
          submitAction = new DiscountSubmitAction(inputState, isUnlocked, hasDiscount, isLoading, onCodeChanged,
              onValidate, codeState, discountState, validateState, errorMessageState, onUnlock);
          composer.updateRememberedValue(submitAction);
        }
        // The remembered submit action is the first KeyboardActions callback; the other five are
        // null.
        KeyboardActions keyboardActions = new KeyboardActions((Function1) submitAction, null, null, null, null, null);
        Modifier fieldModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
        boolean valueChanged = composer.changed(codeState) | composer.changed(validateState)
            | composer.changed(errorMessageState) | composer.changed(onCodeChanged);
        Object valueHandler = composer.rememberedValue();
        if (valueChanged || valueHandler == empty) {
          // The text-change handler captures the code, validation and error states plus
          // onCodeChanged, and is rebuilt only when one of those four reports a change.
          MultiLambda lambda = new MultiLambda(onCodeChanged, codeState, validateState, errorMessageState, 13);
          composer.updateRememberedValue(lambda);
          valueHandler = lambda;
        }
        ComposeBridge.outlinedTextField(code, (Function1) valueHandler, fieldModifier, fieldEnabled, keyboardConfig, keyboardActions, composer, 0);

        // The validate button is offered only when a discount code exists and nothing is loading.
        if (hasDiscountCode && !isLoading) {
          composer.startReplaceGroup(-2075573274);
          String validateText = StringResources_androidKt.stringResource(R.string.unlock_discount_validate, composer, 0);
          // isLoading is not rechecked here because this branch is entered only when it is false.
          boolean validateEnabled = !(Boolean) discountState.getValue() && !isUnlocked;
          Modifier validateModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
          // The key set matches the submit action's, without the keyboard controller, because
          // DiscountValidateClick is not given it.
          boolean clickChanged = composer.changed(codeState) | composer.changed(discountState)
              | composer.changed(isUnlocked) | composer.changed(hasDiscount) | composer.changed(isLoading)
              | composer.changed(validateState) | composer.changed(errorMessageState) | composer.changed(onCodeChanged)
              | composer.changedInstance(onValidate) | composer.changedInstance(onUnlock);
          Object validateClick = composer.rememberedValue();
          if (clickChanged || validateClick == empty) {
            DiscountValidateClick click = new DiscountValidateClick(isUnlocked, hasDiscount, isLoading, onCodeChanged,
                onValidate, codeState, discountState, validateState, errorMessageState, onUnlock);
            composer.updateRememberedValue(click);
            validateClick = click;
          }
          Buttons.secondaryButton(validateText, validateModifier, null, validateEnabled, (Function0) validateClick,
              composer, 48, 12);
          composer.endReplaceGroup();
        } else {
          // An empty group keeps the slot layout the same shape whether or not the validate button
          // is shown.
          composer.startReplaceGroup(-2075242008);
          composer.endReplaceGroup();
        }

        // A 20-sized progress indicator appears while discountState is true and the panel is not
        // yet unlocked.
        if ((Boolean) discountState.getValue() && !isUnlocked) {
          composer.startReplaceGroup(-2075188099);
          ComposeBridge.circularProgressIndicator(ComposeBridge.size(modifier, 20.0F), composer, 0);
          composer.endReplaceGroup();
        } else {
          composer.startReplaceGroup(-2075116024);
          composer.endReplaceGroup();
        }

        // The quote row appears only when a quoted discount is present, showing its original and
        // payable prices side by side.
        if (discountInfo != null) {
          DiscountQuote quote = discountInfo.price;
          composer.startReplaceGroup(-2075047297);
          // Row spaced by 12 and top-aligned, using the alignment taken at the start of the body.
          MeasurePolicy quotePolicy = RowKt.rowMeasurePolicy(
              ComposeBridge.spacedBy(12.0F), rowAlignment, composer, 6);
          int quoteKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
          CompositionLocalMap quoteLocalMap = composer.getCurrentCompositionLocalMap();
          Modifier quoteModifier = ComposedModifierKt.materializeModifier(composer, modifier);
          composer.startReusableNode();
          if (composer.getInserting()) {
            composer.createNode(nodeFactory);
          } else {
            composer.useNode();
          }
          ComposeBridge.set(setMeasurePolicy, composer, quotePolicy);
          ComposeBridge.set(setLocalMap, composer, quoteLocalMap);
          ComposeBridge.set(setKeyHash, composer, quoteKeyHash);
          ComposeBridge.reconcile(composer, nodeCallback);
          ComposeBridge.set(setModifier, composer, quoteModifier);
          String originalText = StringResources_androidKt.stringResource(R.string.unlock_discount_original, new Object[]{quote.getOriginalPrice()}, composer, 0);
          TextStyle originalStyle = (TextStyle) typeScale.getBodyMedium();
          long originalColor = ((ColorPalette) composer.consume(colorsLocal)).textSecondary;
          TextDialogKt.text(originalText, null, originalColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, originalStyle, composer, 0, 0, 131066);
          String payableText = StringResources_androidKt.stringResource(R.string.unlock_discount_payable, new Object[]{quote.getPayablePrice()}, composer, 0);
          TextStyle payableStyle = (TextStyle) typeScale.getBodyMedium();
          TextDialogKt.text(payableText, null, ((ColorPalette) composer.consume(colorsLocal)).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, payableStyle, composer, 0, 0, 131066);
          // Closes the quote row node before its replace group, matching the order in which they
          // were opened.
          composer.endNode();
          composer.endReplaceGroup();
        } else {
          composer.startReplaceGroup(-2074239096);
          composer.endReplaceGroup();
        }

        // A non-null error message is shown in the accent colour.
        if ((String) errorMessageState.getValue() != null) {
          composer.startReplaceGroup(-2074165068);
          String errorMessage = (String) errorMessageState.getValue();
          // The state is read a second time here, and a null falls back to an empty string, so
          // text() always receives a String.
          String errorText = errorMessage == null ? "" : errorMessage;
          TextStyle errorStyle = (TextStyle) typeScale.getBodyMedium();
          TextDialogKt.text(errorText, null, ((ColorPalette) composer.consume(colorsLocal)).accent, 0L, null, 0L, ComposeBridge.textAlign(3), 0L, 0, false, 0, 0, null, errorStyle, composer, 0, 0, 130042);
          composer.endReplaceGroup();
        } else {
          composer.startReplaceGroup(-2074031768);
          composer.endReplaceGroup();
        }
        // Closes the discount-section group opened when episodeCount and hasDiscount both passed.
        composer.endReplaceGroup();
      } else {
        composer.startReplaceGroup(-2074013912);
        composer.endReplaceGroup();
      }

      // The insufficient-balance warning is suppressed while loading even when the flag is set.
      if (insufficientBalance && !isLoading) {
        composer.startReplaceGroup(-2073926058);
        String insufficientText = StringResources_androidKt.stringResource(R.string.unlock_insufficient_balance, composer, 0);
        TextStyle insufficientStyle = (TextStyle) typeScale.getBodyMedium();
        TextDialogKt.text(insufficientText, null, ((ColorPalette) composer.consume(colorsLocal)).accent, 0L, null, 0L, ComposeBridge.textAlign(3), 0L, 0, false, 0, 0, null, insufficientStyle, composer, 0, 0, 130042);
        composer.endReplaceGroup();
      } else {
        composer.startReplaceGroup(-2073644888);
        composer.endReplaceGroup();
      }

      String message = this.message;
      // A caller-supplied message, if any, is shown in the accent colour below the warnings.
      if (message != null) {
        composer.startReplaceGroup(-2073572162);
        TextStyle messageStyle = (TextStyle) typeScale.getBodyMedium();
        TextDialogKt.text(message, null, ((ColorPalette) composer.consume(colorsLocal)).accent, 0L, null, 0L, ComposeBridge.textAlign(3), 0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 130042);
        composer.endReplaceGroup();
      } else {
        composer.startReplaceGroup(-2073329432);
        composer.endReplaceGroup();
      }

      SpacerKt.Spacer(ComposeBridge.height(modifier, 8.0F), composer, 0);
      // Once unlocked, a 20-sized progress indicator replaces every action button.
      if (isUnlocked) {
        composer.startReplaceGroup(-2073246011);
        ComposeBridge.circularProgressIndicator(ComposeBridge.size(modifier, 20.0F), composer, 0);
        composer.endReplaceGroup();
      } else {
        composer.startReplaceGroup(-2073049471);
        boolean showEpisodeAction = this.showEpisodeAction;
        boolean canUnlockEpisode = this.canUnlockEpisode;
        Function0 onEpisode = this.onEpisode;
        boolean wholeRestricted = this.wholeRestricted;
        Function0 onCancel = this.onCancel;
        Function0 onRecharge = this.onRecharge;
        // This branch stacks full-width buttons: episode (unless wholeOnly), whole (unless
        // loading), then cancel.
        if (showEpisodeAction) {
          composer.startReplaceGroup(-2073075604);
          if (!wholeOnly) {
            composer.startReplaceGroup(-2073045999);
            String episodeText = StringResources_androidKt.stringResource(R.string.unlock_action_episode, composer, 0);
            boolean episodeEnabled = !canUnlockEpisode && !isLoading;
            Buttons.primaryButton(episodeText, SizeKt.fillMaxWidth(modifier, 1.0F), null,
                episodeEnabled, false, 0L, onEpisode, composer, 48, 52);
            composer.endReplaceGroup();
          } else {
            composer.startReplaceGroup(-2072690584);
            composer.endReplaceGroup();
          }
          if (!isLoading) {
            composer.startReplaceGroup(-2072615285);
            String wholeText;
            // With a quote present the whole-unlock button uses the confirm label. Otherwise the
            // label is formatted with episodeCount.
            if (discountInfo != null) {
              composer.startReplaceGroup(625880583);
              wholeText = StringResources_androidKt.stringResource(R.string.unlock_confirm_whole, composer, 0);
              composer.endReplaceGroup();
            } else {
              composer.startReplaceGroup(625882226);
              wholeText = StringResources_androidKt.stringResource(R.string.unlock_action_whole, new Object[]{episodeCount}, composer, 0);
              composer.endReplaceGroup();
            }
            // The whole-unlock button is enabled only if unlocking the whole is allowed and not
            // restricted. For example, canUnlockWhole true with wholeRestricted true gives a
            // disabled button.
            boolean wholeEnabled = canUnlockWhole && !wholeRestricted;
            Modifier wholeModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
            // WholeUnlockClick is rebuilt when the label, the three states, hasDiscountCode, the
            // quote or onWhole changes. The quote is compared by instance.
            boolean wholeChanged = composer.changed(codeState);
            String wholeLabel = this.wholeLabel;
            wholeChanged |= composer.changed(wholeLabel) | composer.changed(discountState)
                | composer.changed(hasDiscountCode) | composer.changed(validateState)
                | composer.changedInstance(discountInfo);
            Function2 onWhole = this.onWhole;
            wholeChanged |= composer.changed(onWhole);
            Object wholeClick = composer.rememberedValue();
            if (wholeChanged || wholeClick == empty) {
              wholeClick = new WholeUnlockClick(wholeLabel, hasDiscountCode, discountInfo, onWhole, codeState,
                  discountState, validateState);
              composer.updateRememberedValue(wholeClick);
            }
            Buttons.secondaryButton(wholeText, wholeModifier, null, wholeEnabled, (Function0) wholeClick, composer, 48,
                12);
            // A 4-high spacer separates the whole-unlock button from the cancel button that
            // follows.
            SpacerKt.Spacer(ComposeBridge.height(modifier, 4.0F), composer, 0);
            composer.endReplaceGroup();
          } else {
            composer.startReplaceGroup(-2071572600);
            composer.endReplaceGroup();
          }
          Buttons.secondaryButton(StringResources_androidKt.stringResource(R.string.common_cancel, composer, 0),
              SizeKt.fillMaxWidth(modifier, 1.0F), null, false, onCancel, composer, 48, 28);
          composer.endReplaceGroup();
        } else {
          // Without the episode action, a single row holds two equally weighted buttons, cancel
          // plus one other, so each takes half the width.
          RowScope rowScope = RowScopeInstance.INSTANCE;
          // canUnlockEpisode false pairs cancel with the episode button, enabled unless loading.
          // True pairs cancel with the recharge button instead.
          if (!canUnlockEpisode) {
            composer.startReplaceGroup(-2071235258);
            Modifier actionsModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
            MeasurePolicy actionsPolicy = RowKt.rowMeasurePolicy(
                ComposeBridge.spacedBy(12.0F), rowAlignment, composer, 6);
            int actionsKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap actionsLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier actionsMaterialized = ComposedModifierKt.materializeModifier(composer, actionsModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
              composer.createNode(nodeFactory);
            } else {
              composer.useNode();
            }
            ComposeBridge.set(setMeasurePolicy, composer, actionsPolicy);
            ComposeBridge.set(setLocalMap, composer, actionsLocalMap);
            ComposeBridge.set(setKeyHash, composer, actionsKeyHash);
            ComposeBridge.reconcile(composer, nodeCallback);
            ComposeBridge.set(setModifier, composer, actionsMaterialized);
            Buttons.secondaryButton(StringResources_androidKt.stringResource(R.string.common_cancel, composer, 0),
                rowScope.weight(modifier, 1.0F, true), null, false, onCancel, composer, 0, 28);
            Buttons.primaryButton(StringResources_androidKt.stringResource(R.string.unlock_action_episode, composer, 0),
                rowScope.weight(modifier, 1.0F, true), null, !isLoading, false, 0L, onEpisode, composer, 0, 52);
            // Closes the action row node before its replace group.
            composer.endNode();
            composer.endReplaceGroup();
          } else {
            composer.startReplaceGroup(-2070374326);
            Modifier actionsModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
            MeasurePolicy actionsPolicy = RowKt.rowMeasurePolicy(
                ComposeBridge.spacedBy(12.0F), rowAlignment, composer, 6);
            int actionsKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap actionsLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier actionsMaterialized = ComposedModifierKt.materializeModifier(composer, actionsModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
              composer.createNode(nodeFactory);
            } else {
              composer.useNode();
            }
            ComposeBridge.set(setMeasurePolicy, composer, actionsPolicy);
            ComposeBridge.set(setLocalMap, composer, actionsLocalMap);
            ComposeBridge.set(setKeyHash, composer, actionsKeyHash);
            ComposeBridge.reconcile(composer, nodeCallback);
            ComposeBridge.set(setModifier, composer, actionsMaterialized);
            Buttons.secondaryButton(StringResources_androidKt.stringResource(R.string.common_cancel, composer, 0),
                rowScope.weight(modifier, 1.0F, true), null, false, onCancel, composer, 0, 28);
            Buttons.primaryButton(StringResources_androidKt.stringResource(R.string.unlock_action_recharge, composer, 0),
                rowScope.weight(modifier, 1.0F, true), null, false, false, 0L, onRecharge, composer, 0, 60);
            composer.endNode();
            composer.endReplaceGroup();
          }
        }
        // The standalone recharge button needs the episode action shown and no loading. When not
        // wholeOnly and no quote exists, canUnlockEpisode decides. Otherwise wholeRestricted
        // decides. For example, wholeOnly false, no quote and canUnlockEpisode true shows it,
        // while wholeOnly true with wholeRestricted false hides it.
        if (showEpisodeAction && !isLoading
            && (!wholeOnly && discountInfo == null ? canUnlockEpisode : wholeRestricted)) {
          composer.startReplaceGroup(-2069419092);
          Buttons.primaryButton(StringResources_androidKt.stringResource(R.string.unlock_action_recharge, composer, 0),
              SizeKt.fillMaxWidth(modifier, 1.0F), null, false, false, 0L, onRecharge, composer,
              48, 60);
          composer.endReplaceGroup();
        } else {
          composer.startReplaceGroup(-2069155096);
          composer.endReplaceGroup();
        }
        // Closes the not-unlocked group that holds every button branch.
        composer.endReplaceGroup();
      }
      // Closes the outer column node, so it must come after all child content has been emitted.
      composer.endNode();
    } else {
      // When skipping, the composer keeps the panel's previous output and advances past its group.
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
