package com.velsaren

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// The category list tab as a user uses it: a category shows the stand-in's dramas of that category, a card opens the drama.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class, qualifiers = "w360dp-h1600dp")
class DramaListJobTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** Waits for a card as it shows merged (a clickable card carries its texts). */
    private fun seen(matcher: androidx.compose.ui.test.SemanticsMatcher) =
        rule.waitUntil(30000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun categoryListShowsItsDramasAndOpensOne() {
        rule.agreeToConsent(hasText("热门"))
        rule.await(hasText("热门"))
        rule.dismissUpdateOffer()
        rule.onNodeWithText("Dramas").performClick()
        // Only the category list is left on screen (home is saved away: one tab row), without the home banners.
        rule.waitUntil(30000) { rule.onAllNodes(hasText("热门")).fetchSemanticsNodes().size == 1 && rule.onAllNodes(hasText("雨夜来信")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("预约").performScrollTo().performClick()
        seen(hasText("星河预告"))
        rule.onNodeWithText("热门").performScrollTo().performClick()
        seen(hasText("总裁的替身"))
        rule.onNodeWithText("总裁的替身").performClick()
        rule.await(hasTestTag("drama_title") and hasText("总裁的替身"))
    }
}
