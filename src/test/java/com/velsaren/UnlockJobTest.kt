package com.velsaren

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// Unlocking a locked episode with coins from the player; with too few coins left, the next one leads to the recharge.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class UnlockJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun anEpisodeUnlockedWithCoinsPlaysAndTooFewCoinsLeadToTheRecharge() {
        storeSession("unlocker")
        TestApp.stub.giftCoins("unlocker", 30)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("velsaren://episode?dramaId=102"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use { scenario ->
            rule.agreeToConsent(hasTestTag("drama_title"))
            rule.await(hasTestTag("drama_title"))
            rule.scrollListTo("drama_detail", hasTestTag("drama_episode_2"))
            rule.onNodeWithTag("drama_episode_2").performClick()

            // Episode 2 costs 20 coins: unlocked, it plays.
            rule.await(hasText("Unlock episode"))
            rule.await(hasText("Balance: 30 coins"))
            // The button is disabled while the pricing is read again.
            rule.waitUntil(30000) { rule.onAllNodes(hasText("Unlock episode") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            rule.onNode(hasText("Unlock episode") and isEnabled()).performScrollTo().performClick()
            // The node query lets the main looper run, where the unlock's request resumes.
            rule.waitUntil(30000) { rule.onAllNodes(hasText("Unlock episode"), true).fetchSemanticsNodes().isEmpty() && TestApp.stub.coinBalance("unlocker") == 10 }
            rule.waitUntil(30000) { var media = false; scenario.onActivity { media = videoLayout(it.window.decorView)?.player?.currentMediaItem != null }; media }

            // Episode 3 with 10 coins left: the panel offers the recharge, which opens the payment page.
            rule.onNodeWithText("Episode 2", useUnmergedTree = true).performClick()
            rule.await(hasTestTag("episode.10203"))
            rule.onNodeWithTag("episode.10203", true).performClick()
            rule.await(hasText("Not enough coins. Please recharge."))
            rule.onNodeWithText("Recharge", useUnmergedTree = true).performScrollTo().performClick()
            rule.await(hasTestTag("payment_package_2"))
        }
    }
}
