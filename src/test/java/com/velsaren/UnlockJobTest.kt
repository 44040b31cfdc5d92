package com.velsaren

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// A locked episode chosen on the drama page comes back from the player to the drama page's unlock dialog: unlocked with
// coins, it plays; with too few coins left, the dialog for the next one leads to the recharge.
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
            rule.dismissUpdateOffer()
            rule.scrollListTo("drama_detail", hasTestTag("drama_episode_2"))
            rule.onNodeWithTag("drama_episode_2").performClick()

            // Episode 2 costs 20 coins: unlocked in the drama page's dialog, it plays.
            rule.await(hasText("Unlock Episode 2"))
            rule.await(hasText("Balance: 30 coins"))
            // The button is disabled while the pricing is read again.
            rule.waitUntil(30000) { rule.onAllNodes(hasText("Unlock episode") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            rule.onNode(hasText("Unlock episode") and isEnabled()).performClick()
            // The node query lets the main looper run, where the unlock's request resumes.
            rule.waitUntil(30000) { rule.onAllNodes(hasText("Unlock episode"), true).fetchSemanticsNodes().isEmpty() && TestApp.stub.coinBalance("unlocker") == 10 }
            rule.waitUntil(30000) { var media = false; scenario.onActivity { media = videoLayout(it.window.decorView)?.player?.currentMediaItem != null }; media }

            // Back on the drama page, episode 3 with 10 coins left: the dialog offers the recharge, which opens the payment page.
            rule.awaitGone(hasTestTag("drama_detail"))
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.await(hasTestTag("drama_detail"))
            rule.scrollListTo("drama_detail", hasTestTag("drama_episode_3"))
            rule.onNodeWithTag("drama_episode_3").performClick()
            rule.await(hasText("Unlock Episode 3"))
            rule.await(hasText("Not enough coins. Please recharge."))
            // The button sits below the small test screen, so its click action is run.
            rule.onNode(hasText("Recharge") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
            rule.await(hasText("¥30.00"))
        }
    }
}
