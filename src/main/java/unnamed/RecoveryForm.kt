package unnamed

import android.os.SystemClock
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.velsaren.R
import kotlinx.coroutines.delay

/**
 * The password recovery step of the login screen (LoginState.recoveryMethod set): by the account's bound
 * e-mail and a code (the resend waits out the server's Retry-After), or by the number of a recharge order.
 * A successful reset logs the user in, which ends the login screen. RecoveryScreenContent.java is the
 * decompiled body of this screen; it is not in the build.
 */
@Composable
fun RecoveryForm(state: LoginState, model: AccountLoginViewModel) {
    val enabled = !state.loading
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp, vertical = 48.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(stringResource(R.string.recovery_title), style = MaterialTheme.typography.titleLarge)
        Text(stringResource(R.string.recovery_intro))
        Row {
            TextButton({ model.setLoginMethod(RecoveryMethod.EMAIL_ENTRY) }, Modifier.testTag("recovery.method.email"), enabled) {
                Text(stringResource(R.string.recovery_method_email))
            }
            TextButton({ model.setLoginMethod(RecoveryMethod.ALIPAY) }, Modifier.testTag("recovery.method.alipay"), enabled) {
                Text(stringResource(R.string.recovery_method_alipay))
            }
        }
        Field(state.username, model::onAccountChanged, R.string.recovery_username, "recovery.username", enabled,
            if (state.usernameInvalid) R.string.login_username_hint else null)
        if (state.recoveryMethod == RecoveryMethod.ALIPAY) {
            if (state.recoveryOrder == null) {
                Button(model::validateAlipayAccount, Modifier.fillMaxWidth().testTag("recovery.lookup"), enabled && state.username.isNotBlank()) {
                    Text(stringResource(R.string.recovery_continue))
                }
                Text(stringResource(R.string.recovery_no_recharge_help))
            } else {
                Text(stringResource(R.string.recovery_alipay_step_one))
                Text(stringResource(R.string.recovery_alipay_step_two, stringResource(R.string.recovery_order_number_emphasis)))
                Field(state.orderNumber, model::updateOrderNumber, R.string.recovery_order_number, "recovery.orderNumber", enabled, null)
                TextButton(model::lookupAgain, Modifier.testTag("recovery.lookupAgain"), enabled) { Text(stringResource(R.string.recovery_continue)) }
            }
        } else {
            Field(state.recoveryEmail, model::updateRecoveryEmail, R.string.recovery_bound_email, "recovery.email", enabled, null, KeyboardType.Email)
            var now by remember { mutableLongStateOf(SystemClock.elapsedRealtime()) }
            LaunchedEffect(state.emailCooldownUntil) {
                while (now < state.emailCooldownUntil) {
                    delay(1000)
                    now = SystemClock.elapsedRealtime()
                }
            }
            val wait = (state.emailCooldownUntil - now + 999) / 1000
            Button(model::sendRecoveryEmailCode, Modifier.fillMaxWidth().testTag("recovery.sendCode"), enabled && wait <= 0) {
                Text(if (wait > 0) stringResource(R.string.recovery_send_code_wait, wait.toInt()) else stringResource(R.string.recovery_send_code))
            }
            if (state.emailCodeSent) Text(stringResource(R.string.account_email_code_sent))
            Field(state.emailCode, model::updateEmailCode, R.string.account_email_code, "recovery.emailCode", enabled, null, KeyboardType.Number)
        }
        val length = state.newPassword.length
        Field(state.newPassword, model::updateNewPassword, R.string.recovery_new_password, "recovery.password", enabled,
            if (length in 1..5 || length > 32) R.string.recovery_password_length else null, KeyboardType.Password)
        Field(state.confirmPassword, model::updateConfirmPassword, R.string.recovery_confirm_password, "recovery.confirmation", enabled,
            if (state.confirmPassword.isNotEmpty() && state.confirmPassword != state.newPassword) R.string.recovery_password_mismatch else null, KeyboardType.Password)
        val error = when (state.recoveryError) {
            RecoveryError.NO_ORDER -> stringResource(R.string.recovery_no_order)
            RecoveryError.ORDER_MISMATCH -> stringResource(R.string.recovery_order_mismatch)
            RecoveryError.EMAIL_MISMATCH -> stringResource(R.string.recovery_email_mismatch)
            RecoveryError.INVALID_CODE -> stringResource(R.string.account_email_invalid_code)
            RecoveryError.RATE_LIMITED -> stringResource(R.string.recovery_rate_limited)
            null -> state.recoveryMessage ?: state.error
        }
        if (error != null) Text(error, color = Color(LOCAL_COLORS.current.accent.toULong()))
        Button(model::resetPassword, Modifier.fillMaxWidth().testTag("recovery.reset"), enabled) {
            Text(stringResource(R.string.recovery_reset_password))
        }
    }
}

@Composable
private fun Field(value: String, onChange: (String) -> Unit, label: Int, tag: String, enabled: Boolean, error: Int?, type: KeyboardType = KeyboardType.Text) {
    OutlinedTextField(
        value, onChange, Modifier.fillMaxWidth().testTag(tag), enabled, label = { Text(stringResource(label)) },
        supportingText = error?.let { { Text(stringResource(it)) } }, isError = error != null, singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = type),
        visualTransformation = if (type == KeyboardType.Password) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None
    )
}
