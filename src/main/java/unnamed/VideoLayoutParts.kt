package unnamed

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.opengl.EGLSurface
import android.util.Log
import android.view.Surface
import android.view.TextureView
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.GlUtil
import kotlin.jvm.internal.Ref

// The listeners, callbacks and tasks VideoLayout builds (R8 classes the first commit names but holds
// none of), and the frame it saves per content key.

/** A frame saved from the video texture (256 pixels wide) and the video aspect ratio it had. */
class CachedFrame(@JvmField val bitmap: Bitmap, @JvmField val aspectRatio: Float)

/**
 * The page's frame requests: a VideoLayout registers itself under its content key; [request] asks the layout
 * showing that key to save the next frame it draws (its thumbnail, used when the page comes back).
 */
class FrameLoader {
    private val requests = HashMap<String, () -> Unit>()

    fun register(key: String, onRequest: Function0<*>) {
        requests[key] = { onRequest.invoke() }
    }

    fun request(key: String) {
        requests[key]?.invoke()
    }
}

/**
 * Kind 11: a frame request of the FrameLoader (the next drawn frame is saved). Kind 13: the renderer's release
 * is done; a layout that was waiting for it attaches a new one.
 */
class VideoLayoutTask(private val kind: Int, private val layout: VideoLayout) : () -> Unit {
    override fun invoke() {
        if (kind == 11) {
            layout.awaitingFrame = true
            layout.frameTimeValid = false
            return
        }
        layout.releasingSurface = null
        if (layout.pendingAttach) {
            layout.pendingAttach = false
            layout.attachSurfaces()
        }
    }
}

/** The player's events the layout follows: the first frame, the video size and seeks. */
class VideoLayoutListener(private val layout: VideoLayout) : Player.Listener {
    override fun onRenderedFirstFrame() {
        val player = layout.player ?: return
        layout.frameCache?.rendering?.add(player)
        layout.started = true
        layout.requestLayout()
        layout.maybeShowFrame()
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        if (videoSize.width == 0 || videoSize.height == 0) return
        val ratio = videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height
        layout.frameCache?.aspectRatios?.put(layout.currentKey, ratio)
        if (ratio == layout.aspectRatio) return
        layout.aspectRatio = ratio
        layout.frameHeight = (256 / ratio).toInt().coerceIn(16, 512)
        layout.frameRequested = false
        layout.frameStartRequest.invoke(ratio)
        val renderer = layout.currentSurface
        if (renderer != null && layout.isPortrait) renderer.post(ApplyStateAction(renderer, ratio, layout.started))
        layout.requestLayout()
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            layout.awaitingFrame = true
            layout.frameTimeValid = false
        }
    }
}

/**
 * The two textures' listeners: a texture that comes or changes size becomes the renderer's backdrop ([primary],
 * in portrait only) or video target; a destroyed one is taken off the renderer; the video texture's updates may
 * show the frame.
 */
class VideoTextureListener(private val layout: VideoLayout, private val primary: Boolean) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (!primary || layout.isPortrait) layout.requestFrame(primary, surface, width, height)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        if (!primary || layout.isPortrait) layout.requestFrame(primary, surface, width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        val renderer = layout.pendingFrames.remove(surface) as VideoGlRenderer?
        if (renderer == null) return true
        renderer.post(AttachTextureTask(primary, renderer, null, 0, 0))
        renderer.post { renderer.mainHandler.post { surface.release() } }
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        if (!primary) layout.maybeShowFrame()
    }
}

/** Kind 7: the renderer's input surface is ready; the layout's player draws into it. */
class RendererCallback(private val layout: VideoLayout, private val kind: Int, private val ref: Ref.ObjectRef<*>) : (Any?, Any?) -> Unit {
    override fun invoke(renderer: Any?, surface: Any?) {
        if (layout.currentSurface !== ref.element || renderer !== ref.element) return
        layout.surface = surface as Surface
        layout.player?.setVideoSurface(surface)
    }
}

/** Kind 13: the renderer drew a frame (its timestamp); the layout may show it. */
class FrameCallback(private val layout: VideoLayout, private val kind: Int, private val ref: Ref.ObjectRef<*>) : (Any?) -> Unit {
    override fun invoke(timestamp: Any?) {
        if (layout.currentSurface !== ref.element) return
        if (layout.awaitingFrame) layout.frameTimeValid = true
        layout.maybeShowFrame()
    }
}

/**
 * GL thread, kind 2: a new item ([generation]): what was drawn belongs to the old one, so the frame times start
 * over and nothing is presented until the new item's first frame.
 */
class RendererCommand(private val kind: Int, private val generation: Long, private val renderer: VideoGlRenderer) : () -> Unit {
    override fun invoke() {
        renderer.frameTime = generation
        renderer.presenting = false
        renderer.firstOverlayTime = -1L
        renderer.lastOverlayTime = -1L
        renderer.firstBackdropTime = -1L
        renderer.lastBackdropTime = -1L
    }
}

/**
 * GL thread: makes [texture] the renderer's backdrop ([primary]) or video target at [width] x [height]; a null
 * texture takes the target away.
 */
class AttachTextureTask(
    private val primary: Boolean, private val renderer: VideoGlRenderer, private val texture: SurfaceTexture?, private val width: Int, private val height: Int,
) : () -> Unit {
    override fun invoke() {
        val display = renderer.display ?: return
        val old = if (primary) renderer.backdropTarget else renderer.overlayTarget
        try {
            if (texture != null && old != null && old.width >= 0 && oldTexture(old) === texture) {
                old.width = width
                old.height = height
                return
            }
            if (old != null) GlUtil.destroyEglSurface(display, old.eglSurface as EGLSurface)
            val target = texture?.let { RenderTarget(GlUtil.createEglSurface(display, it, C.COLOR_TRANSFER_SDR, false), width, height) }
            targets[target] = texture
            if (primary) renderer.backdropTarget = target else renderer.overlayTarget = target
            renderer.makeCurrent()
        } catch (e: GlUtil.GlException) {
            Log.w("VideoGL", "texture target failed", e)
        }
    }

    private fun oldTexture(target: RenderTarget): SurfaceTexture? = targets[target]

    private companion object {
        /** The texture of each target, to tell a size change from a new texture. */
        val targets = java.util.WeakHashMap<RenderTarget?, SurfaceTexture?>()
    }
}

/**
 * Posted on the next animation frame once the video bounds match the aspect ratio: unless the layout moved on
 * to another item ([generation]) or scale, the frame may show.
 */
class FrameMeasureTask(private val layout: VideoLayout, private val generation: Long, private val scale: PlayerInsets, private val kind: Int) : Runnable {
    override fun run() {
        if (layout.generation != generation || layout.scaleMode !== scale || !layout.started) return
        layout.frameRequested = true
        layout.maybeShowFrame()
    }
}
