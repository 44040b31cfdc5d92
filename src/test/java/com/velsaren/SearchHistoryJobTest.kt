/*
 * Checks the search page's history list: two terms are submitted, one is removed by its own
 * button, and the rest is cleared. History rows are recognised by the search_history_item tag
 * together with their text, and `entry` builds that matcher. `shows` turns any matcher into a
 * yes/no answer that does not fail on zero matches, so it can be polled inside waitUntil and
 * negated. `search` submits one term and waits until it appears as a row.
 */
package com.velsaren

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// The search page's history: submitted terms join it, one can be removed, and it can be cleared.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class SearchHistoryJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun entry(term: String) = hasTestTag("search_history_item") and hasText(term)

    /**
     * fetchSemanticsNodes gives an empty list when nothing matches instead of throwing, which lets
     * the removal checks wait for absence.
     */
    private fun shows(matcher: SemanticsMatcher) = rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    private fun search(term: String) {
        rule.onNodeWithTag("search_input").performTextReplacement(term)
        rule.onNodeWithTag("search_submit").performClick()
        rule.onNodeWithTag("search_input").performTextReplacement("")
        // The wait runs after the input has been emptied, so the term must appear in the history
        // with an empty query.
        rule.waitUntil(30000) { shows(entry(term)) }
    }

    @Test
    fun searchesJoinTheHistoryOneIsRemovedAndTheRestCleared() {
        storeSession("search_user")
        rule.openProfile().use {
            rule.onAllNodesWithText("Home").onFirst().performClick()
            rule.await(hasTestTag("home_search"))
            // Index 0, because the home_search tag may be on more than one node.
            rule.onAllNodesWithTag("home_search")[0].performClick()
            rule.await(hasTestTag("search_input"))
            search("Second")
            search("Chen")
            // The remove button of the "Second" entry.
            rule.onNode(hasClickAction() and hasParent(entry("Second"))).performClick()
            rule.waitUntil(30000) { !shows(entry("Second")) }
            // "Chen" must survive, proving that removal touched one entry only.
            assertTrue(shows(entry("Chen")))
            rule.onNodeWithTag("search_history_clear").performClick()
            // Cleared means no node with the item tag is left at all.
            rule.waitUntil(30000) { !shows(hasTestTag("search_history_item")) }
        }
    }
}
