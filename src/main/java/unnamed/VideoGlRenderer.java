/*
 * Renders video from a SurfaceTexture with EGL and OpenGL ES 2 on a dedicated VideoGL
 * HandlerThread. Each frame goes to up to two window targets. One is a backdrop that is cropped to
 * its aspect, dimmed and, below API 31, blurred by two shader passes. The other is an overlay that
 * shows the plain frame over a transparent clear. GL work reaches that thread through post and
 * release, captured bitmaps return through the main-thread handler, and the volatile frame ids and
 * presentation times written after each swap are read by isFrameInRange.
 */
package unnamed;

import androidx.media3.common.util.GlProgram;
import androidx.media3.common.util.GlUtil;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.jvm.functions.Function0;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import java.nio.ByteBuffer;

public final class VideoGlRenderer {
    public boolean active;
    public EGLContext context;
    public int blurSize;
    public SurfaceTexture surfaceTexture;
    public GlProgram videoShader;
    public GlProgram blurVerticalProgram;
    public GlProgram blurHorizontalProgram;
    public boolean backdropReady;
    public RenderTarget overlayTarget;
    public boolean presenting;
    public RenderTarget backdropTarget;
    /**
     * captureFrame proceeds only while this equals 1.
     */
    public volatile long captureState;
    public long frameTime;
    /**
     * Set to frameTime after each successful backdrop swap; it is -1 until the first one.
     */
    public volatile long backdropFrameId;
    /**
     * Presentation time of the first backdrop frame, in System.nanoTime units, or -1 until then.
     * With lastBackdropTime it bounds the timestamps that isFrameInRange accepts.
     */
    public volatile long firstBackdropTime;
    public int blurTextureB;
    public int textureId;
    public Surface inputSurface;
    public int blurFramebufferA;
    public int blurFramebufferB;
    public EGLSurface surface;
    public GlProgram backdropProgram;
    /**
     * Taken and cleared by captureFrame, so each request is served at most once.
     */
    public CaptureRequest pendingCapture;
    public EGLDisplay display;
    public volatile long lastBackdropTime;
    public int blurTextureA;
    public final HandlerThread glThread;
    public final Handler glHandler;
    public final Handler mainHandler;
    /**
     * Video width over height, starting at 16:9 (1.7777778). It sets the blur texture height and
     * the backdrop crop.
     */
    public float aspectRatio;
    public final Function2 renderCallback;
    public final Function1 frameScope;
    public volatile boolean stopping;
    /**
     * The uStep uniform for the blur passes, in texture coordinates; drawFrame rewrites it before
     * each pass.
     */
    public final float[] blurStep = new float[2];

    /**
     * Set to identity here; drawFrame uses it to sample the intermediate blur textures.
     */
    public final float[] blurMatrix;

    /**
     * Scratch result of matrix products, overwritten by captureFrame and by drawFrame's crop.
     */
    public final float[] tempMatrix;
    /**
     * Shared scratch space: drawFrame writes the crop into it and captureFrame overwrites it with
     * a vertical flip, so neither can rely on its earlier content.
     */
    public final float[] displayMatrix;

    /**
     * Transform applied to the video texture coordinates; it starts as identity.
     */
    public final float[] baseMatrix;
    public volatile long overlayFrameId;
    public volatile long firstOverlayTime;

    public volatile long lastOverlayTime;

    public VideoGlRenderer(Function2 renderCallback, Function1 frameScope) {
        this.renderCallback = renderCallback;
        this.frameScope = frameScope;
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not running.
        HandlerThread handlerThread = new HandlerThread("VideoGL");
        handlerThread.start();
        this.glThread = handlerThread;
        this.glHandler = new Handler(handlerThread.getLooper());
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.aspectRatio = 1.7777778f;
        float[] blurIdentity = new float[16];
        Matrix.setIdentityM(blurIdentity, 0);
        this.blurMatrix = blurIdentity;
        this.tempMatrix = new float[16];
        float[] displayIdentity = new float[16];
        Matrix.setIdentityM(displayIdentity, 0);
        this.displayMatrix = displayIdentity;
        float[] baseIdentity = new float[16];
        Matrix.setIdentityM(baseIdentity, 0);
        this.baseMatrix = baseIdentity;
        this.overlayFrameId = -1L;
        this.firstOverlayTime = -1L;
        this.lastOverlayTime = -1L;
        this.backdropFrameId = -1L;
        this.firstBackdropTime = -1L;
        this.lastBackdropTime = -1L;
        // Queued at once, so it runs before any later post on the same handler.
        post(new VideoGlTask(14, this));
    }

