/*
 * Builds the account screens directly against the Compose composer. Each composable opens a
 * restart group and folds per-parameter change bits into a dirty mask. It then either runs its
 * body or skips to the group end, and registers a restart object that calls it again with the same
 * arguments. AccountEmailScreen and AccountSecurityScreen pass a title string and a content lambda
 * to AccountScreen. AccountScreen keeps three remembered states and a lifecycle effect, then hands
 * wrapped content to TitledScreen, which ChangePasswordScreen also calls directly. Remembered
 * values are matched by call order, so the sequence of rememberedValue and changed calls in each
 * body must stay the same on every composition.
 */
@file:JvmMultifileClass
@file:JvmName("ComposeHelpersKt")
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalComposeApi::class)

package unnamed

import android.content.Context
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.createCompositionCoroutineScope
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.velsaren.R
import kotlinx.coroutines.CoroutineScope

/**
 * Remembers two nullable states and an int counter. It runs LifecycleEffectBlock under
 * LaunchedEffect with those states, then shows content wrapped in AccountContentLambda below a
 * title bar through TitledScreen.
 */
fun AccountScreen(
    store: ContentCacheStore,
    title: String,
    onBack: () -> Unit,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
) {
    // The restart group opened here is closed by endRestartGroup on both the executing and the
    // skipping path, so the two calls must stay paired.
    composer.startRestartGroup(-2121210428)
    // Each parameter has a 3-bit slot above bit 0: 2 means unchanged and 4 means changed, times 8
    // for each later slot. Here store uses 2/4, title 16/32 and onBack 128/256.
    val dirty0 = (if (composer.changedInstance(store)) 4 else 2) or changed or
        (if (composer.changed(title)) 32 else 16)
    // onBack is compared only when the caller left its slot empty.
    val dirty = if ((changed and 0x180) == 0) {
        dirty0 or (if (composer.changedInstance(onBack)) 256 else 128)
    } else {
        // The caller already supplied onBack's bits in changed, so they are kept as they are.
        dirty0
    }
    // Skips only when bit 0 is clear and the store, title, onBack and content slots all read
    // unchanged (2+16+128+1024 = 1170). content is never compared here, so its slot comes from the
    // caller alone.
    if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        // The lifecycle comes from the composition local, so a different owner counts as invalid
        // below and rebuilds the effect.
        val lifecycle = (composer.consume(LocalLifecycleOwner) as LifecycleOwner).lifecycle
        val empty = Composer.Empty
        var storedFirst = composer.rememberedValue()
        // Each remembered state is created only when the slot still holds the empty marker, which
        // happens on first composition; later passes reuse the same object.
        if (storedFirst === empty) {
            storedFirst = mutableStateOf<Any?>(null)
            composer.updateRememberedValue(storedFirst)
        }
        val firstState = storedFirst as MutableState<Any?>
        var storedSecond = composer.rememberedValue()
        if (storedSecond === empty) {
            storedSecond = mutableStateOf<Any?>(null)
            composer.updateRememberedValue(storedSecond)
        }
        val secondState = storedSecond as MutableState<Any?>
        var storedCounter = composer.rememberedValue()
        if (storedCounter === empty) {
            storedCounter = mutableIntStateOf(0)
            composer.updateRememberedValue(storedCounter)
        }
        val counter = storedCounter as MutableIntState
        // Reading intValue here subscribes this composition to the counter, so a change recomposes
        // it and hands LaunchedEffect a new key.
        val counterValue = counter.intValue
        // The store slot reading 4 means changed; otherwise the store is compared again by
        // instance.
        val invalid = composer.changedInstance(lifecycle) or
            ((dirty and 0xe) == 4 || composer.changedInstance(store))
        var effect = composer.rememberedValue()
        // The effect block is rebuilt when the lifecycle or store changes; otherwise the stored
        // instance is reused, so LaunchedEffect sees the same block.
        if (invalid || effect === empty) {
            effect = LifecycleEffectBlock(lifecycle, store, secondState, firstState)
            composer.updateRememberedValue(effect)
        }
        // The counter's value is a key of the effect, so any change to it restarts the effect with
        // the current lifecycle and store.
        composer.compose { LaunchedEffect(lifecycle, counterValue, effect as suspend CoroutineScope.() -> Unit) }
        val wrapped = composer.compose { rememberComposableLambda(
            1824367391, true,
            AccountContentLambda(content, firstState, secondState, counter),
        ) }
        // shr 3 moves title to slot 0 and onBack to slot 1 for TitledScreen, and 0x180 marks the
        // content slot so it is not compared.
        val shifted = dirty shr 3
        // Example: title changed (32) and onBack unchanged (128) give dirty 160; shr 3 gives 20,
        // so title reads 4 and onBack 16. Adding 0x180 passes 404.
        TitledScreen(title, onBack, wrapped, composer, (shifted and 0x70) or ((shifted and 0xe) or 0x180))
    } else {
        composer.skipToGroupEnd()
    }
    // endRestartGroup returns null when nothing in this group was read in a way that can
    // invalidate it, and then no restart is registered.
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        // The restart uses the caller's original changed value, not dirty.
        restartScope.updateScope(AccountScreenRestart(store, title, onBack, content, changed))
    }
}

