package com.velsaren

import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

// The feed tab as a user opens it: the first feed item of the stand-in's feed shows and starts playing on its own.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class FeedJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** The host's decoders for the stand-in's stream (H.264 video, AAC audio), passing samples through (as in PlayerJobTest). */
    private fun installCodecs() {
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
            ShadowMediaCodec.addDecoder(name, ShadowMediaCodec.CodecConfig(150_000, 150_000) { input, output ->
                if (mime.startsWith("audio/")) input.limit(input.position() + (input.remaining() and 3.inv()))
                output.put(input)
            })
        }
    }

    private fun playerView(view: View): PlayerView? = when (view) {
        is PlayerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { playerView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun feedTabShowsTheFirstItemAndPlaysIt() {
        installCodecs()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.await(hasText("Confirm") or hasText("Feed"), 90000)
            if (rule.onAllNodes(hasText("Confirm")).fetchSemanticsNodes().isNotEmpty()) rule.onNodeWithText("Confirm").performClick()
            rule.await(hasText("Feed"))
            // MainActivity.onStart offers the stand-in's newer release; its dialog would take the touches.
            rule.await(hasText("Version 1.22.0 is available."))
            androidx.test.espresso.Espresso.pressBack()
            rule.waitUntil(30000) { rule.onAllNodes(hasText("Version 1.22.0 is available.")).fetchSemanticsNodes().isEmpty() }
            rule.onNodeWithText("Feed").performClick()
            rule.await(hasTestTag("feed_title"))
            var player: Player? = null
            val item = SemanticsMatcher("a feed item") { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("feed_item_") == true }
            var since = System.currentTimeMillis()
            val ready = runCatching {
                rule.waitUntil(120000) {
                    scenario.onActivity { player = playerView(it.window.decorView)?.player }
                    // A slow host can leave the stream buffering: a tap pauses and a second one resumes, as a user would.
                    if (System.currentTimeMillis() - since > 20000) {
                        since = System.currentTimeMillis()
                        repeat(2) { rule.onAllNodes(item)[0].performClick() }
                    }
                    player?.playbackState == Player.STATE_READY
                }
            }
            assertTrue("player ${player?.playbackState}, error ${player?.playerError}", ready.isSuccess)
        }
    }
}
