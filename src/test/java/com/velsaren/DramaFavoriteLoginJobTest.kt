package com.velsaren

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.LoginRequest
import unnamed.ServiceLocator

// A guest's favorite on the drama screen (a class of its own: a test that stores a session leaves it for the next one).
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class DramaFavoriteLoginJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    // A guest's favorite asks for the login first, then the drama is favorited (SessionLambda kind 0) on the way back.
    @Test
    fun aGuestsFavoriteTakesEffectAfterTheLogin() {
        TestApp.stub.createUser("fav_guest", "secret1")
        androidx.test.core.app.ActivityScenario.launch(MainActivity::class.java).use {
            rule.agreeToConsent(hasText("Home"))
            rule.dismissUpdateOffer()
            rule.onAllNodesWithText("Home").onFirst().performClick()
            rule.await(hasText("雨夜来信"))
            rule.onAllNodesWithText("雨夜来信")[0].performClick()
            rule.scrollListTo("drama_detail", hasTestTag("e2e_detail_favorite"))
            rule.onNodeWithTag("e2e_detail_favorite").performClick()
            rule.await(hasTestTag("e2e_login_username"))
            rule.submitLogin("fav_guest", "secret1")
            rule.scrollListTo("drama_detail", hasTestTag("e2e_detail_favorite") and isOn())
            TestApp.waitFor { runBlocking { ServiceLocator.api.getFavorites(1, 100).data!!.items.any { it.dramaId == 101 } } }
        }
    }
}
