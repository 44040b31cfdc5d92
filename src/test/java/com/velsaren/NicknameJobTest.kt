/*
 * Stores a session for nick_user and opens the profile. The test taps the shown name to open the
 * edit dialog, replaces the text with "Renamed" and confirms, then passes once "Renamed" shows.
 */
package com.velsaren

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// Editing the nickname on the profile: a tap on it opens the dialog; the saved nickname shows.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class NicknameJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun savedNicknameShowsOnTheProfile() {
        storeSession("nick_user")
        rule.openProfile().use {
            rule.await(hasText("nick_user"))
            // onFirst is used because the name may be matched by more than one node.
            rule.onAllNodesWithText("nick_user").onFirst().performClick()
            rule.await(hasText("Edit nickname"))
            // performTextReplacement clears whatever text the field already holds, whereas
            // performTextInput would insert next to it.
            rule.onNode(hasSetTextAction()).performTextReplacement("Renamed")
            rule.onNodeWithText("Confirm").performClick()
            rule.await(hasText("Renamed"))
        }
    }
}