/**
 * Shows AccountScreen with the e-mail title and an EmailContentLambda built from the same store
 * and onBack.
 */
fun AccountEmailScreen(
    store: ContentCacheStore,
    onBack: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(1176488253)
    val dirty = (if (composer.changedInstance(store)) 4 else 2) or changed or
        (if (composer.changedInstance(onBack)) 32 else 16)
    // 0x13 tests bit 0 plus one bit each of store and onBack; 18 = 2 + 16 means both are
    // unchanged.
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        AccountScreen(
            store,
            composer.compose { stringResource(R.string.account_email) },
            onBack,
            composer.compose { rememberComposableLambda(1257694277, true, EmailContentLambda(store, onBack)) },
            composer,
            (dirty and 0xe) or 0xc08 or ((dirty shl 3) and 0x380),
        )
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(AccountEmailRestart(store, onBack, changed))
    }
}

/**
 * Writes a Boolean false into an Any? state whatever it held, so later reads that cast the value
 * to Boolean succeed.
 */
fun resetFlag(state: MutableState<Any?>) {
    state.value = false
}

/**
 * Keeps the current, new and confirm texts plus loading and error states. It checks the new
 * password on each composition, remembers a submit action, and shows a loading dialog followed by
 * the titled password form.
 */
fun ChangePasswordScreen(
    store: ContentCacheStore,
    accountId: String,
    onBack: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(134047723)
    val dirty = changed or (if (composer.changedInstance(store)) 4 else 2) or
        (if (composer.changed(accountId)) 32 else 16) or
        (if (composer.changedInstance(onBack)) 256 else 128)
    // 0x93 tests bit 0 plus one bit each of store, accountId and onBack; 146 = 2 + 16 + 128.
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val context = composer.consume(LocalContext)
        val keyboard = composer.consume(LocalSoftwareKeyboardController)
        val empty = Composer.Empty
        var storedScope = composer.rememberedValue()
        if (storedScope === empty) {
            // The scope is remembered, so the submit action keeps launching on the same scope
            // across recompositions.
            storedScope = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
            composer.updateRememberedValue(storedScope)
        }
        val scope = storedScope as CoroutineScope
        val changedMessage = composer.compose { stringResource(R.string.account_password_changed) }
        var storedCurrent = composer.rememberedValue()
        if (storedCurrent === empty) {
            storedCurrent = mutableStateOf<Any?>("")
            composer.updateRememberedValue(storedCurrent)
        }
        val currentPassword = storedCurrent as MutableState<Any?>
        var storedNew = composer.rememberedValue()
        if (storedNew === empty) {
            storedNew = mutableStateOf<Any?>("")
            composer.updateRememberedValue(storedNew)
        }
        val newPassword = storedNew as MutableState<Any?>
        var storedConfirm = composer.rememberedValue()
        if (storedConfirm === empty) {
            storedConfirm = mutableStateOf<Any?>("")
            composer.updateRememberedValue(storedConfirm)
        }
        val confirmPassword = storedConfirm as MutableState<Any?>
        var storedLoading = composer.rememberedValue()
        if (storedLoading === empty) {
            storedLoading = mutableStateOf<Any?>(false)
            composer.updateRememberedValue(storedLoading)
        }
        val loading = storedLoading as MutableState<Any?>
        var storedError = composer.rememberedValue()
        // Stays null unless the mismatch branch below assigns it.
        var mismatchError: String? = null
        if (storedError === empty) {
            storedError = mutableStateOf<Any?>(null)
            composer.updateRememberedValue(storedError)
        }
        val errorState = storedError as MutableState<Any?>
        // The new password is checked in order: empty gives no error, then the length rule, then
        // equality with the current one. Only the first failing rule shows.
        val newPasswordError: String?
        if ((newPassword.value as String).length == 0) {
            // Every branch opens its own keyed group, even an empty one, so each outcome has a
            // distinct group and the remembered values after it stay in place.
            composer.startReplaceGroup(-903202638)
            composer.endReplaceGroup()
            newPasswordError = null
        } else if (!isValidPassword(newPassword.value as String)) {
            newPasswordError = stringResourceInGroup(
                composer, -29133636, R.string.recovery_password_length, composer, false,
            )
        } else if ((newPassword.value as String) == (currentPassword.value as String)) {
            // Example: with current and new both holding the same text that passes
            // isValidPassword, this branch yields the same-password error.
            newPasswordError = stringResourceInGroup(
                composer, -29130567, R.string.account_password_same, composer, false,
            )
        } else {
            composer.startReplaceGroup(-902982414)
            composer.endReplaceGroup()
            newPasswordError = null
        }
        // A mismatch is only shown once something has been typed in the confirm field.
        if ((confirmPassword.value as String).length > 0 &&
            (confirmPassword.value as String) != (newPassword.value as String)
        ) {
            // Example: confirm "ab" against new "abc" shows the mismatch, while an empty confirm
            // shows nothing.
            mismatchError = stringResourceInGroup(
                composer, -29124802, R.string.recovery_password_mismatch, composer, false,
            )
        } else {
            composer.startReplaceGroup(-902813774)
            composer.endReplaceGroup()
        }
        // canSubmit also needs confirm to equal new, which rules out an empty confirm.
        val canSubmit = (currentPassword.value as String).length > 0 &&
            (newPassword.value as String).length > 0 &&
            newPasswordError == null &&
            (confirmPassword.value as String) == (newPassword.value as String)
        // Non-short-circuit or makes every comparison run and record its value, which keeps the
        // remembered slots aligned between compositions.
        val inputsChanged = composer.changed(canSubmit) or composer.changedInstance(keyboard) or
            composer.changedInstance(scope)
        // accountId's slot reading 32 means it was marked changed, either by the caller or by the
        // comparison above.
        val invalid = ((dirty and 0xe) == 4 || composer.changedInstance(store)) or inputsChanged or
            ((dirty and 0x70) == 32) or composer.changedInstance(context) or composer.changed(changedMessage)
        // A value of 256 here means onBack's slot is marked changed.
        val onBackBits = dirty and 0x380
        val invalidSubmit = (onBackBits == 256) or invalid
        var storedSubmit = composer.rememberedValue()
        // The action captures the password states rather than their text, so typing alone does not
        // rebuild it. It is rebuilt when canSubmit, keyboard, scope, store, accountId, context,
        // message or onBack change.
        if (invalidSubmit || storedSubmit === empty) {
            storedSubmit = ChangePasswordAction(
                canSubmit, keyboard, scope, loading, currentPassword, newPassword, errorState,
                store, accountId, context, changedMessage, onBack,
            )
            composer.updateRememberedValue(storedSubmit)
        }
        val onSubmit = storedSubmit as () -> Unit
        // Reading loading.value subscribes this composition, so the dialog and form recompose
        // whenever loading changes.
        val isLoading = loading.value as Boolean
        var storedNoOp = composer.rememberedValue()
        if (storedNoOp === empty) {
            // The empty lambda is stored once, so LoadingDialog receives the same instance on
            // every pass.
            storedNoOp = {}
            composer.updateRememberedValue(storedNoOp)
        }
        // The dialog follows loading and is given a no-op callback that is remembered once.
        composer.compose { LoadingDialog(isLoading, storedNoOp as () -> Unit) }
        val title = composer.compose { stringResource(R.string.account_change_password) }
        var storedDismiss = composer.rememberedValue()
        // Only onBack is a key here, because loading is the same remembered state object for as
        // long as this composition lasts.
        if (onBackBits == 256 || storedDismiss === empty) {
            // Back goes through DismissDialogAction, which also receives the loading state.
            storedDismiss = DismissDialogAction(onBack, loading)
            composer.updateRememberedValue(storedDismiss)
        }
        TitledScreen(
            title,
            storedDismiss as () -> Unit,
            composer.compose { rememberComposableLambda(
                -985202704, true,
                PasswordFormLambda(
                    newPasswordError, mismatchError, onSubmit, canSubmit, currentPassword,
                    errorState, loading, newPassword, confirmPassword,
                ),
            ) },
            composer,
            384,
        )
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(ChangePasswordRestart(store, accountId, onBack, changed))
    }
}

