/*
 * Drives AccountLoginViewModel through password login, registration with and without an invite
 * code, recovery by email code and recovery by Alipay order, then checks how the session token is
 * stored and refreshed. Each test builds a view model on the app's preferencesManager and records
 * it in current. It then calls the view model's update methods followed by submit, resetPassword
 * or a recovery step. Finally it polls LoginState through waitFor until loading ends or a success
 * flag turns true. TestApp.stub creates users, binds emails, marks orders paid and expires tokens
 * between these steps. The stored token is read back from preferences and compared with
 * ServiceLocator's copy and with the Authorization header that the shared interceptor adds.
 */
package unnamed

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velsaren.TestApp
import com.velsaren.VelsarenApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The login, register and recovery jobs of AccountLoginViewModel against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class AccountLoginViewModelTest {
    private val app get() = ApplicationProvider.getApplicationContext<VelsarenApp>()
    /**
     * A getter, so each read casts the current uiState value and an assertion sees the state at
     * that moment, not an earlier snapshot.
     */
    private val AccountLoginViewModel.state get() = uiState.value as LoginState
    /**
     * Read only by waitFor's timeout report; the Alipay test's second, logging-in view model is
     * never stored here, so a timeout on it reports the first view model's fields.
     */
    private var current: AccountLoginViewModel? = null
    /**
     * Passes 60000 as TestApp.waitFor's limit and turns its IllegalStateException into an
     * AssertionError. The message lists the loading, error and recovery fields, so a timeout shows
     * which step never finished.
     */
    private fun waitFor(done: () -> Boolean) = try {
        TestApp.waitFor(60000, done)
    } catch (e: IllegalStateException) {
        val s = current?.state
        throw AssertionError("timed out: loading=${s?.loading} error=${s?.error} method=${s?.recoveryMethod} " +
            "recoveryError=${s?.recoveryError} message=${s?.recoveryMessage}", e)
    }
    /** A recovery field's edit as the form makes it (ScreenCallback: 8 confirmation, 10 order number, 11 email, 12 code, 13 password). */
    private fun AccountLoginViewModel.edit(kind: Int, text: String) = ScreenCallback(1, this, AccountLoginViewModel::class.java, "", "", 0, kind).invoke(text)
    /**
     * Blocks on the first value of the stored access-token flow; it is null once the session has
     * been cleared, as the last test expects.
     */
    private fun storedToken() = runBlocking { app.preferencesManager.accessToken.first() }
    /** The Authorization header that the app's shared interceptor puts on a request to url (answered here, never sent). */
    private fun authorizationSentTo(url: String): String? {
        var header: String? = null
        // Interceptors run in the order added, so the recorder sees the request after
        // authInterceptor has had its turn. Because it builds an empty 200 reply without calling
        // proceed, the chain stops there.
        OkHttpClient.Builder().addInterceptor(ServiceLocator.authInterceptor).addInterceptor { chain ->
            header = chain.request().header("Authorization")
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK").body("".toResponseBody()).build()
        }.build().newCall(Request.Builder().url(url).build()).execute().close()
        return header
    }

    @Test
    fun wrongPasswordShowsInvalidCredentialsThenLoginStoresTheSession() {
        TestApp.stub.createUser("login_user", "secret1")
        val vm = AccountLoginViewModel(app.preferencesManager).also { current = it }
        vm.onAccountChanged("login_user")
        vm.updatePassword("wrong-pw")
        vm.submit()
        waitFor { !vm.state.loading }
        assertEquals(messageForErrorType(ErrorType.INVALID_CREDENTIALS), vm.state.error)
        assertFalse(vm.state.loginSuccess)
        vm.updatePassword("secret1")
        vm.submit()
        waitFor { vm.state.loginSuccess }
        assertNull(vm.state.error)
        // After success, the token in preferences and ServiceLocator's copy must be the same
        // non-blank value.
        assertEquals(storedToken(), ServiceLocator.storedToken)
        assertTrue(!storedToken().isNullOrBlank())
        // The session's token goes to the API alone, not to another host such as the legal documents' default one.
        assertEquals("Bearer ${storedToken()}", authorizationSentTo(ServiceLocator.baseUrl.resolve("home/banners").toString()))
        assertNull(authorizationSentTo("https://app.example/api/legal/en/terms.json"))
    }

    @Test
    fun registerWithAnUnknownInviteFailsAndWithoutOneLogsIn() {
        val vm = AccountLoginViewModel(app.preferencesManager).also { current = it }
        vm.toggleRegisterMode()
        vm.onAccountChanged("new_user_1")
        vm.updatePassword("secret1")
        // The update trims the code, so " NOPE42 " is stored as "NOPE42", which the server does
        // not know, and the submit below fails without logging in.
        vm.updateInviteCode(" NOPE42 ")
        assertEquals("NOPE42", vm.state.inviteCode)
        vm.submit()
        waitFor { !vm.state.loading }
        assertFalse(vm.state.loginSuccess)
        // An empty code registers without an invite; the login then succeeds and inviteCodeApplied
        // stays null.
        vm.updateInviteCode("")
        vm.submit()
        waitFor { vm.state.loginSuccess }
        assertNull(vm.state.inviteCodeApplied)
    }

    @Test
    fun recoveryByEmailCodeLogsInWithTheNewPassword() {
        TestApp.stub.createUser("mail_user", "secret1")
        TestApp.stub.bindEmail("mail_user", "mail_user@example.com")
        val vm = AccountLoginViewModel(app.preferencesManager).also { current = it }
        vm.beginRecovery()
        assertEquals(RecoveryMethod.EMAIL_ENTRY, vm.state.recoveryMethod)
        vm.onAccountChanged("mail_user")
        // The lookup finds the verified email and moves on to EMAIL.
        waitFor { vm.state.recoveryMethod == RecoveryMethod.EMAIL }
        vm.edit(11, "mail_user@example.com")
        vm.sendRecoveryEmailCode()
        waitFor { vm.state.emailCodeSent && !vm.state.loading }
        // Sending starts a resend cooldown measured on SystemClock.elapsedRealtime, so right after
        // the send its end lies ahead of the clock.
        assertTrue(vm.state.emailCooldownUntil > android.os.SystemClock.elapsedRealtime())
        // The code comes from TestApp.stub's record for that address, so it exists only after the
        // wait above has seen the send complete.
        vm.edit(12, TestApp.stub.lastEmailCode("mail_user@example.com"))
        vm.edit(13, "newpass1")
        vm.edit(8, "newpass1")
        vm.resetPassword()
        waitFor { vm.state.loginSuccess }
        // The reset logs in with the new password directly and leaves the method at EMAIL.
        assertEquals(RecoveryMethod.EMAIL, vm.state.recoveryMethod)
    }

    @Test
    fun alipayRecoveryChecksTheUsernameAndFindsNoOrder() {
        TestApp.stub.createUser("pay_user", "secret1")
        val vm = AccountLoginViewModel(app.preferencesManager).also { current = it }
        vm.setLoginMethod(RecoveryMethod.ALIPAY)
        vm.onAccountChanged("x")
        // Asserted with no wait: the one-letter name "x" is flagged as usernameInvalid by the call
        // itself.
        vm.validateAlipayAccount()
        assertTrue(vm.state.usernameInvalid)
        vm.onAccountChanged("pay_user")
        vm.validateAlipayAccount()
        // A valid user without a paid Alipay recharge ends with NO_ORDER and no recoveryOrder.
        waitFor { !vm.state.loading }
        assertEquals(RecoveryError.NO_ORDER, vm.state.recoveryError)
        assertNull(vm.state.recoveryOrder)
        // Once the account has a paid Alipay recharge, its order number resets the password. (The
        // client sends the stored session's token, so the recharge is made logged in as pay_user.)
        val login = AccountLoginViewModel(app.preferencesManager)
        login.onAccountChanged("pay_user")
        login.updatePassword("secret1")
        login.submit()
        waitFor { login.state.loginSuccess }
        // Lists the packages and recharges the first one with the stored token, giving an order id
        // to mark as paid. The !! fails the test if either response carries no data.
        val orderId = runBlocking {
            val auth = "Bearer " + storedToken()
            val pack = ServiceLocator.api.getPaymentPackages(auth).data!!.first().id
            ServiceLocator.api.recharge(RechargeRequest(pack, "recovery-test"), auth).data!!.orderId
        }
        TestApp.stub.markOrderPaid(orderId)
        vm.validateAlipayAccount()
        waitFor { !vm.state.loading }
        // The assertion message carries recoveryMessage and recoveryError, so a failed lookup says
        // why.
        assertTrue(vm.state.recoveryMessage + " " + vm.state.recoveryError, vm.state.recoveryOrder != null)
        // A wrong order number gives ORDER_MISMATCH; the password fields stay filled, so only the
        // order number changes before the retry.
        vm.edit(10, "WRONG-1")
        vm.edit(13, "newpass2")
        vm.edit(8, "newpass2")
        vm.resetPassword()
        waitFor { !vm.state.loading }
        assertEquals(RecoveryError.ORDER_MISMATCH, vm.state.recoveryError)
        vm.edit(10, orderId)
        vm.resetPassword()
        waitFor { vm.state.loginSuccess }
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedOnceAndAFailedRefreshEndsTheSession() {
        TestApp.stub.createUser("refresh_user", "secret1")
        val vm = AccountLoginViewModel(app.preferencesManager).also { current = it }
        vm.onAccountChanged("refresh_user")
        vm.updatePassword("secret1")
        vm.submit()
        waitFor { vm.state.loginSuccess }
        val first = storedToken()
        TestApp.stub.expireAccessTokens()
        // The 401 is answered by a silent refresh and the retried request succeeds.
        val profile = runBlocking { ServiceLocator.api.getProfile(null) }
        assertEquals("refresh_user", profile.data?.username)
        // The refresh must replace the stored token with a different, non-blank one.
        assertTrue(storedToken() != first && !storedToken().isNullOrBlank())
        // Without a refresh token the 401 ends the stored session.
        runBlocking { app.preferencesManager.withCacheLock { it.remove(AuthKeys.authApiBaseUrl) } }
        TestApp.stub.expireAccessTokens()
        // runCatching swallows the failed call's exception; only the cleared stored token is
        // checked.
        runCatching { runBlocking { ServiceLocator.api.getProfile(null) } }
        assertNull(storedToken())
    }
}
