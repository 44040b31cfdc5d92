/*
 * Walks Me -> Settings in a fresh launch and checks each choice where it is stored. The theme and
 * language are read through VelsarenApp's preferencesManager flows, the default quality through
 * VideoQualitySettings.state, and the cache clear through the latest toast. All steps run in order
 * on one settings screen. The privacy policy page is opened and left with Espresso's back press,
 * and "Theme" must show again before the language step.
 */
package com.velsaren

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.ThemeMode
import unnamed.VideoQualitySettings

// Settings as a user reaches them: Me -> Settings; the choices are saved and applied.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class, qualifiers = "w360dp-h1600dp")
class SettingsJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * A getter, so each use fetches the application context at that moment rather than when the
     * test class is built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<VelsarenApp>()

    @Test
    fun themeLanguageAndClearCacheFromSettings() {
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.agreeToConsent(hasText("Me"))
            rule.await(hasText("Me"))
            rule.dismissUpdateOffer()
            rule.onAllNodesWithText("Me").onFirst().performClick()
            rule.await(hasText("Settings"))
            rule.onAllNodesWithText("Settings").onFirst().performScrollTo().performClick()
            rule.await(hasText("Theme"))

            rule.onNodeWithText("Dark").performScrollTo().performClick()
            // first() takes the flow's current value once per poll; waitUntil repeats the poll
            // until DARK or until 10 s pass.
            rule.waitUntil(10000) { runBlocking { app.preferencesManager.themeMode.first() } == ThemeMode.DARK }

            // Index 1 throws if fewer than two nodes carry the text.
            rule.onAllNodesWithText("Clear cache")[1].performScrollTo().performClick()  // under its section title
            // waitForIdle runs inside each poll so pending UI work finishes before ShadowToast's
            // latest text is read.
            TestApp.waitFor(60000) { rule.waitForIdle(); ShadowToast.getTextOfLatestToast() == "Cache cleared" }

            // The default quality for the player, then the privacy policy from the stand-in's legal host and back.
            rule.onNodeWithText("720p").performScrollTo().performClick()
            // The stored height must match the 720p option just tapped.
            rule.waitUntil(10000) { VideoQualitySettings.state.value.height == 720 }
            rule.onNodeWithText("Privacy Policy").performScrollTo().performClick()
            rule.await(hasText("1. What we collect"))
            // The policy page must have replaced settings before pressBack, so the press leaves
            // the policy page.
            rule.awaitGone(hasText("Theme"))
            androidx.test.espresso.Espresso.pressBack()
            rule.await(hasText("Theme"))

            rule.onNodeWithText("简体中文").performScrollTo().performClick()
            // The stored preference is the bare tag "zh", while the next check expects the
            // system's applied locale, "zh-CN".
            TestApp.waitFor(60000) { rule.waitForIdle(); runBlocking { app.preferencesManager.appLocale.first() } == "zh" }
            // From API 33 the choice is the app's locale as the system keeps it (simplified Chinese).
            rule.waitUntil(10000) { app.getSystemService(android.app.LocaleManager::class.java)!!.applicationLocales.toLanguageTags() == "zh-CN" }
        }
    }
}
