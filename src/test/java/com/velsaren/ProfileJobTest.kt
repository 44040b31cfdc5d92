package com.velsaren

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.AuthKeys
import unnamed.LoginRequest
import unnamed.ServiceLocator

// The profile tab ("Me") as a user reaches it from the bottom bar, against the stand-in.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class ProfileJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<VelsarenApp>()

    private fun await(matcher: SemanticsMatcher, ms: Long = 30000) =
        rule.waitUntil(ms) { rule.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    /** Stores a session as a login does (the app has no login screen yet). */
    private fun login(user: String) = runBlocking {
        TestApp.stub.createUser(user, "secret1")
        val session = ServiceLocator.api.login(LoginRequest(user, "secret1")).data!!
        app.preferencesManager.withCacheLock { prefs ->
            prefs[AuthKeys.authInfoJson] = session.accessToken
            prefs[AuthKeys.authName] = session.profile!!.id.toString()
        }
    }

    /** Starts MainActivity, agrees to the consent if it is asked for and taps the "Me" tab. */
    private fun openProfile(): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        await(hasText("Confirm") or hasText("Me"), 90000)
        if (rule.onAllNodesWithText("Confirm").fetchSemanticsNodes().isNotEmpty()) rule.onNodeWithText("Confirm").performClick()
        await(hasText("Me"))
        rule.onAllNodesWithText("Me").onFirst().performClick()
        await(hasText("Coin balance"))
        return scenario
    }

    @Test
    fun loggedInProfileShowsNameIdAndCoinBalance() {
        login("profile_user")
        TestApp.stub.giftCoins("profile_user", 1234)
        openProfile().use {
            await(hasText("profile_user"))
            await(hasText("1,234"))
            await(hasText("Recharge"))
            await(hasText("Log out"))
        }
    }
}
