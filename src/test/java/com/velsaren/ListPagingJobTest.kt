package com.velsaren

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// A category list longer than a page: the next page comes at the list's end; a later start shows the stored pages.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class ListPagingJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** The grid position of a drama of the hot category, or -1 while the grid does not hold it. */
    private fun index(id: Int) = rule.onAllNodes(homeGrid).fetchSemanticsNodes().singleOrNull()?.config?.get(SemanticsProperties.IndexForKey)?.invoke("HOT_$id") ?: -1

    private fun openHotCategory(): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // A first start asks for the consent, a second doesn't. The update offer can come before the consent, or while
        // the splash still shows, where a back would close the app: it is dismissed once the tabs show. The splash's
        // timeouts run on Robolectric's clock, which is moved on meanwhile.
        var agreed = false
        rule.waitUntil(90000) {
            advanceClock()
            if (!agreed && rule.onAllNodes(hasText("Confirm")).fetchSemanticsNodes().isNotEmpty()) {
                rule.onNodeWithText("Confirm").performClick()
                agreed = true
            }
            rule.onAllNodes(hasText("Dramas")).fetchSemanticsNodes().isNotEmpty()
        }
        rule.dismissUpdateOffer()
        rule.onNodeWithText("Dramas").performClick()
        rule.waitUntil(30000) { rule.onAllNodes(hasText("热门")).fetchSemanticsNodes().size == 1 }
        rule.onNodeWithText("热门").performScrollTo().performClick()
        return scenario
    }

    @Test
    fun theNextPageComesAtTheEndAndTheStoredPagesShowOnTheNextStart() {
        // hot: 101, 103 and the added 105..124; page 1 ends with 122, the 21st (123) is on page 2.
        TestApp.stub.addDramas("hot", 20)
        val first = openHotCategory()
        rule.waitUntil(30000) { index(122) == 19 }
        rule.waitForIdle()
        assertEquals(-1, index(123))

        // Index 19 is the end of page 1: reaching it appends page 2.
        rule.onNode(homeGrid).performScrollToIndex(19)
        rule.waitUntil(30000) { index(123) == 20 }
        assertEquals(listOf(0, 1, 19, 20, 21), listOf(101, 103, 122, 123, 124).map(::index))
        first.close()

        // A second start shows the stored pages (22 dramas, more than one page of the API); a drama added since is not asked for.
        TestApp.stub.addDramas("hot", 1)
        openHotCategory()
        rule.waitUntil(30000) { index(124) == 21 }
        rule.waitForIdle()
        assertEquals(-1, index(125))
    }
}
