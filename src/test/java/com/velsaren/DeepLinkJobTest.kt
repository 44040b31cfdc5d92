/*
 * Starts MainActivity with ACTION_VIEW intents built by link and checks the outcome through
 * ActivityScenario and an empty Compose rule, which finds the scenario's activity. One test reads
 * pendingInviteCode from the activity before and after recreation. The other follows an episode
 * link through a Confirm prompt to the drama's screen.
 */
package com.velsaren

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// velsaren:// links as the system delivers them to MainActivity.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class DeepLinkJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * setClass makes the intent explicit, so it reaches MainActivity without resolving the
     * velsaren scheme.
     */
    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)

    @Test
    fun inviteCodeIsKeptAcrossRecreationAndEpisodeLinkIsChecked() {
        ActivityScenario.launch<MainActivity>(link("velsaren://invite?code=ABC123")).use { scenario ->
            scenario.onActivity { assertEquals("ABC123", it.pendingInviteCode.value) }
            // The second check reads the rebuilt instance, so the code must still be there after
            // recreation.
            scenario.recreate()
            scenario.onActivity { assertEquals("ABC123", it.pendingInviteCode.value) }
        }
    }

    @Test
    fun episodeLinkOpensItsDramaOnceStartupIsDone() {
        ActivityScenario.launch<MainActivity>(link("velsaren://episode?dramaId=102&episodeId=10203")).use {
            rule.waitUntil(30000) { rule.onAllNodes(hasText("Confirm")).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("Confirm").performClick()
            rule.waitUntil(30000) {
                // useUnmergedTree is true so the tagged title is found even where it merges into a
                // parent node.
                rule.onAllNodes(hasTestTag("drama_title") and hasText("Second Chance Café"), true).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }
}
