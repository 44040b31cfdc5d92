package com.velsaren

import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.media3.ui.PlayerView
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import unnamed.AuthKeys
import unnamed.LoginRequest
import unnamed.ServiceLocator
import androidx.compose.ui.test.hasScrollToIndexAction
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import androidx.media3.common.Player

/**
 * Robolectric's clock stands still while nothing on the screen moves; timeouts and players' threads run on it.
 * Each step also applies the snapshot writes made outside compositions (a view model's state): Compose's JVM-wide
 * GlobalSnapshotManager, started by the first test, stays stuck once Robolectric drops its pending dispatch.
 */
fun advanceClock() {
    androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
}

/** Waits until a node matching [matcher] shows. */
fun ComposeTestRule.await(matcher: SemanticsMatcher, ms: Long = 30000) =
    waitUntil(ms) { onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

/** Waits until no node matches [matcher]. Before a back, pass a node of the screen below: it stays while the route's
 * transition plays, and a back pressed meanwhile can be dropped or leave the old screen showing. */
fun ComposeTestRule.awaitGone(matcher: SemanticsMatcher, ms: Long = 30000) =
    waitUntil(ms) { onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }

/** Agrees to the terms/privacy consent if the start asks for it; then, or else, waits for [shown], what the start shows. */
fun ComposeTestRule.agreeToConsent(shown: SemanticsMatcher, ms: Long = 90000) {
    await(hasText("Confirm") or shown, ms)
    if (onAllNodesWithText("Confirm").fetchSemanticsNodes().isEmpty()) return
    onNodeWithText("Confirm").performClick()
    // The consent stores the agreement, then opens what the start shows (the app's root recomposes meanwhile).
    await(shown, ms)
}

/** Fills in the shown login form (or register form) as [user], ticks the terms box and submits it. */
fun ComposeTestRule.submitLogin(user: String, password: String) {
    onNodeWithTag("e2e_login_username").performScrollTo().performTextInput(user)
    onNodeWithTag("e2e_login_password").performScrollTo().performTextInput(password)
    onNode(isToggleable()).performScrollTo().performClick()
    onNodeWithTag("e2e_login_submit").performScrollTo().performClick()
}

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

/** MainActivity.onStart offers the stand-in's newer release: its dialog, which would take the touches and the back, is dismissed. */
fun ComposeTestRule.dismissUpdateOffer() {
    await(hasText("Version 1.22.0 is available."))
    androidx.test.espresso.Espresso.onView(androidx.test.espresso.matcher.ViewMatchers.isRoot()).inRoot(androidx.test.espresso.matcher.RootMatchers.isDialog()).perform(androidx.test.espresso.action.ViewActions.pressBack())
    waitUntil(30000) { onAllNodes(hasText("Version 1.22.0 is available.")).fetchSemanticsNodes().isEmpty() }
}

/** The home tabs' grid (the first commit's home screen tags nothing): the screen's vertical lazy list. */
val homeGrid: SemanticsMatcher = hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange)

/** Scrolls the lazy list tagged [list] until a node matching [matcher] is composed and shown (the items may still be loading). */
fun ComposeTestRule.scrollListTo(list: String, matcher: SemanticsMatcher) =
    waitUntil(30000) { runCatching { onNodeWithTag(list).performScrollToNode(matcher) }.isSuccess }

/** Starts MainActivity, agrees to the consent if it is asked for and taps the "Me" tab of a logged-in user. */
fun ComposeTestRule.openProfile(): ActivityScenario<MainActivity> {
    val scenario = ActivityScenario.launch(MainActivity::class.java)
    agreeToConsent(hasText("Me"))
    await(hasText("Me"))
    dismissUpdateOffer()
    onAllNodesWithText("Me").onFirst().performClick()
    await(hasText("Coin balance"))
    return scenario
}

/** The host's decoders for the stand-in's stream (H.264 video, AAC audio), passing samples through (PlayerJobTest, FeedInteractionsJobTest). */
fun installCodecs() {
    fun level(profile: Int, level: Int) = CodecProfileLevel().also { it.profile = profile; it.level = level }
    val codecs = listOf(
        Triple("video/avc", arrayOf(level(CodecProfileLevel.AVCProfileBaseline, CodecProfileLevel.AVCLevel62),
            level(CodecProfileLevel.AVCProfileHigh, CodecProfileLevel.AVCLevel62)), intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)),
        Triple("audio/mp4a-latm", arrayOf(level(CodecProfileLevel.AACObjectLC, 0)), intArrayOf()),
    )
    for ((mime, profileLevels, colors) in codecs) {
        val name = "host.decoder.$mime"
        val caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) })
            .setIsEncoder(false).setProfileLevels(profileLevels)
        if (colors.isNotEmpty()) caps.setColorFormats(colors)
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(false).setCapabilities(caps.build()).build())
        // Audio output is read as 16-bit PCM frames, so only whole 4-byte frames are passed on.
        ShadowMediaCodec.addDecoder(name, ShadowMediaCodec.CodecConfig(150_000, 150_000) { input, output ->
            if (mime.startsWith("audio/")) input.limit(input.position() + (input.remaining() and 3.inv()))
            output.put(input)
        })
    }
}

fun playerView(view: View): PlayerView? = when (view) {
    is PlayerView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { playerView(view.getChildAt(it)) }
    else -> null
}

/** The episode player's video view (the first-commit VideoLayout) shown in [view]'s tree: its player is the one playing. */
fun videoLayout(view: View): unnamed.VideoLayout? = when (view) {
    is unnamed.VideoLayout -> view.takeIf { it.player != null } ?: (0 until view.childCount).firstNotNullOfOrNull { videoLayout(view.getChildAt(it)) }
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { videoLayout(view.getChildAt(it)) }
    else -> null
}

/** Waits until the feed's video plays the item [id] (any item when null), ready or at its end: the item's id. */
fun ComposeTestRule.awaitPlaying(scenario: ActivityScenario<MainActivity>, id: Int? = null): Int {
    var key = ""
    waitUntil(120000) {
        advanceClock()
        var state = 0
        scenario.onActivity { activity ->
            val layout = videoLayout(activity.window.decorView)
            state = layout?.player?.playbackState ?: 0
            key = layout?.currentKey ?: ""
        }
        (state == Player.STATE_READY || state == Player.STATE_ENDED) && (id == null || key.endsWith(":$id"))
    }
    // The feed's content key is the item's place and its episode ("index:episodeId").
    return key.substringAfter(':').toInt()
}

/** Agrees to the consent if asked, dismisses the update offer and opens the feed tab: the id of the item it plays. */
fun ComposeTestRule.openFeed(scenario: ActivityScenario<MainActivity>): Int {
    agreeToConsent(hasText("Feed"))
    dismissUpdateOffer()
    onNodeWithText("Feed").performClick()
    await(hasTestTag("e2e_feed_current"))
    return awaitPlaying(scenario)
}
