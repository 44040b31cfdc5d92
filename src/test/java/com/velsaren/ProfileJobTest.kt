package com.velsaren

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// The profile tab ("Me") as a user reaches it from the bottom bar, against the stand-in.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class ProfileJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun loggedInProfileShowsNameIdAndCoinBalanceAndReloadsOnReselection() {
        storeSession("profile_user")
        TestApp.stub.giftCoins("profile_user", 1234)
        rule.openProfile().use {
            rule.await(hasText("profile_user"))
            rule.await(hasText("1,234"))
            rule.await(hasText("Recharge"))
            rule.await(hasText("Log out"))
            // Tapping "Me" again scrolls back and reloads the profile (DispatchingSuspendLambda mode 2).
            TestApp.stub.giftCoins("profile_user", 1000)
            rule.onAllNodesWithText("Me").onLast().performClick()
            rule.await(hasText("2,234"))
        }
    }
}
