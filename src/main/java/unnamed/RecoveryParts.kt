@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.velsaren.R
import kotlinx.coroutines.delay

// The password-recovery screen around the first commit's RecoveryScreenContent (its column body), which no
// file holds: RecoveryScreen, which UiHelpers.LoginContent calls while a recovery method is set, and the
// R8 lambda classes and composables the body names (lookup actions, the send-code button, the method tabs,
// the order card, the spinner, the text-button contents).

@JvmField val centerHorizontally: BiasAlignment.Horizontal = Alignment.CenterHorizontally as BiasAlignment.Horizontal
@JvmField val columnAlignment: Alignment.Horizontal = Alignment.Start
/** The colour of the recovery form's filled buttons (packed). */
@JvmField val accent: Long = DARK_COLORS.accent

/**
 * The recovery form: EMAIL_ENTRY asks for the username and the bound email (a code can be sent to it),
 * EMAIL adds the code and the new password, ALIPAY looks the account's recharge orders up and then takes
 * an order number and the new password.
 */
fun RecoveryScreen(state: LoginState, model: AccountLoginViewModel, modifier: Modifier?, composer: Composer, changed: Int): Unit = composer.compose {
    val focus = LocalFocusManager.current
    val clock = remember { mutableLongStateOf(SystemClock.elapsedRealtime()) }
    LaunchedEffect(state.emailCooldownUntil) {
        clock.longValue = SystemClock.elapsedRealtime()
        while (clock.longValue < state.emailCooldownUntil) {
            delay(1000)
            clock.longValue = SystemClock.elapsedRealtime()
        }
    }
    val method = state.recoveryMethod
    val isAliPay = method == RecoveryMethod.ALIPAY
    val emailCodeMode = method == RecoveryMethod.EMAIL || state.emailCodeSent
    val length = state.newPassword.length
    val content = RecoveryScreenContent(
        emailCodeMode || isAliPay, state, isAliPay, model, focus, emailCodeMode,
        length in 1..5 || length > 32, state.confirmPassword.isNotEmpty() && state.confirmPassword != state.newPassword,
        { focus.clearFocus(); model.resetPassword() }, length in 6..32, method ?: RecoveryMethod.EMAIL_ENTRY, clock
    )
    val colors = LOCAL_COLORS.current
    Box((modifier ?: Modifier).fillMaxSize().background(Color(colors.background.toULong()))) {
        Column(Modifier.fillMaxSize().padding(horizontal = 20.dp)) { content.invoke(this, currentComposer, 0) }
    }
}

/** Mode 1 looks the account's recharge orders up, 2 goes back to that step, 3 changes to recovery by email. */
class NavigatorAction(private val focus: FocusManager, private val model: AccountLoginViewModel, private val mode: Int) : () -> Unit {
    override fun invoke() {
        focus.clearFocus()
        when (mode) {
            1 -> model.validateAlipayAccount()
            2 -> model.lookupAgain()
            else -> model.setLoginMethod(RecoveryMethod.EMAIL_ENTRY)
        }
    }
}

/** The bound-email field's trailing button: sends the code, then counts the wait before a new one down. */
class RecoverySendCode(
    private val state: LoginState, private val clock: MutableLongState, private val focus: FocusManager,
    private val model: AccountLoginViewModel, private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        val wait = (state.emailCooldownUntil - clock.longValue + 999) / 1000
        TextButton({ focus.clearFocus(); model.sendRecoveryEmailCode() }, enabled = !state.loading && wait <= 0 && state.recoveryEmail.isNotBlank()) {
            Text(if (wait > 0) stringResource(R.string.recovery_send_code_wait, wait.toInt()) else stringResource(R.string.recovery_send_code))
        }
    }
}

/** The card that tells a recharge order of the account was found. */
fun orderCard(order: RecoveryOrder, composer: Composer, changed: Int) = composer.compose {
    Card(Modifier.fillMaxWidth()) { Text(stringResource(R.string.recovery_method_alipay), Modifier.padding(16.dp)) }
}

fun loadingIndicator(size: Float, changed: Int, defaults: Int, composer: Composer, modifier: Modifier) = composer.compose {
    CircularProgressIndicator(modifier.size(size.dp))
}

@JvmField val lookupAgainContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_back)) }
@JvmField val alternateContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.recovery_method_email)) }
