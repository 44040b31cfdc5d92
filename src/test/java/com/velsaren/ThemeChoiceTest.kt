package com.velsaren

import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import androidx.core.view.WindowInsetsControllerCompat
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.ThemeMode

// The saved theme is applied when MainActivity starts: the navigation bar's icons follow the chosen theme (light icons
// on dark), whatever the system's night mode (here day).
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class ThemeChoiceTest {
    private fun lightNavigationBarWith(mode: ThemeMode): Boolean {
        runBlocking { ApplicationProvider.getApplicationContext<VelsarenApp>().preferencesManager.setThemeMode(mode) }
        return ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            var light = false
            scenario.onActivity { light = WindowInsetsControllerCompat(it.window, it.window.decorView).isAppearanceLightNavigationBars }
            light
        }
    }

    @Test
    fun theSavedThemeSetsTheBarIcons() {
        assertFalse(lightNavigationBarWith(ThemeMode.DARK))
        assertTrue(lightNavigationBarWith(ThemeMode.SYSTEM))
    }
}
