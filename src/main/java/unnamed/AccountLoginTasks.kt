package unnamed

import android.os.SystemClock
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

// The suspend work of AccountLoginViewModel: the session edit of a login, the recovery lookup, the
// login/register request and the password recovery requests.

@Suppress("UNCHECKED_CAST")
private val AccountLoginViewModel.flow: MutableStateFlow<LoginState>
    get() = uiState as MutableStateFlow<LoginState>

/** A copy of the state with the named fields replaced; loginSuccess is kept unless given. */
internal fun LoginState.with(
    usernameInvalid: Boolean = this.usernameInvalid, passwordInvalid: Boolean = this.passwordInvalid,
    inviteCodeApplied: Boolean? = this.inviteCodeApplied, loading: Boolean = this.loading, error: String? = this.error,
    loginSuccess: Boolean = this.loginSuccess, recoveryMethod: RecoveryMethod? = this.recoveryMethod,
    knownRecoveryEmail: Pair<String, Boolean?>? = this.knownRecoveryEmail as Pair<String, Boolean?>?,
    emailCodeSent: Boolean = this.emailCodeSent, sendingRecoveryEmailCode: Boolean = this.sendingRecoveryEmailCode,
    emailCooldownUntil: Long = this.emailCooldownUntil, recoveryOrder: RecoveryOrder? = this.recoveryOrder,
    recoveryError: RecoveryError? = this.recoveryError, recoveryMessage: String? = this.recoveryMessage
) = LoginState(
    username, password, usernameInvalid, passwordInvalid, inviteCode, registering, inviteCodeApplied, loading, error,
    loginSuccess, recoveryMethod, knownRecoveryEmail, recoveryEmail, emailCode, emailCodeSent, sendingRecoveryEmailCode,
    emailCooldownUntil, orderNumber, recoveryOrder, newPassword, confirmPassword, recoveryError, recoveryMessage
)

private fun cooldownUntil(seconds: Long): Long = SystemClock.elapsedRealtime() + seconds * 1000

/** The recovery error the screen explains itself, or null when the message is to be shown. */
private fun recoveryErrorOf(e: Exception, invalidRequest: RecoveryError?): RecoveryError? {
    val body = (e as? ApiException)?.body ?: return null
    return when {
        body.type == ErrorType.RATE_LIMITED || body.httpStatus == 429 -> RecoveryError.RATE_LIMITED
        body.code == "INVALID_CODE" -> RecoveryError.INVALID_CODE
        body.type == ErrorType.INVALID_REQUEST -> invalidRequest
        else -> null
    }
}

/**
 * The session edit of a login (ContentCacheStore.withCacheLock): the tokens, user id and email, the bound
 * email record, the API base and a new random session id; the legacy phone and watermark entries go.
 */
class SessionWrite(
    private val accessToken: String,
    private val refreshToken: String?,
    private val userId: String,
    private val email: String?,
    private val emailVerified: Boolean?
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(update: MutablePreferences) {
        update[AuthKeys.authInfoJson] = accessToken
        update[AuthKeys.apiBaseUrl] = Hosts.apiBaseUrl
        if (refreshToken != null) update[AuthKeys.authApiBaseUrl] = refreshToken else update.remove(AuthKeys.authApiBaseUrl)
        update.remove(stringPreferencesKey("phone_number"))
        update.remove(stringPreferencesKey("watermark_name"))
        update.remove(stringPreferencesKey("watermark_invite_code"))
        update[AuthKeys.authName] = userId
        val hasEmail = email != null && email.isNotBlank()
        if (hasEmail) update[AuthKeys.authUuid] = email!! else update.remove(AuthKeys.authUuid)
        if (emailVerified != null && hasEmail) {
            update[AuthKeys.boundUuid] = email!!
            update[AuthKeys.boundFlag] = emailVerified
            update[AuthKeys.boundApiBaseUrl] = Hosts.apiBaseUrl
        } else {
            update.remove(AuthKeys.boundUuid)
            update.remove(AuthKeys.boundFlag)
            update.remove(AuthKeys.boundApiBaseUrl)
        }
        update[AuthKeys.sessionId] = UUID.randomUUID().toString()
        update.remove(AuthKeys.sessionCache)
        update.remove(AuthKeys.sessionExtra)
    }
}

/**
 * Runs for the view model's life: while recovering by email, each valid username is looked up (a newer
 * username cancels the running lookup) and whether its email is verified is remembered, which moves EMAIL_ENTRY on to
 * EMAIL, or to ALIPAY when the account has no verified email.
 */
class RecoveryLookupWatch(private val vm: AccountLoginViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.flow.map { if (it.recoveryMethod == RecoveryMethod.EMAIL_ENTRY || it.recoveryMethod == RecoveryMethod.EMAIL) it.username.trim() else "" }
            .distinctUntilChanged()
            .collectLatest { username ->
                if (!vm.accountPattern.matches(username) || vm.flow.value.recoveryAccountEmailVerified() != null) return@collectLatest
                val verified = try {
                    ServiceLocator.api.lookupPasswordRecovery(PasswordRecoveryLookupRequest(username)).data?.emailVerified ?: false
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    return@collectLatest
                }
                val state = vm.flow.value
                if (state.username.trim() != username) return@collectLatest
                val method = when {
                    state.recoveryMethod == RecoveryMethod.EMAIL_ENTRY && verified -> RecoveryMethod.EMAIL
                    state.recoveryMethod != null && !verified -> RecoveryMethod.ALIPAY
                    else -> state.recoveryMethod
                }
                vm.flow.value = state.with(knownRecoveryEmail = Pair(state.username, verified), recoveryMethod = method)
            }
    }
}

