/*
 * Supplies the account screens' content bodies, their loaders and submit actions, and the lambdas
 * that restart them on recomposition. State travels in MutableState holders: the email load writes
 * an AccountEmail or an error text, and AccountContent reads those and bumps a shared counter to
 * ask for a retry. AccountContent hands the content lambda the masked email together with that
 * counter bump as its reload. The email page sends a code first and confirms it after, with both
 * buttons locked while a request is busy; the change-password action posts both passwords and then
 * closes the page. Each restart class calls its screen again with the arguments it captured.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.content.Context
import android.os.SystemClock
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.velsaren.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * The pieces the account screens of AccountScreens.kt (AccountScreen, AccountEmailScreen, ChangePasswordScreen,
 * AccountSecurityScreen, TitledScreen) call that no first-commit file holds: their content bodies, the
 * email load, the password submit, and their restart lambdas.
 */

/** The new-password rule: 6 to 32 characters (the same rule as the recovery form). */
fun isValidPassword(password: String): Boolean = password.length in 6..32

/** A string resource read inside its own replace group [key]. */
fun stringResourceInGroup(composer: Composer, key: Int, id: Int, unused: Composer, unusedFlag: Boolean): String {
    // Start and end must stay paired around the read so the group is balanced, and key identifies
    // the group among its siblings; the extra composer and flag arguments are ignored.
    composer.startReplaceGroup(key)
    val text = composer.compose { stringResource(id) }
    composer.endReplaceGroup()
    return text
}

/** The back row over an account page. */
@Composable
fun BackTopBar(title: String, onBack: () -> Unit) {
    // The row has 4 dp padding and centres the back button and the title vertically; the icon has
    // a null content description, so the test tag is what identifies the button.
    Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onBack, Modifier.testTag("account.back")) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
        Text(title, style = MaterialTheme.typography.titleMedium)
    }
}

/** A progress dialog shown while [visible]. */
@Composable
fun LoadingDialog(visible: Boolean, onDismiss: () -> Unit) {
    // When visible is false, nothing is composed. The dialog reports a dismiss through onDismiss,
    // and the caller decides whether to hide it.
    if (visible) Dialog(onDismiss) { CircularProgressIndicator() }
}

/** Back is ignored while a request is running. */
class DismissDialogAction(private val onBack: () -> Unit, private val loading: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        // The value is compared with true, so a null or false loading value lets back through;
        // only true swallows it.
        if (loading.value != true) onBack()
    }
}

/**
 * AccountScreen's load: GET user/email into [email] (an AccountEmail) each time the page is resumed, or the
 * error text into [error].
 */
fun LifecycleEffectBlock(
    lifecycle: Lifecycle,
    store: ContentCacheStore,
    error: MutableState<Any?>,
    email: MutableState<Any?>
): suspend CoroutineScope.() -> Unit = {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // repeatOnLifecycle runs this block each time the lifecycle reaches RESUMED and cancels it
        // when the lifecycle drops below that state, so leaving the page mid-request ends in
        // CancellationException.
        try {
            // Only the error is cleared and the email keeps its old value, so a reload shows the
            // previous masked email until the new one arrives, with no progress indicator in
            // between.
            error.value = null
            email.value = requireData(ServiceLocator.api.getEmail())
        } catch (e: CancellationException) {
            // Rethrown so that a lifecycle cancellation is not turned into an error text.
            throw e
        } catch (e: Exception) {
            // The email keeps its previous value, but AccountContent checks the error first, so
            // the message and the retry button show instead.
            error.value = errorMessage(e)
        }
    }
}

/** AccountScreen's body: the error with a retry, a progress while loading, then [content] (masked email, reload). */
class AccountContentLambda(
    private val content: ComposableLambda, private val email: MutableState<Any?>, private val error: MutableState<Any?>, private val counter: MutableIntState
) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * Adapts the ColumnScope content slot to AccountContent. The states are read inside that call,
     * so a change to any of them recomposes this body.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composer.compose { AccountContent(content, email, error, counter) }
}