/**
 * Shows AccountScreen with the security title. Its content is a ComposeLambda2 built from the two
 * click callbacks and accountId.
 */
fun AccountSecurityScreen(
    store: ContentCacheStore,
    accountId: String,
    onBack: () -> Unit,
    onPasswordClick: () -> Unit,
    onDeleteClick: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(-981396530)
    val dirty = changed or (if (composer.changedInstance(store)) 4 else 2) or
        (if (composer.changed(accountId)) 32 else 16) or
        (if (composer.changedInstance(onBack)) 256 else 128) or
        (if (composer.changedInstance(onPasswordClick)) 2048 else 1024) or
        (if (composer.changedInstance(onDeleteClick)) 16384 else 8192)
    // 0x2493 tests bit 0 plus one bit of each of the five slots; 9362 means all five are
    // unchanged.
    if (composer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
        AccountScreen(
            store,
            composer.compose { stringResource(R.string.account_security) },
            onBack,
            composer.compose { rememberComposableLambda(
                746402006, true,
                ComposeLambda2(onDeleteClick, onPasswordClick, accountId, 1),
            ) },
            composer,
            (dirty and 0xe) or 0xc08 or (dirty and 0x380),
        )
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(SecurityScreenRestart(store, accountId, onBack, onPasswordClick, onDeleteClick, changed))
    }
}

