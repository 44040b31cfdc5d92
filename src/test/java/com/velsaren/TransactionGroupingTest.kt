package com.velsaren

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// The transactions page groups its rows by day: one header for today, yesterday and earlier each, however many rows.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class, qualifiers = "w360dp-h1600dp")
class TransactionGroupingTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun rowsOfTheSameDayShareOneHeader() {
        storeSession("grouping_user")
        // Credits made on the stand-in's clock: nine and eight days ago, yesterday, and twice today.
        for (daysAgo in listOf(9, 8, 1, 0, 0)) {
            TestApp.stub.advanceDays(-daysAgo)
            TestApp.stub.giftCoins("grouping_user", 10)
            TestApp.stub.advanceDays(daysAgo)
        }
        rule.openProfile().use {
            rule.onAllNodesWithText("Transactions").onFirst().performScrollTo().performClick()
            rule.waitUntil(30000) { rule.onAllNodesWithText("System gift").fetchSemanticsNodes().size == 5 }
            for (header in listOf("Today", "Yesterday", "Earlier"))
                assertEquals(header, 1, rule.onAllNodesWithText(header).fetchSemanticsNodes().size)
        }
    }
}