@Composable
private fun AccountContent(content: ComposableLambda, email: MutableState<Any?>, error: MutableState<Any?>, counter: MutableIntState) {
    // The error takes priority over the data: after a failed reload that followed a good load, the
    // message shows instead of the old email.
    val message = error.value as String?
    val loaded = email.value as AccountEmail?
    if (message != null) {
        Column(Modifier.fillMaxWidth().padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(message)
            // The counter change is the retry signal; this body loads nothing itself.
            TextButton({ counter.intValue++ }) { Text(stringResource(R.string.common_retry)) }
        }
    } else if (loaded == null) {
        Box(Modifier.fillMaxWidth().padding(40.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    } else {
        // The same counter bump is passed to the content as its reload callback, so the content
        // can ask for a fresh load, for example after a confirm.
        val reload: () -> Unit = { counter.intValue++ }
        // A null maskedEmail means no email is bound, and it is passed on as null.
        content.invoke(loaded.maskedEmail, reload, currentComposer, 0)
    }
}

@Composable
private fun AccountField(value: String, onChange: (String) -> Unit, label: Int, tag: String, enabled: Boolean, error: String?, type: KeyboardType) {
    // A Password keyboard type also turns on masking. A non-null error both shows as supporting
    // text and switches the field to its error colour.
    OutlinedTextField(
        value, onChange, Modifier.fillMaxWidth().testTag(tag), enabled, label = { Text(stringResource(label)) },
        supportingText = error?.let { { Text(it) } }, isError = error != null, singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = type),
        visualTransformation = if (type == KeyboardType.Password) PasswordVisualTransformation() else VisualTransformation.None
    )
}

/**
 * The bind / change email page's body: the address, the current password when one is bound already, the code
 * (sent by RetryRequestTask, which waits out Retry-After), then POST user/email/confirm.
 */
class EmailContentLambda(private val store: ContentCacheStore, private val onBack: () -> Unit) : (String?, () -> Unit, Composer, Int) -> Unit {
    /**
     * Maps the slot's (maskedEmail, reload) signature onto EmailContent, together with the
     * captured store and back action.
     */
    override fun invoke(maskedEmail: String?, reload: () -> Unit, composer: Composer, changed: Int) =
        composer.compose { EmailContent(store, onBack, maskedEmail, reload) }
}

@Composable
private fun EmailContent(store: ContentCacheStore, onBack: () -> Unit, maskedEmail: String?, reload: () -> Unit) {
        val context = androidx.compose.ui.platform.LocalContext.current
        val scope = rememberCoroutineScope()
        // All form state is remembered, so it lives only while this content stays in composition.
        val address = remember { mutableStateOf("") }
        val password = remember { mutableStateOf("") }
        val code = remember { mutableStateOf("") }
        // Holds the address the last code went to. Confirm is enabled only while the typed address
        // equals it, so editing the address after a send blocks confirm until a new code is sent.
        val sentTo = remember { mutableStateOf<String?>(null) }
        val message = remember { mutableStateOf<String?>(null) }
        // Holds the elapsedRealtime deadline of the resend wait in milliseconds; 0 means there is
        // no wait.
        val cooldown = remember { androidx.compose.runtime.mutableLongStateOf(0L) }
        val error = remember { mutableStateOf<Throwable?>(null) }
        val sending = remember { mutableStateOf(false) }
        val busy = remember { mutableStateOf(false) }
        // Refreshed by the ticker and after each send so that the countdown recomputes.
        var now by remember { mutableLongStateOf(SystemClock.elapsedRealtime()) }
        // Keyed on the deadline, so a new deadline restarts the loop. The loop ticks once a second
        // until now passes the deadline and then ends, so nothing runs while the page is idle.
        LaunchedEffect(cooldown.longValue) {
            while (now < cooldown.longValue) {
                delay(1000)
                now = SystemClock.elapsedRealtime()
            }
        }
        val bound = maskedEmail != null
        // Rounds the remaining milliseconds up to whole seconds: with 1500 ms left, (1500 + 999) /
        // 1000 = 2. Past the deadline the result is 0 or negative; for example, -500 ms gives 499
        // / 1000 = 0.
        val wait = (cooldown.longValue - now + 999) / 1000
        // busy covers both the send and the confirm, so either request disables every field and
        // both buttons.
        val enabled = !busy.value
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // bound is maskedEmail != null, so the !! runs only on a non-null value.
            Text(if (bound) stringResource(R.string.account_email_masked, maskedEmail!!) else stringResource(R.string.account_email_unbound))
            // Trimmed on every change, so leading and trailing spaces never reach the address.
            AccountField(address.value, { address.value = it.trim() }, R.string.account_email_address_placeholder, "account.email.address", enabled, null, KeyboardType.Email)
            // The current password is asked for only when an email is already bound, and only then
            // is it put into the confirm request.
            if (bound) AccountField(password.value, { password.value = it }, R.string.login_password, "account.email.password", enabled, null, KeyboardType.Password)
            // The flags are raised synchronously, before the launch, so the button is already
            // disabled on the next composition. Clearing them is left to RetryRequestTask, which
            // receives the states.
            Button({
                error.value = null
                sending.value = true
                busy.value = true
                scope.launch {
                    // The address is read once as a string here, while the password is passed as
                    // its state holder.
                    RetryRequestTask(address.value, password, bound, sentTo, message, cooldown, error, sending, busy).run()
                    // Resampling the time right after the task returns lets the wait reflect a new
                    // deadline at once, without waiting for the next tick.
                    now = SystemClock.elapsedRealtime()
                }
            }, Modifier.fillMaxWidth().testTag("account.email.send"), enabled && address.value.isNotBlank() && wait <= 0) {
                // During a wait, the label carries the seconds left in parentheses, for example
                // 42s.
                Text(if (wait > 0) "${stringResource(R.string.account_email_code)} (${wait}s)" else stringResource(R.string.account_email_code))
            }
            if (sentTo.value != null) Text(stringResource(R.string.account_email_code_sent))
            AccountField(code.value, { code.value = it.trim() }, R.string.account_email_code_placeholder, "account.email.code", enabled, null, KeyboardType.Number)
            // A throwable that is not an Exception is wrapped in one so that errorMessage can
            // format it.
            error.value?.let { Text(errorMessage(it as? Exception ?: Exception(it)), color = MaterialTheme.colorScheme.error) }
            Button({
                error.value = null
                busy.value = true
                scope.launch {
                    try {
                        // The password is sent only when an email is bound and is null otherwise;
                        // email and code are non-null strings here, as the constructor requires.
                        val request = AccountEmailConfirmRequest(address.value, code.value, password.value.takeIf { bound })
                        // An exception from the call or from requireData goes to the catch below,
                        // which shows it under the code field.
                        requireData(ServiceLocator.api.confirmEmail(request))
                        // reload and onBack run on the main dispatcher, and immediately if the
                        // coroutine is already on it; reload comes first, so the new email is
                        // requested before the page closes.
                        withContext(Dispatchers.Main.immediate) {
                            reload()
                            onBack()
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        error.value = e
                    } finally {
                        // Runs on success, failure and cancellation alike, so the form unlocks in
                        // every outcome.
                        busy.value = false
                    }
                }
            }, Modifier.fillMaxWidth().testTag("account.email.confirm"), enabled && sentTo.value == address.value && code.value.isNotBlank()) {
                Text(stringResource(if (bound) R.string.account_email_change else R.string.account_email_bind))
            }
        }
    }

/** The change-password form: current, new (its rule error) and confirmation (its mismatch), then submit. */
class PasswordFormLambda(
    private val newPasswordError: String?, private val mismatchError: String?, private val onSubmit: () -> Unit, private val canSubmit: Boolean,
    private val currentPassword: MutableState<Any?>, private val errorState: MutableState<Any?>, private val loading: MutableState<Any?>,
    private val newPassword: MutableState<Any?>, private val confirmPassword: MutableState<Any?>
) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * The errors and canSubmit are values captured when this lambda was built, so they only change
     * when a new lambda is built with new values.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composer.compose {
        PasswordForm(newPasswordError, mismatchError, onSubmit, canSubmit, currentPassword, errorState, loading, newPassword, confirmPassword)
    }
}

