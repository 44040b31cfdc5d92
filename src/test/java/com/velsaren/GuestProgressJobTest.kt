/*
 * Seeds one episode of drama 102 into the guest progress map in preferences, at 95 s of 300,
 * before MainActivity starts. Then the test logs in through the profile's login screen as a user
 * does and polls the API until the account's progress for that episode reads 95. The test itself
 * never writes progress to the server, so a passing poll rests on what the app does with the
 * seeded guest entry after the login.
 */
package com.velsaren

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.EpisodeProgress
import unnamed.NoRetryTag
import unnamed.ServiceLocator

// What a guest watched on the device (the guest progress map the player writes) belongs to the account after a
// login through the login screen: the server then has that episode's position.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class GuestProgressJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun guestProgressMovesToTheAccountAfterLogin() {
        TestApp.stub.createUser("progress_user", "secret1")
        // The episode id is read from the API rather than fixed, so the seeded entry names an
        // episode the server knows; first() throws if the drama has no episodes.
        val episodeId = runBlocking { ServiceLocator.api.getDramaEpisodes(102, NoRetryTag, null, false, null).data!!.first().id }
        val store = ApplicationProvider.getApplicationContext<VelsarenApp>().preferencesManager
        runBlocking {
            // The map is written under withCacheLock, the same way storeSession in JobTestSupport
            // writes its session keys, and it is encoded with the store's own json and a String to
            // EpisodeProgress map serializer.
            store.withCacheLock { prefs ->
                prefs[store.guestEpisodeProgressKey] = store.json.encodeToString(
                    MapSerializer(String.serializer(), EpisodeProgress.serializer()),
                    mapOf("guest:102" to EpisodeProgress(episodeId, position = 95, duration = 300, updatedAt = System.currentTimeMillis()))
                )
            }
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            // agreeToConsent waits for "Me" either way, whether or not the start asks for consent.
            rule.agreeToConsent(hasText("Me"))
            rule.await(hasText("Me"))
            rule.onAllNodesWithText("Me").onFirst().performClick()
            rule.await(hasTestTag("e2e_profile_login"))
            rule.onNodeWithTag("e2e_profile_login").performClick()
            rule.await(hasTestTag("e2e_login_username"))
            rule.submitLogin("progress_user", "secret1")
            // Back on the profile, logged in.
            rule.awaitGone(hasTestTag("e2e_login_username"))
            rule.await(hasText("progress_user"))
            // Polls until the stored access token is non-null, so the Bearer header built next
            // never holds "null".
            rule.waitUntil(30000) { runBlocking { store.accessToken.first() } != null }
            val token = runBlocking { store.accessToken.first() }
            rule.waitUntil(30000) {
                // runCatching turns a failing call (for example, no progress for the episode yet)
                // into null, so the poll retries for up to 30 s instead of failing at the first
                // error; only a position of exactly 95 ends it.
                runBlocking { runCatching { ServiceLocator.api.getVideoProgress(episodeId, "Bearer $token").data?.positionSec }.getOrNull() } == 95
            }
        }
    }
}
