package com.velsaren

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// The start with a splash campaign running on the server: its image shows full-screen over the splash with
// "Skip", and skipping it lets the app go on past the splash.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class SplashCampaignJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun campaignShowsOnTheSplashAndSkips() {
        TestApp.stub.setSplashCampaign(30)
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                rule.await(hasTestTag("splash_campaign"), 60000)
                rule.await(hasText("Skip"))
                rule.onNodeWithTag("splash_skip").performClick()
                rule.await(hasText("Confirm") or hasText("Me"), 60000)
            }
        } finally {
            TestApp.stub.setSplashCampaign(0)
        }
    }
}
