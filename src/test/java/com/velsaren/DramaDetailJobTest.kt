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

// The drama screen a logged-in user opens from the home page: favorite, follow, a comment and a chosen episode, against
// the stand-in.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class DramaDetailJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun aDramaFromHomeIsFavoritedFollowedCommentedAndPlaysTheChosenEpisode() {
        storeSession("detail_user")
        val auth = runBlocking { "Bearer " + ServiceLocator.api.login(LoginRequest("detail_user", "secret1")).data!!.accessToken }
        rule.openProfile().use { scenario ->
            rule.onAllNodesWithText("Home").onFirst().performClick()
            rule.await(hasText("雨夜来信"))
            rule.onAllNodesWithText("雨夜来信")[0].performClick()
            rule.await(hasTestTag("drama_title") and hasText("雨夜来信"))

            // Favorite and follow (the follow button reads "Follow" once the drama's follow state is known).
            rule.scrollListTo("drama_detail", hasText("Follow"))
            rule.onNodeWithTag("e2e_detail_favorite").performClick()
            rule.await(hasTestTag("e2e_detail_favorite") and isOn())
            rule.onAllNodesWithText("Follow").onFirst().performClick()
            rule.await(hasText("Following"))
            TestApp.waitFor { runBlocking { ServiceLocator.api.getFollowedDramas("ALL", 0, 20, auth).data!!.items.any { it.dramaId == 101 } } }

            // A comment on the drama shows in its comments.
            rule.scrollListTo("drama_detail", hasTestTag("episode_comments"))
            rule.onNode(hasSetTextAction()).performScrollTo().performTextInput("Worth the wait")
            rule.onNodeWithText("Send", useUnmergedTree = true).performScrollTo().performClick()
            rule.await(hasText("Worth the wait") and !hasSetTextAction())

            // A chosen episode from the list: the player opens at it.
            rule.scrollListTo("drama_detail", hasTestTag("drama_episode_2"))
            rule.onNodeWithTag("drama_episode_2").performClick()
            rule.await(hasTestTag("e2e_playback_controls"))
            rule.await(hasText("Episode 2"))

            // The favorite shows in the profile's favorites. The drama page comes back scrolled to the episode (its title
            // not composed).
            rule.awaitGone(hasTestTag("drama_detail"))
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.await(hasTestTag("drama_detail"))
            rule.awaitGone(hasTestTag("e2e_playback_controls"))
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.await(hasText("热门"))
            rule.onAllNodesWithText("Me").onFirst().performClick()
            rule.await(hasText("Coin balance"))
            rule.onAllNodesWithText("Favorite").onFirst().performScrollTo().performClick()
            rule.await(hasText("Favorited", substring = true))
            rule.await(hasText("雨夜来信"))
        }
    }
}
