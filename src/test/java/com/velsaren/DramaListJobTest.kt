package com.velsaren

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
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

    /** Waits for a card as it shows merged (a clickable card carries its tag and its texts). */
    private fun seen(matcher: androidx.compose.ui.test.SemanticsMatcher) =
        rule.waitUntil(30000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun categoryListShowsItsDramasAndOpensOne() {
        rule.agreeToConsent(hasTestTag("home_tab_hot"))
        rule.await(hasTestTag("home_tab_hot"))
        rule.dismissUpdateOffer()
        rule.onNodeWithText("Dramas").performClick()
        // Only the category list is left on screen (home is saved away), without the home banners.
        rule.waitUntil(30000) { rule.onAllNodes(hasTestTag("home")).fetchSemanticsNodes().size == 1 && rule.onAllNodes(hasTestTag("home_tab_hot")).fetchSemanticsNodes().size == 1 }
        seen(hasTestTag("home_drama_101"))
        rule.onNodeWithTag("home_tab_reservation").performScrollTo().performClick()
        seen(hasTestTag("home_drama_104") and hasText("星河预告"))
        rule.onNodeWithTag("home_tab_hot").performScrollTo().performClick()
        seen(hasTestTag("home_drama_103") and hasText("总裁的替身"))
        rule.onNodeWithTag("home_drama_103").performClick()
        rule.await(hasTestTag("drama_title") and hasText("总裁的替身"))
    }
}
