package com.velsaren

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velsaren.TestApp.Companion.stub
import com.velsaren.TestApp.Companion.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.AccountLoginViewModel
import unnamed.ErrorType
import unnamed.LoginState
import unnamed.RecoveryMethod
import unnamed.messageForErrorType

// The login screen's view model, driven as the screen drives it, against the stand-in.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class AccountJobTest {
    private val app = ApplicationProvider.getApplicationContext<VelsarenApp>()
    private val vm = AccountLoginViewModel(app.preferencesManager)
    private val state get() = vm.uiStateFlow.value as LoginState
    private fun loggedIn() = runBlocking { app.preferencesManager.isLoggedIn.first() }

    private fun submitAndWait() {
        vm.submit()
        waitFor { !state.loading }
    }

    @Test
    fun loginWithPasswordAndWrongPasswordMessage() {
        stub.createUser("reader_a", "secret123")
        vm.onAccountChanged("reader_a")
        vm.updatePassword("wrong-one")
        submitAndWait()
        assertEquals(messageForErrorType(ErrorType.INVALID_CREDENTIALS), state.error)
        assertFalse(loggedIn())
        vm.updatePassword("secret123")
        submitAndWait()
        assertTrue(state.loginSuccess)
        assertTrue(loggedIn())
    }

    @Test
    fun registerLogsTheNewAccountIn() {
        vm.toggleRegisterMode()
        vm.onAccountChanged("new_reader")
        vm.updatePassword("secret123")
        submitAndWait()
        assertTrue(state.error, state.loginSuccess)
        assertTrue(loggedIn())
    }

    @Test
    fun recoverPasswordByBoundEmailCode() {
        stub.createUser("reader_b", "oldpass1")
        stub.bindEmail("reader_b", "b@example.com")
        vm.onAccountChanged("reader_b")
        vm.beginRecovery()
        waitFor { state.recoveryMethod == RecoveryMethod.EMAIL }
        vm.updateRecoveryEmail("b@example.com")
        vm.sendRecoveryEmailCode()
        waitFor { !state.loading }
        assertTrue(state.emailCodeSent)
        vm.updateEmailCode(stub.lastEmailCode("b@example.com"))
        vm.updateNewPassword("newpass1")
        vm.updateConfirmPassword("newpass1")
        vm.resetPassword()
        waitFor { !state.loading }
        assertTrue(state.loginSuccess)
    }
}