@Composable
private fun PasswordForm(
    newPasswordError: String?,
    mismatchError: String?,
    onSubmit: () -> Unit,
    canSubmit: Boolean,
    currentPassword: MutableState<Any?>,
    errorState: MutableState<Any?>,
    loading: MutableState<Any?>,
    newPassword: MutableState<Any?>,
    confirmPassword: MutableState<Any?>
) {
    // The loading holder is Any?, and only true disables the form; null counts as idle.
    val enabled = loading.value != true
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Each edit clears the server error so a stale message does not stay under changed input.
        // The values are cast to String, so each holder must start as a string, not null.
        AccountField(currentPassword.value as String, { currentPassword.value = it; errorState.value = null }, R.string.login_password, "account.password.current", enabled, null, KeyboardType.Password)
        // The rule error of the new password shows under this field, and the mismatch error shows
        // under the confirmation field below.
        AccountField(newPassword.value as String, { newPassword.value = it; errorState.value = null }, R.string.recovery_new_password, "account.password.new", enabled, newPasswordError, KeyboardType.Password)
        AccountField(confirmPassword.value as String, { confirmPassword.value = it; errorState.value = null }, R.string.recovery_confirm_password, "account.password.confirm", enabled, mismatchError, KeyboardType.Password)
        (errorState.value as String?)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // Enabled only while no request runs and canSubmit holds; ChangePasswordAction checks both
        // again.
        Button(onSubmit, Modifier.fillMaxWidth().testTag("account.password.submit"), enabled && canSubmit) {
            Text(stringResource(R.string.account_change_password))
        }
    }
}