    /**
     * Attaches the texture as color attachment 0 of a new framebuffer and leaves that framebuffer
     * bound. If the framebuffer is incomplete, it is deleted before GlUtil.checkGlException reports the
     * failure.
     */
    public static int createBlurFramebuffer(int texture) throws GlUtil.GlException {
        int[] framebuffers = new int[1];
        GLES20.glGenFramebuffers(1, framebuffers, 0);
        GlUtil.checkGlError();
        GLES20.glBindFramebuffer(36160, framebuffers[0]);
        GlUtil.checkGlError();
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, texture, 0);
        GlUtil.checkGlError();
        int framebuffer = framebuffers[0];
        if (GLES20.glCheckFramebufferStatus(36160) != 36053) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebuffer}, 0);
            GlUtil.checkGlError();
            GlUtil.checkGlException(false, "Incomplete video blur framebuffer");
        }
        return framebuffer;
    }

    // flags: bit 0 forces the external OES sampler, bit 1 disables the blur pass, bit 2 disables dimming.
    public static GlProgram createBlurShader(VideoGlRenderer renderer, boolean external, int flags) throws GlUtil.GlException {
        // Worked cases from drawFrame: flags 5 give an external sampler with blur, and flags 4
        // give a sampler2D with blur. Flags 2 give no blur but dimming, with the sampler chosen by
        // the external argument.
        if ((flags & 1) != 0) {
            external = true;
        }
        boolean blur = (flags & 2) == 0;
        StringBuilder vertexSource = new StringBuilder("\n                attribute vec4 aPosition;\n                attribute vec4 aTex;\n                varying vec2 vTex;\n                void main() {\n                    gl_Position = aPosition;\n                    vTex = aTex.xy;\n                }\n            ");
        StringBuilder fragmentSource = new StringBuilder();
        if (external) {
            fragmentSource.append("#extension GL_OES_EGL_image_external : require\n");
        }
        fragmentSource.append("\n                precision mediump float;\n                uniform ");
        fragmentSource.append(external ? "samplerExternalOES" : "sampler2D");
        fragmentSource.append(" uTexture;\n                uniform mat4 uMatrix;\n                ");
        fragmentSource.append(blur ? "uniform vec2 uStep;" : "");
        fragmentSource.append("\n                varying vec2 vTex;\n                void main() { ");
        // The blur averages 15 taps from -7 to +7 steps, each clamped to [0, 1] before the matrix
        // is applied. Without blur, the dimmed variant scales RGB by 0.65 and keeps alpha.
        fragmentSource.append(blur ? "\n            vec4 color = vec4(0.0);\n            for (int i = -7; i <= 7; i++) {\n                vec2 uv = clamp(vTex + float(i) * uStep, 0.0, 1.0);\n                color += texture2D(uTexture, (uMatrix * vec4(uv, 0.0, 1.0)).xy);\n            }\n            gl_FragColor = color / 15.0;\n        " : ((flags & 4) != 0 ? 0 : 1) != 0 ? "\n            vec4 color = texture2D(uTexture, (uMatrix * vec4(vTex, 0.0, 1.0)).xy);\n            gl_FragColor = vec4(color.rgb * 0.65, color.a);\n        " : "gl_FragColor = texture2D(uTexture, (uMatrix * vec4(vTex, 0.0, 1.0)).xy);");
        fragmentSource.append(" }\n            ");
        GlProgram shaderProgram = new GlProgram(vertexSource.toString(), fragmentSource.toString());
        // Full-screen quad corners in strip order: bottom-left, bottom-right, top-left, top-right.
        // aTex maps them to texture corners 0 to 1.
        shaderProgram.setBufferAttribute("aPosition", new float[]{-1.0f, -1.0f, 0.0f, 1.0f, 1.0f, -1.0f, 0.0f, 1.0f, -1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f}, 4);
        shaderProgram.setBufferAttribute("aTex", new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f}, 4);
        return shaderProgram;
    }

    public final void captureFrame() throws GlUtil.GlException {
        CaptureRequest captureRequest = this.pendingCapture;
        // All four conditions must hold; otherwise the request stays pending for a later call.
        if (captureRequest != null && this.presenting && !this.stopping && 1 == this.captureState) {
            // Cleared before any GL work, so a failure below drops the request instead of retrying
            // it.
            this.pendingCapture = null;
            int width = captureRequest.width;
            int height = captureRequest.height;
            float[] flipMatrix = this.displayMatrix;
            makeCurrent();
            // Four bytes per RGBA pixel, so a 320 by 180 capture needs 230400 bytes.
            ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
            // Slot 0 holds the texture and slot 1 the framebuffer. Both start at 0, so the cleanup
            // deletes only what was created.
            int[] ids = new int[2];
            try {
                GLES20.glGenTextures(1, ids, 0);
                GlUtil.bindTexture(3553, ids[0], 9728);
                GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, null);
                GLES20.glGenFramebuffers(1, ids, 1);
                GLES20.glBindFramebuffer(36160, ids[1]);
                GLES20.glFramebufferTexture2D(36160, 36064, 3553, ids[0], 0);
                GlUtil.checkGlError();
                GlUtil.checkGlException(GLES20.glCheckFramebufferStatus(36160) == 36053, "Incomplete video capture framebuffer");
                GLES20.glViewport(0, 0, width, height);
                // Flip vertically so the read-back rows match the bitmap's top-down order.
                Matrix.setIdentityM(flipMatrix, 0);
                Matrix.translateM(flipMatrix, 0, 0.0f, 1.0f, 0.0f);
                Matrix.scaleM(flipMatrix, 0, 1.0f, -1.0f, 1.0f);
                // tempMatrix = baseMatrix × flip, so the flip is applied to texture coordinates
                // before the base transform.
                Matrix.multiplyMM(this.tempMatrix, 0, this.baseMatrix, 0, this.displayMatrix, 0);
                GlProgram shaderProgram = this.videoShader;
                shaderProgram.getClass();
                drawShader(shaderProgram, this.textureId, this.tempMatrix, false);
                GLES20.glReadPixels(0, 0, width, height, 6408, 5121, pixels);
                GlUtil.checkGlError();
            } finally {
                GLES20.glBindFramebuffer(36160, 0);
                if (ids[1] != 0) {
                    GLES20.glDeleteFramebuffers(1, ids, 1);
                }
                if (ids[0] != 0) {
                    GLES20.glDeleteTextures(1, ids, 0);
                }
                // Restores the 1 by 1 viewport that makeCurrent sets for the main surface.
                GLES20.glViewport(0, 0, 1, 1);
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(pixels);
            // The bitmap goes to the main thread, while all GL state stays on this thread.
            this.mainHandler.post(new CaptureCallback(this, captureRequest, bitmap, 10));
        }
    }

    public final void releaseBlurResources() throws GlUtil.GlException {
        int framebufferA = this.blurFramebufferA;
        if (framebufferA != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebufferA}, 0);
            GlUtil.checkGlError();
        }
        int framebufferB = this.blurFramebufferB;
        if (framebufferB != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebufferB}, 0);
            GlUtil.checkGlError();
        }
        int textureA = this.blurTextureA;
        if (textureA != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureA}, 0);
            GlUtil.checkGlError();
        }
        int textureB = this.blurTextureB;
        if (textureB != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureB}, 0);
            GlUtil.checkGlError();
        }
        this.blurFramebufferA = 0;
        this.blurFramebufferB = 0;
        this.blurTextureA = 0;
        this.blurTextureB = 0;
        // Zero marks that no blur textures exist, so the next drawFrame below API 31 rebuilds
        // them, because the size it computes is never below 16.
        this.blurSize = 0;
    }

    /**
     * Binds the program, its vertex arrays and its uniforms, then draws the quad. Pass
     * isBlurEnabled only for programs built with blur, because other programs have no uStep and
     * that lookup would fail.
     */
    public final void drawShader(GlProgram shader, int textureId, float[] transformMatrix, boolean isBlurEnabled) throws GlUtil.GlException {
        shader.use();
        // Every sampler uses texture unit 0.
        shader.setSamplerTexIdUniform("uTexture", textureId, 0);
        shader.setFloatsUniform("uMatrix", transformMatrix);
        if (isBlurEnabled) {
            shader.setFloatsUniform("uStep", this.blurStep);
        }
        // Binds the vertex arrays (client-side buffers) and the uniforms; samplerExternalOES binds
        // GL_TEXTURE_EXTERNAL_OES, sampler2D GL_TEXTURE_2D.
        shader.bindAttributesAndUniforms();
        // Draws the four quad vertices as a triangle strip.
        GLES20.glDrawArrays(5, 0, 4);
        GlUtil.checkGlError();
    }

    public final void post(Function0 action) {
        // GL calls depend on the EGL context that is current on the VideoGL thread, so GL work is
        // queued here instead of running on the caller's thread.
        FrameTask frameTask = new FrameTask(this, action, 1);
        this.glHandler.post(frameTask);
    }

    public final void makeCurrent() throws GlUtil.GlException {
        EGLDisplay eglDisplay = this.display;
        eglDisplay.getClass();
        EGLContext eglContext = this.context;
        eglContext.getClass();
        EGLSurface eglSurface = this.surface;
        eglSurface.getClass();
        // Binds the main EGL surface with a 1 by 1 viewport. The getClass calls throw
        // NullPointerException if EGL has not been set up yet.
        GlUtil.focusEglSurface(eglDisplay, eglContext, eglSurface, 1, 1);
    }

    public final boolean isFrameInRange(long frameId, long timestamp) {
        if (this.backdropFrameId != frameId) {
            return false;
        }
        long firstTime = this.firstBackdropTime;
        // Requires a matching frame id and first ≤ timestamp ≤ last. The first time and the id are
        // read again after last, so a change between reads yields false. Example: with first 1000
        // and last 5000, timestamp 3000 gives true, while 6000 gives false, as does any timestamp
        // while first is -1.
        return firstTime >= 0 && timestamp >= firstTime && timestamp <= this.lastBackdropTime && firstTime == this.firstBackdropTime && this.backdropFrameId == frameId;
    }

    public final void release(Function0 action) {
        // Only the first call posts its action; later calls return at once and their actions never
        // run.
        if (this.stopping) {
            return;
        }
        this.stopping = true;
        this.glHandler.post(new FrameTask(this, action, 0));
    }

    public final void releaseSurfaceTexture() throws GlUtil.GlException {
        SurfaceTexture texture = this.surfaceTexture;
        if (texture != null) {
            // The listener is removed before release so that no frame callback reaches a released
            // texture.
            texture.setOnFrameAvailableListener(null);
        }
        Surface surface = this.inputSurface;
        if (surface != null) {
            surface.release();
        }
        SurfaceTexture currentTexture = this.surfaceTexture;
        if (currentTexture != null) {
            currentTexture.release();
        }
        this.inputSurface = null;
        this.surfaceTexture = null;
        int texId = this.textureId;
        if (texId != 0) {
            GLES20.glDeleteTextures(1, new int[]{texId}, 0);
            GlUtil.checkGlError();
        }
        // Zeroing the name keeps a second call from deleting the texture again.
        this.textureId = 0;
    }

    public final void drawFrame() throws GlUtil.GlException {
        RenderTarget backdrop = this.backdropTarget;
        long presentationTime = -1;
        // The backdrop is drawn only when its target exists with a positive size and both
        // backdropReady and presenting are set.
        if (backdrop != null && this.backdropReady && this.presenting && backdrop.width > 0 && backdrop.height > 0) {
            int sourceTexture = this.textureId;
            float[] matrix = this.baseMatrix;
            boolean useBlurPasses = Build.VERSION.SDK_INT < 31;
            // Below API 31 the backdrop is blurred with two separable shader passes.
            if (useBlurPasses) {
                float[] step = this.blurStep;
                makeCurrent();
                // The blur target is 256 wide and 256/aspect high, clamped to 16..512. A 16:9
                // video gives 144, an aspect of 1.0 gives 256, and a 20:1 video gives 12, which is
                // raised to 16.
                int size = RangesKt.coerceIn((int) (256.0f / this.aspectRatio), 16, 512);
                // Textures are rebuilt only when the height changes; releaseBlurResources zeroes
                // blurSize before the rebuild.
                if (this.blurSize != size) {
                    releaseBlurResources();
                    this.blurTextureA = GlUtil.createTexture(256, size, false);
                    this.blurTextureB = GlUtil.createTexture(256, size, false);
                    this.blurFramebufferA = createBlurFramebuffer(this.blurTextureA);
                    this.blurFramebufferB = createBlurFramebuffer(this.blurTextureB);
                    this.blurSize = size;
                }
                // Both programs are created together, so checking one of them is enough.
                if (this.blurHorizontalProgram == null) {
                    this.blurHorizontalProgram = createBlurShader(this, false, 5);
                    this.blurVerticalProgram = createBlurShader(this, false, 4);
                }
                GlUtil.focusFramebufferUsingCurrentContext(this.blurFramebufferA, 256, size);
                // One texel across the 256-wide target, that is 1/256.
                step[0] = 0.00390625f;
                step[1] = 0.0f;
                GlProgram horizontalProgram = this.blurHorizontalProgram;
                horizontalProgram.getClass();
                // The horizontal pass reads the external video texture through baseMatrix into
                // texture A. The vertical pass reads A with the identity matrix into B, and the
                // backdrop then samples B.
                drawShader(horizontalProgram, this.textureId, matrix, true);
                GlUtil.focusFramebufferUsingCurrentContext(this.blurFramebufferB, 256, size);
                step[0] = 0.0f;
                step[1] = 1.0f / size;
                GlProgram verticalProgram = this.blurVerticalProgram;
                verticalProgram.getClass();
                drawShader(verticalProgram, this.blurTextureA, this.blurMatrix, true);
                sourceTexture = this.blurTextureB;
                matrix = this.blurMatrix;
            }
            EGLDisplay eglDisplay = this.display;
            eglDisplay.getClass();
            EGLContext eglContext = this.context;
            eglContext.getClass();
            GlUtil.focusEglSurface(eglDisplay, eglContext, (EGLSurface) backdrop.eglSurface, backdrop.width, backdrop.height);
            float targetAspect = backdrop.width / (float) backdrop.height;
            float videoAspect = this.aspectRatio;
            // The crop scales texture coordinates, so the backdrop samples a centered part of the
            // source that matches its own aspect. For example, a 16:9 video on a square target
            // gives scaleX 0.5625 and offset 0.21875, which shows the middle 56.25% of the width.
            float scaleX = videoAspect > targetAspect ? targetAspect / videoAspect : 1.0f;
            float scaleY = videoAspect < targetAspect ? videoAspect / targetAspect : 1.0f;
            if (scaleX != 1.0f || scaleY != 1.0f) {
                Matrix.setIdentityM(this.displayMatrix, 0);
                Matrix.translateM(this.displayMatrix, 0, (1.0f - scaleX) / 2.0f, (1.0f - scaleY) / 2.0f, 0.0f);
                Matrix.scaleM(this.displayMatrix, 0, scaleX, scaleY, 1.0f);
                // The crop acts on texture coordinates before the source matrix does.
                Matrix.multiplyMM(this.tempMatrix, 0, matrix, 0, this.displayMatrix, 0);
                matrix = this.tempMatrix;
            }
            GlProgram program = this.backdropProgram;
            if (program == null) {
                // From API 31 on, this program samples the external video texture directly; below
                // that, it samples blur texture B as a sampler2D. Both variants dim the image.
                program = createBlurShader(this, !useBlurPasses, 2);
                this.backdropProgram = program;
            }
            drawShader(program, sourceTexture, matrix, false);
            presentationTime = System.nanoTime();
            // The frame is stamped with System.nanoTime just before the swap. A false return from
            // either EGL call goes to GlUtil.checkGlException.
            GlUtil.checkGlException(EGLExt.eglPresentationTimeANDROID(this.display, (EGLSurface) backdrop.eglSurface, presentationTime), "Video backdrop EGL presentation time failed");
            GlUtil.checkGlException(EGL14.eglSwapBuffers(this.display, (EGLSurface) backdrop.eglSurface), "Video EGL swapBuffers failed");
            // Set only while negative, so later frames move just lastBackdropTime and the frame
            // id.
            if (this.firstBackdropTime < 0) {
                this.firstBackdropTime = presentationTime;
            }
            this.lastBackdropTime = presentationTime;
            this.backdropFrameId = this.frameTime;
        }
        RenderTarget overlay = this.overlayTarget;
        if (overlay == null) {
            return;
        }
        if (overlay.width <= 0 || overlay.height <= 0) {
            // A zero or negative size is treated the same as having no overlay.
            overlay = null;
        }
        if (overlay == null) {
            return;
        }
        EGLDisplay eglDisplay = this.display;
        eglDisplay.getClass();
        EGLContext eglContext = this.context;
        eglContext.getClass();
        GlUtil.focusEglSurface(eglDisplay, eglContext, (EGLSurface) overlay.eglSurface, overlay.width, overlay.height);
        // Cleared to transparent black on each call, so when not presenting the overlay shows an
        // empty transparent frame.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(16384);
        if (this.presenting) {
            GlProgram shaderProgram = this.videoShader;
            shaderProgram.getClass();
            drawShader(shaderProgram, this.textureId, this.baseMatrix, false);
            // Reuses the backdrop's timestamp when a backdrop was drawn, so both surfaces carry
            // the same presentation time.
            if (presentationTime < 0) {
                presentationTime = System.nanoTime();
            }
            EGLExt.eglPresentationTimeANDROID(this.display, (EGLSurface) overlay.eglSurface, presentationTime);
            if (this.firstOverlayTime < 0) {
                this.firstOverlayTime = presentationTime;
            }
            this.lastOverlayTime = presentationTime;
            this.overlayFrameId = this.frameTime;
        }
        // Swapped even when nothing was drawn, so the transparent clear reaches the screen.
        GlUtil.checkGlException(EGL14.eglSwapBuffers(this.display, (EGLSurface) overlay.eglSurface), "Video EGL swapBuffers failed");
    }
}