/** Kind 0: step one of the recovery by Alipay order, the account lookup; the state is the one before loading was set. */
class RetryAwareUpdateCoroutine(
    private val vm: AccountLoginViewModel,
    private val state: LoginState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val username = state.username.trim()
        try {
            val lookup = ServiceLocator.api.lookupPasswordRecovery(PasswordRecoveryLookupRequest(username)).data
                ?: error("Required value was null.")
            val known = Pair(state.username, lookup.emailVerified)
            vm.flow.value = if (lookup.hasRechargeOrders) {
                vm.flow.value.with(loading = false, recoveryOrder = RecoveryOrder(), knownRecoveryEmail = known, recoveryError = null, recoveryMessage = null)
            } else {
                vm.flow.value.with(loading = false, knownRecoveryEmail = known, recoveryError = RecoveryError.NO_ORDER, recoveryMessage = null)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            vm.flow.value = vm.flow.value.with(loading = false, recoveryMessage = errorMessage(e))
        }
    }
}

/**
 * The requests of the login screen, each started with the state it was asked from: kind 0 logs in or
 * registers, 1 sends the recovery code to the bound email (honouring Retry-After, 60 s by default),
 * 2 resets the password with that code, 3 resets it with an Alipay recharge order number. A reset logs
 * the user in like a login.
 */
class LoginCoroutine(
    private val vm: AccountLoginViewModel,
    private val state: LoginState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val username = state.username.trim()
        try {
            when (kind) {
                0 -> {
                    val result = if (state.registering) {
                        ServiceLocator.api.register(RegisterRequest(username, state.password, state.inviteCode.ifBlank { null }))
                    } else {
                        ServiceLocator.api.login(LoginRequest(username, state.password))
                    }
                    val tokens = result.data ?: error("Required value was null.")
                    finish(tokens, if (state.registering && state.inviteCode.isNotBlank()) tokens.inviteCodeApplied ?: false else null)
                }
                1 -> {
                    val response = ServiceLocator.api.sendPasswordRecoveryCode(PasswordRecoveryCodeRequest(username, state.recoveryEmail.trim()))
                    val body = response.body() ?: error("Required value was null.")
                    if (body.code != 0) throw ApiException(ErrorBodies.fromEnvelope(body.message, body.code, response.raw().request.url.encodedPath))
                    val retryAfter = response.headers()["Retry-After"]?.toLongOrNull() ?: 60L
                    vm.flow.value = vm.flow.value.with(
                        loading = false, sendingRecoveryEmailCode = false, emailCodeSent = true,
                        emailCooldownUntil = cooldownUntil(retryAfter), recoveryError = null, recoveryMessage = null
                    )
                }
                2 -> finish(
                    ServiceLocator.api.resetPasswordByEmail(
                        PasswordResetByEmailRequest(username, state.recoveryEmail.trim(), state.emailCode, state.newPassword)
                    ).data ?: error("Required value was null."), null
                )
                else -> finish(
                    ServiceLocator.api.resetPassword(PasswordRecoveryResetRequest(username, state.orderNumber.trim(), state.newPassword))
                        .data ?: error("Required value was null."), null
                )
            }
        } catch (e: CancellationException) {
            vm.flow.value = vm.flow.value.with(loading = false, sendingRecoveryEmailCode = false)
            throw e
        } catch (e: Exception) {
            val current = vm.flow.value
            val retryAfter = (e as? ApiException)?.headers?.get("Retry-After")?.toLongOrNull()
            val cooldown = if (kind == 1 && retryAfter != null) cooldownUntil(retryAfter) else current.emailCooldownUntil
            vm.flow.value = if (kind == 0) {
                current.with(loading = false, error = errorMessage(e))
            } else {
                val recoveryError = recoveryErrorOf(e, if (kind == 1) RecoveryError.EMAIL_MISMATCH else if (kind == 2) RecoveryError.INVALID_CODE else RecoveryError.ORDER_MISMATCH)
                current.with(
                    loading = false, sendingRecoveryEmailCode = false, emailCooldownUntil = cooldown,
                    recoveryError = recoveryError, recoveryMessage = if (recoveryError == null) errorMessage(e) else null
                )
            }
        }
    }

    /**
     * Stores the session, hands its token to the API client (which announces the login), moves any guest
     * watch progress to the account, then marks the login done.
     */
    private suspend fun finish(tokens: TokenResult, inviteCodeApplied: Boolean?) {
        vm.submitLogin(tokens)
        ServiceLocator.relaunch(tokens.accessToken)
        try {
            vm.repository.syncEpisodeCache()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
        vm.flow.value = vm.flow.value.with(loading = false, error = null, inviteCodeApplied = inviteCodeApplied, loginSuccess = true)
    }
}
