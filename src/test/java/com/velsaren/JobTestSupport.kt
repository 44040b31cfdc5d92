package com.velsaren

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import unnamed.AuthKeys
import unnamed.LoginRequest
import unnamed.ServiceLocator

/** Waits until a node matching [matcher] shows. */
fun ComposeTestRule.await(matcher: SemanticsMatcher, ms: Long = 30000) =
    waitUntil(ms) { onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

/** Creates [user] on the stand-in and stores its session as a login does (with the login account). */
fun storeSession(user: String) = runBlocking {
    TestApp.stub.createUser(user, "secret1")
    val session = ServiceLocator.api.login(LoginRequest(user, "secret1")).data!!
    ApplicationProvider.getApplicationContext<VelsarenApp>().preferencesManager.withCacheLock { prefs ->
        prefs[AuthKeys.authInfoJson] = session.accessToken
        prefs[AuthKeys.authName] = session.profile!!.id.toString()
        prefs[stringPreferencesKey("login_account")] = user
    }
}

/** Starts MainActivity, agrees to the consent if it is asked for and taps the "Me" tab of a logged-in user. */
fun ComposeTestRule.openProfile(): ActivityScenario<MainActivity> {
    val scenario = ActivityScenario.launch(MainActivity::class.java)
    await(hasText("Confirm") or hasText("Me"), 90000)
    if (onAllNodesWithText("Confirm").fetchSemanticsNodes().isNotEmpty()) onNodeWithText("Confirm").performClick()
    await(hasText("Me"))
    // MainActivity.onStart offers the stand-in's newer release; its dialog would take the touches.
    await(hasText("Version 1.22.0 is available."))
    androidx.test.espresso.Espresso.pressBack()
    waitUntil(30000) { onAllNodes(hasText("Version 1.22.0 is available.")).fetchSemanticsNodes().isEmpty() }
    onAllNodesWithText("Me").onFirst().performClick()
    await(hasText("Coin balance"))
    return scenario
}
