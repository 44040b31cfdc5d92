/*
 * Launches MainActivity through the compose rule and follows the first start: the update offer,
 * Confirm on the consent, and the home tab with "热门". It then opens the drama page from the first
 * node titled "雨夜来信". Every step waits up to 30 seconds for its node instead of asserting at once.
 */
package com.velsaren

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.SemanticsMatcher
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// The program as a user starts it: MainActivity against the stand-in.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class StartJobTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Matches in the unmerged tree, so a text inside a merged node such as a button is found by
     * itself.
     */
    private fun AndroidComposeTestRule<*, *>.await(matcher: SemanticsMatcher) =
        waitUntil(30000) { onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun splashConsentThenHomeTabsAndADramaOpens() {
        // MainActivity.onStart checks the stand-in's update manifest, which offers a newer release.
        rule.await(hasText("Version 1.22.0 is available."))
        rule.await(hasText("Confirm"))
        rule.onNodeWithText("Confirm").performClick()
        rule.await(hasText("热门"))
        rule.await(hasText("雨夜来信"))
        // The title can match more than one node on the home page, so the first one is tapped.
        rule.onAllNodesWithText("雨夜来信")[0].performClick()
        rule.await(hasTestTag("drama_title") and hasText("雨夜来信"))
    }
}
