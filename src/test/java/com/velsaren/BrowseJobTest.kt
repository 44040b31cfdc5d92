/*
 * Drives browsing on MainActivity, which the rule launches for each test. consentToHome brings
 * every test to the home page, and each test then taps through the home tabs, search, the star tab
 * or a creator's page, waiting for seed titles and test tags. The local await polls for up to 30
 * seconds because data arrives asynchronously. tap clicks the first node carrying a tag, since a
 * tag may repeat.
 */
package com.velsaren

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// Browsing as a user does it: home tabs, search, stars and a creator's page, against the stand-in's seed catalogue.
@RunWith(AndroidJUnit4::class)
// A tall screen, so the lazy lists compose every seed item without scrolling.
@Config(application = TestApp::class, qualifiers = "w360dp-h1600dp")
class BrowseJobTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Matches in the merged tree, so a text inside a clickable card counts as that card; waitUntil
     * throws after 30000 ms without a match.
     */
    private fun AndroidComposeTestRule<*, *>.await(matcher: SemanticsMatcher) =
        waitUntil(30000) { onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Takes index 0 of all matches, so a repeated tag does not fail as onNodeWithTag would; with
     * no match it throws, which is why tags are awaited first.
     */
    private fun tap(tag: String) = rule.onAllNodesWithTag(tag)[0].performClick()

    @Before
    fun consentToHome() {
        // The consent shows once per test run: the app's stores outlive a test's activity.
        rule.agreeToConsent(hasText("热门"), 30000)
        rule.await(hasText("热门"))
        rule.dismissUpdateOffer()
    }

    @Test
    fun homeTabsSwitchShelves() {
        rule.await(hasText("雨夜来信"))
        rule.onNodeWithText("热门").performClick()
        rule.await(hasText("总裁的替身"))
        rule.onNodeWithText("预约").performScrollTo().performClick()
        rule.await(hasText("星河预告"))
    }

    @Test
    fun searchFromHomeFindsDramaStarAndCreator() {
        tap("home_search")
        rule.await(hasTestTag("search_input"))
        // performTextReplacement replaces the whole field, so each query stands alone rather than
        // appending to the previous one.
        rule.onNodeWithTag("search_input").performTextReplacement("Second")
        // The search ancestor limits the match to search results, since a title can also be on
        // screen outside the search, as Second Chance Café is on home.
        rule.await(hasText("Second Chance Café") and hasAnyAncestor(hasTestTag("search")))
        rule.onNodeWithTag("search_input").performTextReplacement("Chen")
        rule.await(hasText("Chen Yu") and hasAnyAncestor(hasTestTag("search")))
        rule.onNodeWithTag("search_input").performTextReplacement("Harbor")
        rule.await(hasText("Harbor Films") and hasAnyAncestor(hasTestTag("search")))
        // Nothing matches: the first commit's empty result.
        rule.onNodeWithTag("search_input").performTextReplacement("Zzyzx")
        rule.await(hasText("No results found"))
    }

    @Test
    fun starTabOpensAStarWithItsPosts() {
        rule.onNodeWithText("Stars").performClick()
        rule.await(hasTestTag("star_item_1"))
        tap("star_item_1")
        rule.await(hasTestTag("star_name") and hasText("林晚"))
        rule.await(hasTestTag("star_post_1"))
        rule.await(hasText("片场花絮"))
        rule.await(hasTestTag("star_post_2"))
    }

    @Test
    fun dramaCreatorOpensCreatorPageWithWorks() {
        rule.await(hasText("Second Chance Café"))
        rule.onAllNodesWithText("Second Chance Café")[0].performClick()
        rule.await(hasText("Harbor Films"))
        rule.onAllNodesWithText("Harbor Films")[0].performClick()
        rule.await(hasTestTag("creator_name") and hasText("Harbor Films"))
        // 102 is Second Chance Café's id, as the episode link in DeepLinkJobTest shows; 104 is a
        // second work listed for the same creator.
        rule.await(hasTestTag("creator_work_102"))
        rule.await(hasTestTag("creator_work_104"))
    }
}