/**
 * The change-password submit: POST user/password with the current and the new password; on success the
 * [changedMessage] toast and back (when the session is still [accountId]'s), else the error text.
 */
class ChangePasswordAction(
    private val canSubmit: Boolean,
    private val keyboard: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val loading: MutableState<Any?>,
    private val currentPassword: MutableState<Any?>,
    private val newPassword: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val store: ContentCacheStore,
    private val accountId: String,
    private val context: Context,
    private val changedMessage: String,
    private val onBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The same guard as the button: while a request runs, or when the form is invalid, the
        // call does nothing.
        if (!canSubmit || loading.value == true) return
        keyboard?.hide()
        // Set before the launch so a quick second call returns at the guard; the finally below
        // clears it.
        loading.value = true
        errorState.value = null
        scope.launch {
            try {
                requireData(ServiceLocator.api.changePassword(ChangePasswordRequest(currentPassword.value as String, newPassword.value as String), null))
                // The toast and back happen only when the stored login account is still accountId
                // or none is stored. If another account is current, nothing is shown, but loading
                // is still cleared.
                if (store.loginAccount.first() in listOf(null, accountId)) withContext(Dispatchers.Main.immediate) {
                    // The toast and the navigation run on the main dispatcher.
                    Toast.makeText(context, changedMessage, Toast.LENGTH_SHORT).show()
                    onBack()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The text shows under the form through errorState, and the inputs keep their
                // values.
                errorState.value = errorMessage(e)
            } finally {
                // Runs after success, error and cancellation.
                loading.value = false
            }
        }
    }
}

/**
 * Each restart lambda re-invokes its screen with the arguments it captured. The composer's own int
 * is ignored, and the captured changed value, with bit 0 set, is passed through
 * updateChangedFlags.
 */
class AccountScreenRestart(
    private val store: ContentCacheStore, private val title: String, private val onBack: () -> Unit,
    private val content: ComposableLambda, private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) = AccountScreen(store, title, onBack, content, composer, updateChangedFlags(changed or 1))
}

class AccountEmailRestart(private val store: ContentCacheStore, private val onBack: () -> Unit, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) = AccountEmailScreen(store, onBack, composer, updateChangedFlags(changed or 1))
}

class ChangePasswordRestart(
    private val store: ContentCacheStore, private val accountId: String, private val onBack: () -> Unit, private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) = ChangePasswordScreen(store, accountId, onBack, composer, updateChangedFlags(changed or 1))
}

/**
 * Both click handlers are passed on unchanged alongside the account id.
 */
class SecurityScreenRestart(
    private val store: ContentCacheStore, private val accountId: String, private val onBack: () -> Unit,
    private val onPasswordClick: () -> Unit, private val onDeleteClick: () -> Unit, private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) =
        AccountSecurityScreen(store, accountId, onBack, onPasswordClick, onDeleteClick, composer, updateChangedFlags(changed or 1))
}

/**
 * Follows the same pattern for the titled wrapper and its content lambda.
 */
class TitledScreenRestart(
    private val title: String, private val onBack: () -> Unit, private val content: ComposableLambda, private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) = TitledScreen(title, onBack, content, composer, updateChangedFlags(changed or 1))
}
