package com.velsaren

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// Registering from an invite link, as a user who follows one does.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class RegisterJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun inviteLinkPrefillsTheCodeAndRegisterLogsIn() {
        TestApp.stub.createUser("inviter_user", "secret1")
        val code = TestApp.stub.inviteCode("inviter_user")
        // setClass makes the intent explicit to MainActivity, so the launch does not depend on
        // intent-filter resolution.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("velsaren://invite?code=$code"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use {
            rule.agreeToConsent(hasTestTag("e2e_login_username"))
            // The login screen opens in register mode with the link's code filled in.
            rule.await(hasTestTag("e2e_login_invite_code") and hasText(code, substring = true))
            rule.submitLogin("invitee_user", "secret1")
            // The form counts as closed once no node with the username tag remains.
            rule.waitUntil(30000) { rule.onAllNodes(hasTestTag("e2e_login_username")).fetchSemanticsNodes().isEmpty() }
            rule.onAllNodesWithText("Me").onFirst().performClick()
            // The new name on Me shows that registration also logged the invitee in.
            rule.await(hasText("invitee_user"))
        }
    }
}