/**
 * Compares a parameter only when its slot in changed is 0, and trusts the caller's bits otherwise.
 */
fun TitledScreen(
    title: String,
    onBack: () -> Unit,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(-1224325054)
    // Example: AccountScreen passes 404, so title's slot 4 is set and title is not compared;
    // onBack carries 16 and content 384.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(title)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(onBack)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(content)) 256 else 128)
    }
    // 146 = 2 + 16 + 128, so the body is skipped only when title, onBack and content all read
    // unchanged.
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        // The background color is the background field of the ColorPalette from LOCAL_COLORS,
        // passed to Color as its packed ULong value.
        val filled = Modifier.fillMaxSize().background(
            Color((composer.consume(LOCAL_COLORS) as ColorPalette).background.toULong()),
            RectangleShape,
        )
        val padded = filled.systemBarsPadding()
        val columnPolicy = composer.compose { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
        val keyHash = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(padded)
        val factory = ComposeUiNode.Constructor
        // Emits one layout node: it is created while inserting and reused otherwise, then gets its
        // measure policy, locals, key hash and modifier. startReusableNode must stay paired with
        // endNode.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val boxedKeyHash: Int? = keyHash
        Updater<ComposeUiNode>(composer).set(boxedKeyHash!!, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        composer.compose { BackTopBar(title, onBack) }
        // shr 3 moves content's slot from 128/256 down to 16/32. Example: 384 gives 48, and or 6
        // gives 54.
        val contentChanged: Int? = ((dirty shr 3) and 0x70) or 6
        // Content is invoked with the column scope, with 6 in that scope's slot.
        content.invoke(ColumnScopeInstance, composer, contentChanged!!)
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        // The restart re-invokes TitledScreen with the caller's original changed bits.
        restartScope.updateScope(TitledScreenRestart(title, onBack, content, changed))
    }
}
