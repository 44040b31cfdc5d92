package com.velsaren

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.LoginRequest
import unnamed.ServiceLocator

// A logged-in user on the star tab follows a star, unlocks its paid post with coins, likes a post and leaves a
// message; from one of the star's dramas they open its creator and follow the creator too.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class StarJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun await(matcher: SemanticsMatcher) = rule.waitUntil(30000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun tapInList(list: String, tag: String) {
        rule.scrollListTo(list, hasTestTag(tag))
        rule.onNodeWithTag(tag).performClick()
    }

    /** Whether the stand-in counts [postId] of star 2 as liked by the holder of [auth]. */
    private fun liked(auth: String, postId: Int): Boolean {
        val http = java.net.URL(TestApp.stub.apiBaseUrl() + "stars/2/posts").openConnection()
        http.setRequestProperty("Authorization", auth)
        val posts = JsonParser.parseString(http.getInputStream().reader().readText()).asJsonObject["data"].asJsonArray
        return posts.map { it.asJsonObject }.first { it["id"].asInt == postId }["liked"].asBoolean
    }

    @Test
    fun aUserFollowsUnlocksLikesAndMessagesAStarThenFollowsACreator() {
        storeSession("star_fan")
        TestApp.stub.giftCoins("star_fan", 30)
        val auth = runBlocking { "Bearer " + ServiceLocator.api.login(LoginRequest("star_fan", "secret1")).data!!.accessToken }
        rule.openProfile().use {
            rule.onNodeWithText("Stars").performClick()
            await(hasTestTag("star_item_2"))
            rule.onNodeWithTag("star_item_2").performClick()
            await(hasTestTag("star_name") and hasText("Chen Yu"))

            // Follow: the button turns to "Following" and the star is among the followed stars.
            await(hasTestTag("star_follow") and isEnabled())
            rule.onNodeWithTag("star_follow").performClick()
            await(hasTestTag("star_follow") and hasText("Following"))
            assertEquals(listOf(2), runBlocking { ServiceLocator.api.getFollowingStars(1, 20).data!!.map { it.id } })

            // The paid post (10 coins) unlocks with coins.
            val unlock = hasText("Unlock") and hasAnyAncestor(hasTestTag("star_post_4"))
            rule.scrollListTo("star_detail", unlock)
            rule.onNode(unlock).performClick()
            await(hasText("Unlocked") and hasAnyAncestor(hasTestTag("star_post_4")))
            assertEquals(20, TestApp.stub.coinBalance("star_fan"))

            // Like the free post.
            val like = hasText("Like") and hasAnyAncestor(hasTestTag("star_post_3"))
            rule.scrollListTo("star_detail", like)
            rule.onNode(like).performClick()
            TestApp.waitFor { liked(auth, 3) }

            // A message to the star shows among its messages (the page reloads after the send).
            tapInList("star_detail", "star_message_input")
            rule.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("star_message_input"))).performTextInput("Loved the café scene")
            rule.onNodeWithTag("star_message_send").performClick()
            rule.scrollListTo("star_detail", hasText("Loved the café scene") and !hasSetTextAction())

            // The creator of one of the star's dramas, followed from the creator page.
            tapInList("star_detail", "star_drama_102")
            await(hasText("Harbor Films"))
            rule.onAllNodesWithText("Harbor Films")[0].performClick()
            await(hasTestTag("creator_name") and hasText("Harbor Films"))
            await(hasTestTag("creator_follow") and isEnabled())
            rule.onNodeWithTag("creator_follow").performClick()
            await(hasTestTag("creator_follow") and hasText("Following"))
            assertEquals(listOf(2), runBlocking { ServiceLocator.api.getFollowingCreators(1, 20).data!!.items.map { it.id } })
        }
    }
}
