/*
 * Checks the limits that applyQuality sets on a real ExoPlayer's track selection, and the state
 * that VideoQualitySettings.select publishes.
 */
package unnamed

import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velsaren.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Choosing a quality: a height pins the video to that height, Auto (0) lets adaptive selection choose. */
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class QualityChoiceTest {
    @Test
    fun aHeightLimitsTheVideoAndAutoClearsTheLimit() {
        val player = ExoPlayer.Builder(ApplicationProvider.getApplicationContext()).build()
        // Releasing the player in finally keeps a failed assertion from leaking it.
        try {
            applyQuality(player, 720)
            assertEquals(720, player.trackSelectionParameters.maxVideoHeight)
            assertEquals(720, player.trackSelectionParameters.minVideoHeight)
            // 0 restores the open range: a maximum height of Int.MAX_VALUE and a minimum of 0.
            applyQuality(player, 0)
            assertEquals(Int.MAX_VALUE, player.trackSelectionParameters.maxVideoHeight)
            assertEquals(0, player.trackSelectionParameters.minVideoHeight)
        } finally {
            player.release()
        }
    }

    @Test
    fun selectingAQualityIsAUserChoiceWithANewRevision() {
        // The settings are shared, so the revision is read first and only its increase by one is
        // checked.
        val before = VideoQualitySettings.state.value.revision
        VideoQualitySettings.select(480)
        val chosen = VideoQualitySettings.state.value
        assertEquals(480, chosen.height)
        assertEquals(2, chosen.origin)
        assertEquals(before + 1, chosen.revision)
        // Returns the shared settings to Auto so later tests do not inherit 480.
        VideoQualitySettings.select(0)
    }
}
