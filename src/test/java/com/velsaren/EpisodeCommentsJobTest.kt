package com.velsaren

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// A logged-in user opens an episode, likes it, opens its comments and posts one, which then shows in the list.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class EpisodeCommentsJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun aLoggedInUserLikesAnEpisodeAndPostsAComment() {
        storeSession("commenter")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("velsaren://episode?dramaId=102"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use {
            rule.agreeToConsent(hasTestTag("drama_title"))
            rule.await(hasTestTag("drama_title"))
            rule.scrollListTo("drama_detail", hasTestTag("drama_episode_1"))
            rule.onNodeWithTag("drama_episode_1").performClick()
            rule.await(hasTestTag("e2e_playback_controls"))

            // The like and the comments are in the controls a tap on the video shows.
            rule.await(hasTestTag("e2e_player_state_playing") or hasTestTag("e2e_player_state_paused"))
            rule.onNode(hasTestTag("e2e_player_state_playing") or hasTestTag("e2e_player_state_paused"), true).performClick()
            rule.await(hasText("Like 0"))
            rule.onNodeWithText("Like 0", useUnmergedTree = true).performClick()
            rule.await(hasText("Like 1"))

            rule.onNodeWithText("Comments", substring = true, useUnmergedTree = true).performClick()
            rule.await(hasTestTag("episode_comments"))
            rule.onNode(hasSetTextAction()).performTextInput("What a cliffhanger")
            rule.onNodeWithText("Send", useUnmergedTree = true).performClick()
            // Posted: the comment is listed and the input is empty again.
            rule.await(hasText("What a cliffhanger") and !hasSetTextAction())
            // A reply to it is counted under it and shows once the replies are opened; the latest sort lists it too.
            rule.onAllNodesWithText("Reply", useUnmergedTree = true).onFirst().performClick()
            rule.onNode(hasSetTextAction()).performTextInput("Agreed")
            rule.onNodeWithText("Send", useUnmergedTree = true).performClick()
            rule.await(hasText("View 1 replies"))
            rule.onNodeWithText("View 1 replies", useUnmergedTree = true).performScrollTo().performClick()
            rule.await(hasText("Agreed") and !hasSetTextAction())
            rule.onNodeWithText("Latest", useUnmergedTree = true).performClick()
            rule.await(hasText("What a cliffhanger") and !hasSetTextAction())
        }
    }
}
