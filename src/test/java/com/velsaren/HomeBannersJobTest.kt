package com.velsaren

import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows
import org.robolectric.annotation.Config

// The home banners: a banner of a drama opens the drama, a banner with a link opens it in the browser.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class HomeBannersJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun bannersOpenTheirDramaOrTheirLink() {
        // Not closed: closing waits for the browser activity, which Robolectric never starts.
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.agreeToConsent(hasText("热门"))
        rule.dismissUpdateOffer()

        // The carousel: a pager of the banners' images (described by their titles) without texts.
        val carousel = hasScrollToIndexAction() and hasAnyDescendant(hasContentDescription("雨夜来信")) and !hasAnyDescendant(hasText("雨夜来信"))
        rule.await(carousel)
        rule.onNode(hasContentDescription("雨夜来信") and hasAnyAncestor(carousel)).performClick()
        rule.await(hasTestTag("drama_title") and hasText("雨夜来信"))
        rule.awaitGone(carousel)
        Espresso.pressBack()

        rule.await(carousel)
        // The third banner lies beyond the screen's edge in the carousel.
        rule.onNode(carousel).performScrollToIndex(2)
        rule.await(hasContentDescription("邀请好友得金币"))
        rule.onNode(hasContentDescription("邀请好友得金币")).performClick()
        var opened: Intent? = null
        rule.waitUntil(30000) { scenario.onActivity { opened = opened ?: Shadows.shadowOf(it).nextStartedActivity }; opened != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals("velsaren://invite", opened!!.dataString)
    }
}
