package unnamed

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.util.Log
import android.view.Surface
import androidx.media3.common.util.GlUtil

// The tasks VideoGlRenderer posts to its "VideoGL" thread and back to the main thread, and the
// values they carry (the first commit names them but holds none of them).

/** An EGL window surface the renderer draws into, with its size in pixels. */
class RenderTarget(@JvmField val eglSurface: Any, @JvmField var width: Int, @JvmField var height: Int)

/** A pending frame capture: the frame is read back at width x height and handed to [callback] on the main thread. */
class CaptureRequest(@JvmField val width: Int, @JvmField val height: Int, @JvmField val callback: (Bitmap) -> Unit)

/** Kind 10: delivers a captured frame on the main thread, unless the renderer is being released. */
class CaptureCallback(
    private val renderer: VideoGlRenderer,
    private val request: CaptureRequest,
    private val bitmap: Bitmap,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (renderer.stopping) bitmap.recycle() else request.callback(bitmap)
    }
}

/**
 * Runs on the GL thread. Kind 1 runs a posted action unless the renderer is stopping; kind 0 is the
 * release: every GL and EGL object goes, the thread quits, and the action runs on the main thread.
 */
class FrameTask(private val renderer: VideoGlRenderer, private val action: () -> Any?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            if (!renderer.stopping) runGl { action() }
            return
        }
        val display = renderer.display
        runGl {
            if (display != null && renderer.context != null && renderer.surface != null) renderer.makeCurrent()
            renderer.releaseBlurResources()
            renderer.releaseSurfaceTexture()
        }
        runGl {
            if (display != null) {
                for (target in listOfNotNull(renderer.overlayTarget, renderer.backdropTarget)) {
                    GlUtil.destroyEglSurface(display, target.eglSurface as android.opengl.EGLSurface)
                }
                GlUtil.destroyEglSurface(display, renderer.surface)
                GlUtil.destroyEglContext(display, renderer.context)
            }
        }
        renderer.overlayTarget = null
        renderer.backdropTarget = null
        renderer.surface = null
        renderer.context = null
        renderer.display = null
        renderer.active = false
        renderer.glThread.quitSafely()
        renderer.mainHandler.post { action() }
    }
}

/**
 * Kind 14, posted by the VideoGlRenderer constructor: sets up EGL on the GL thread (a 1x1 placeholder
 * surface keeps the context current), the external texture the player decodes into and the Surface
 * over it, and the video program; then hands the Surface to renderCallback on the main thread. Each
 * new frame is drawn to the targets, a pending capture is served, and frameScope hears of it.
 */
class VideoGlTask(private val kind: Int, private val renderer: VideoGlRenderer) : () -> Unit {
    override fun invoke() {
        val r = renderer
        runGl {
            val display = GlUtil.getDefaultEglDisplay()
            r.display = display
            val context = GlUtil.createEglContext(display)
            r.context = context
            r.surface = GlUtil.createFocusedPlaceholderEglSurface(context, display)
            r.textureId = GlUtil.createExternalTexture()
            val texture = SurfaceTexture(r.textureId)
            r.surfaceTexture = texture
            // Sampled as the external OES texture, drawn unblurred and undimmed.
            r.videoShader = VideoGlRenderer.createBlurShader(r, true, 6)
            val input = Surface(texture)
            r.inputSurface = input
            r.active = true
            texture.setOnFrameAvailableListener({ onFrame(it) }, r.glHandler)
            r.mainHandler.post { if (!r.stopping) r.renderCallback.invoke(r, input) }
        }
    }

    private fun onFrame(texture: SurfaceTexture) {
        val r = renderer
        if (r.stopping || texture !== r.surfaceTexture) return
        runGl {
            r.makeCurrent()
            texture.updateTexImage()
            texture.getTransformMatrix(r.baseMatrix)
            r.presenting = true
            r.drawFrame()
            r.captureFrame()
            val timestamp = texture.timestamp
            r.mainHandler.post { if (!r.stopping) r.frameScope.invoke(timestamp) }
        }
    }
}

/** GL failures on the render thread are logged; the next frame tries again. */
private inline fun runGl(block: () -> Unit) {
    try {
        block()
    } catch (e: GlUtil.GlException) {
        Log.w("VideoGL", "GL error " + EGL14.eglGetError(), e)
    } catch (e: RuntimeException) {
        Log.w("VideoGL", "GL failure", e)
    }
}
