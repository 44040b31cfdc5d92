/*
 * Shows an ExoPlayer's video and keeps a small cache of still frames by media key, so a returning
 * item can show a thumbnail until real frames arrive. Video draws into a secondary TextureView
 * sized to the scale mode's bounds, with an ImageView on top for the thumbnail. A full-size
 * primary TextureView behind them is shown in portrait state. A VideoGlRenderer feeds the
 * textures, and each reset or detach raises a generation counter so older frames fail the
 * readiness check.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.compose.ui.unit.IntRect;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;
import android.graphics.RenderEffect;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class VideoLayout extends FrameLayout {
    public final TextureView primaryTexture;
    public final TextureView secondaryTexture;
    public final ImageView thumbnail;
    public final FrameLayout container;
    /**
     * Alpha-zero paint shared by both textures; while it is a texture's layer paint, that texture
     * draws nothing, which is how updateLayerPaints hides and reveals them.
     */
    public final Paint layerPaint;

    public PlayerInsets scaleMode;
    public IntRect videoSize;
    public Player player;
    public PositionCache frameCache;
    public String currentKey;
    public float aspectRatio;
    public Function1 frameStartRequest;
    public int frameHeight;
    public Function1 sizeRequest;
    /**
     * Raised by every reset and detach; the renderer must report this same value for a frame to
     * count as ready.
     */
    public long generation;
    public boolean frameShown;
    public boolean started;
    public boolean frameRequested;
    public boolean sizeChanged;
    public boolean layerActive;
    public boolean awaitingFrame;
    public boolean frameTimeValid;
    public boolean thumbnailShown;
    public boolean playerChanged;
    public boolean isPortrait;
    public float cornerRadius;
    public boolean pendingAttach;
    public Surface surface;
    public VideoGlRenderer currentSurface;
    public VideoGlRenderer releasingSurface;
    /**
     * Maps each surface texture handed to the renderer to that renderer.
     */
    public final LinkedHashMap pendingFrames;
    public final VideoLayoutListener playerListener;

    public VideoLayout(Context context) {
        super(context);
        Paint paint = new Paint();
        paint.setAlpha(0);
        this.layerPaint = paint;
        TextureView tv = new TextureView(context);
        tv.setOpaque(false);
        tv.setLayerPaint(paint);
        tv.setVisibility(GONE);
        this.primaryTexture = tv;
        TextureView secondary = new TextureView(context);
        secondary.setOpaque(false);
        secondary.setLayerPaint(paint);
        this.secondaryTexture = secondary;
        ImageView thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.FIT_XY);
        thumb.setVisibility(GONE);
        this.thumbnail = thumb;
        FrameLayout frame = new FrameLayout(context);
        // Child order sets drawing order: the thumbnail draws over the video, and the primary
        // texture, added first, draws behind the whole container.
        frame.addView(secondary, new LayoutParams(-1, -1));
        frame.addView(thumb, new LayoutParams(-1, -1));
        this.container = frame;
        this.scaleMode = new PlayerInsets(null, false, false, 0, 0, 0, 0, 0);
        this.videoSize = IntRect.Companion.getZero();
        this.pendingFrames = new LinkedHashMap();
        this.currentKey = "";
        this.aspectRatio = 16f / 9f;
        this.frameStartRequest = new ValueMapper(4);
        // 144 is 256 divided by the 16:9 default ratio, the same formula that setPlayer uses.
        this.frameHeight = 144;
        this.sizeRequest = new ValueMapper(5);
        this.playerListener = new VideoLayoutListener(this);
        super.addView(tv);
        super.addView(frame);
        tv.setSurfaceTextureListener(new VideoTextureListener(this, true));
        secondary.setSurfaceTextureListener(new VideoTextureListener(this, false));
    }

    public final void setPlayer(ExoPlayer exoPlayer, PositionCache cache, String key, PlayerInsets scale,
                                Function1 frameStartRequest, boolean playerChanged,
                                Function1 sizeRequest, FrameLoader frameLoader) {
        cache.getClass();
        key.getClass();
        Float forcedAspectRatio = scale.aspectRatio;
        frameStartRequest.getClass();
        sizeRequest.getClass();
        frameLoader.getClass();

        Player oldPlayer = player;
        boolean playerOrCacheChanged = (oldPlayer != exoPlayer || frameCache != cache);
        boolean keyChanged = !Intrinsics.areEqual(currentKey, key);
        boolean scaleChanged = !Intrinsics.areEqual(scaleMode, scale);
        boolean playerStateChanged = (this.playerChanged != playerChanged);
        this.playerChanged = playerChanged;
        this.sizeRequest = sizeRequest;
        // The loader registration runs on every call, even when the early return below is taken.
        frameLoader.register(key, new VideoLayoutTask(11, this));
        this.frameStartRequest = frameStartRequest;

        // When only the playerChanged flag differs, just the thumbnail may need a refresh, because
        // that flag decides whether cached frames are shown.
        if (!playerOrCacheChanged && !keyChanged && !scaleChanged) {
            if (!this.frameShown && playerStateChanged) {
                updateThumbnail();
            }
            return;
        }

        // The outgoing frame is saved under the old key before currentKey is replaced.
        if (playerOrCacheChanged || keyChanged) {
            saveFrame(false);
        }

        VideoLayoutListener listener = this.playerListener;
        // Listener removal and surface clearing use this.player, which still holds the old player
        // here; assigning first would detach the new one.
        if (playerOrCacheChanged) {
            Player old = this.player;
            if (old != null) {
                ((ExoPlayer) old).removeListener(listener);
            }
            releaseSurface();
        }

        this.player = exoPlayer;
        this.frameCache = cache;
        this.currentKey = key;

        if (playerOrCacheChanged && exoPlayer != null) {
            ((ExoPlayer) exoPlayer).addListener(listener);
        }

        if (scaleChanged) {
            this.scaleMode = scale;
            // frameRequested is cleared only while no frame is shown, which lets onLayout post a
            // new measure task.
            if (!this.frameShown) {
                this.frameRequested = false;
            }
            requestLayout();
        }

        if (playerOrCacheChanged || keyChanged) {
            Float byKey = cache.aspectRatioFor(key);
            // A ratio forced by the scale mode wins, then a ratio cached for the key, then 16:9.
            float ratio = forcedAspectRatio != null
                    ? forcedAspectRatio
                    : (byKey != null ? byKey : 1.7777778f);
            this.aspectRatio = ratio;

            // The start callback gets the cached ratio only when a player is present and no ratio
            // is forced.
            if (exoPlayer != null && forcedAspectRatio == null && byKey != null) {
                frameStartRequest.invoke(byKey);
            }

            // Height of a 256-wide capture, clamped to 16..512: 16:9 gives 144, 9:16 gives 455,
            // and a ratio of 0.4 would give 640, clamped to 512.
            this.frameHeight = RangesKt.coerceIn((int) (256 / ratio), 16, 512);

            resetState();

            // With no player the renderer is released; with a player, a renderer is built only if
            // none exists, because resetState has already restarted an existing one.
            if (exoPlayer == null) {
                detachSurfaces();
            } else if (this.currentSurface == null) {
                attachSurfaces();
            }
        }

        if (!this.frameShown) {
            updateThumbnail();
        }
    }

    public final void saveFrame(boolean force) {
        // A frame is saved only when it is shown, passes the readiness check and has a non-empty
        // key to store it under.
        if (!this.frameShown || !isFrameReady(false) || this.currentKey.length() == 0) {
            return;
        }
        // Once a thumbnail for a ready player is on screen, only a forced save replaces its frame.
        if (this.thumbnailShown && !force) {
            return;
        }
        int maxDim = 256;
        int height = this.frameHeight;
        // Captured 256 wide and frameHeight tall, so the bitmap keeps the current aspect ratio.
        Bitmap bmp = this.secondaryTexture.getBitmap(maxDim, height);
        if (bmp == null) {
            return;
        }
        PositionCache cache = this.frameCache;
        if (cache != null) {
            String key = this.currentKey;
            float ratio = this.aspectRatio;
            key.getClass();
            LinkedHashMap map = (LinkedHashMap) cache.frames;
            map.put(key, new CachedFrame(bmp, ratio));
            // Keeps at most three frames: after each insert beyond that, it removes the entry the
            // map's iterator yields first.
            if (map.size() > 3) {
                Iterator it = map.entrySet().iterator();
                it.next();
                it.remove();
            }
        }
    }

    public final void releaseSurface() {
        Surface surf = this.surface;
        if (surf != null) {
            Player p = this.player;
            if (p != null) {
                ExoPlayer exo = (ExoPlayer) p;
                exo.clearVideoSurface(surf);
            }
        }
        this.surface = null;
    }

    public final boolean isFrameReady(boolean requireTimestamp) {
        VideoGlRenderer renderer = this.currentSurface;
        if (renderer == null) {
            return false;
        }
        SurfaceTexture texture = this.secondaryTexture.getSurfaceTexture();
        if (texture == null) {
            return false;
        }
        long timestamp = texture.getTimestamp();
        TextureView texView = this.secondaryTexture;
        // The texture's timestamp must fall inside the renderer's overlay window for the current
        // generation. With requireTimestamp set, the renderer's isFrameInRange must also accept
        // it.
        return texView.isAvailable()
                && renderer.overlayFrameId == this.generation
                && renderer.firstOverlayTime >= 0
                && timestamp >= renderer.firstOverlayTime
                && timestamp <= renderer.lastOverlayTime
                && (!requireTimestamp || renderer.isFrameInRange(this.generation, timestamp));
    }

    public final void maybeShowFrame() {
        boolean shouldCheckTimestamp;
        // Nothing is shown until both started and frameRequested are set.
        if (!this.started || !this.frameRequested) {
            return;
        }

        Player currentPlayer = this.player;
        MediaItem mediaItem = currentPlayer != null ? ((ExoPlayer) currentPlayer).getCurrentMediaItem() : null;
        String currentKey = mediaItem != null ? (String) mediaItem.mediaId : null;
        // If the player has moved to a different media id, or no surface is set, this view is not
        // updated.
        if (!Intrinsics.areEqual(currentKey, this.currentKey) || this.surface == null) {
            return;
        }

        // In portrait state while the layer is still inactive, the method waits for sizeChanged
        // and then applies the stricter timestamp check.
        shouldCheckTimestamp = !this.layerActive && this.isPortrait;
        if (shouldCheckTimestamp && !this.sizeChanged) {
            return;
        }

        if (!isFrameReady(shouldCheckTimestamp)) {
            return;
        }

        if (!this.layerActive) {
            this.frameShown = true;
            updateLayerPaints();
        }

        boolean cachePlayerReady = this.player != null
                && Intrinsics.areEqual(this.frameCache != null ? this.frameCache.isPlayerReady(this.player) : null, Boolean.TRUE);

        // While awaitingFrame is set, the method waits until the texture shows exactly the
        // renderer's last overlay frame. It then saves that frame by force and refreshes the
        // thumbnail.
        if (this.awaitingFrame) {
            if (!this.frameTimeValid) {
                return;
            }
            SurfaceTexture texture = this.secondaryTexture.getSurfaceTexture();
            boolean frameUpToDate = Intrinsics.areEqual(
                    texture != null ? texture.getTimestamp() : null,
                    this.currentSurface != null
                            ? this.currentSurface.lastOverlayTime
                            : null);
            if (!frameUpToDate) {
                return;
            }
            saveFrame(true);
            this.awaitingFrame = false;
            updateThumbnail();
        } else if (cachePlayerReady) {
            // A frame is saved only if none is cached for this key yet; otherwise the cached one
            // stays.
            if (this.frameCache == null || this.frameCache.frameFor(this.currentKey) == null) {
                saveFrame(false);
            }
            updateThumbnail();
        } else {
            // Without a ready player the thumbnail is hidden and only the video shows.
            this.thumbnail.setVisibility(GONE);
        }
    }

    public final void updateLayerPaints() {
        // If no frame is shown, both textures stay hidden. A shown frame reveals the secondary
        // texture, but in portrait state only after sizeChanged, which also reveals the primary.
        // Portrait without sizeChanged keeps both hidden.
        boolean active = this.frameShown && (!this.isPortrait || this.sizeChanged);
        this.layerActive = active;
        Paint portraitLayer = active ? null : this.layerPaint;
        this.secondaryTexture.setLayerPaint(portraitLayer);
        Paint rootLayer = (!active || !this.isPortrait) ? this.layerPaint : null;
        this.primaryTexture.setLayerPaint(rootLayer);
        this.sizeRequest.invoke(active);
    }

    public final void resetState() {
        releaseSurface();
        // A new generation, so frames captured before this reset no longer count as ready.
        this.generation++;
        this.frameShown = false;
        this.started = false;
        this.frameRequested = false;
        this.sizeChanged = false;
        updateLayerPaints();
        this.awaitingFrame = false;
        this.frameTimeValid = false;
        this.thumbnailShown = false;
        if (this.isPortrait) {
            VideoGlRenderer r = this.currentSurface;
            if (r != null) {
                r.post(new ApplyStateAction(r, this.aspectRatio, false));
            }
        }
        VideoGlRenderer r = this.currentSurface;
        if (r != null) {
            long gen = this.generation;
            // The renderer gets the new generation both as captureState and inside the posted
            // command.
            r.captureState = gen;
            r.post(new RendererCommand(2, gen, r));
        }
    }

    public final void updateThumbnail() {
        Bitmap bitmap = null;
        Player currentPlayer = this.player;
        boolean cachePlayerReady = currentPlayer != null && Intrinsics.areEqual(this.frameCache != null ? this.frameCache.isPlayerReady(currentPlayer) : null, Boolean.TRUE);
        // Cached frames are considered only when playerChanged is off or the cache reports this
        // player ready.
        if (!this.playerChanged || cachePlayerReady) {
            Float staticRatio = this.scaleMode.aspectRatio;
            PositionCache cache = this.frameCache;
            Float dynamicRatio = cache != null ? cache.aspectRatioFor(this.currentKey) : null;
            // The cached frame is used only when the forced ratio and the cached ratio are both
            // absent, or both present and equal. With no forced ratio and a cached 0.5625, no
            // thumbnail is shown.
            boolean ratioMatch = staticRatio == null
                    ? (dynamicRatio == null)
                    : (dynamicRatio != null && staticRatio.floatValue() == dynamicRatio.floatValue());
            if (ratioMatch && this.frameCache != null) {
                bitmap = this.frameCache.frameFor(this.currentKey);
            }
        }
        this.thumbnail.setImageBitmap(bitmap);
        this.thumbnail.setVisibility(bitmap != null ? VISIBLE : GONE);
        // A thumbnail shown before the player is ready leaves thumbnailShown false, so saveFrame
        // can still replace it.
        this.thumbnailShown = bitmap != null && cachePlayerReady;
    }

    public final void attachSurfaces() {
        // A renderer is built only when the view is attached to a window, has a player, and has no
        // current renderer and none still releasing.
        if (!isAttachedToWindow() || this.player == null || this.currentSurface != null
                || this.releasingSurface != null) {
            if (this.currentSurface == null
                    && this.releasingSurface != null
                    && this.player != null
                    && isAttachedToWindow()) {
                // If the only obstacle is a renderer that is still releasing, pendingAttach
                // records that an attach is still wanted.
                this.pendingAttach = true;
            }
            return;
        }

        // The callbacks reach the renderer through this reference, which is filled right after
        // construction because the callbacks must exist first.
        Ref.ObjectRef envRef = new Ref.ObjectRef();
        VideoGlRenderer renderer = new VideoGlRenderer(
                new RendererCallback(this, 7, envRef),
                new FrameCallback(this, 13, envRef));
        envRef.element = renderer;
        this.currentSurface = renderer;

        // Textures that are already available are handed to the new renderer now, the primary one
        // only in portrait state.
        if (this.isPortrait && this.primaryTexture.isAvailable()) {
            SurfaceTexture st = this.primaryTexture.getSurfaceTexture();
            st.getClass();
            requestFrame(true, st, this.primaryTexture.getWidth(), this.primaryTexture.getHeight());
        }
        if (this.secondaryTexture.isAvailable()) {
            SurfaceTexture st = this.secondaryTexture.getSurfaceTexture();
            st.getClass();
            requestFrame(false, st, this.secondaryTexture.getWidth(), this.secondaryTexture.getHeight());
        }

        resetState();
    }

    public final void detachSurfaces() {
        releaseSurface();
        this.generation++;
        this.frameShown = false;
        this.sizeChanged = false;
        updateLayerPaints();
        this.awaitingFrame = false;
        this.frameTimeValid = false;
        this.pendingAttach = false;
        VideoGlRenderer renderer = this.currentSurface;
        this.currentSurface = null;
        if (renderer != null) {
            // Stays in releasingSurface while release runs, and attachSurfaces will not build a
            // new renderer while it is set.
            this.releasingSurface = renderer;
            renderer.release(new VideoLayoutTask(13, this));
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachSurfaces();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Saved first, because detachSurfaces clears frameShown and raises the generation, after
        // which saveFrame would return without saving.
        saveFrame(false);
        detachSurfaces();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        IntRect size = this.videoSize;
        // The container, with the video and thumbnail, gets the bounds computed in onMeasure,
        // while the primary texture fills the whole view.
        this.container.layout(size.getLeft(), size.getTop(), size.getRight(), size.getBottom());
        this.primaryTexture.layout(0, 0, getWidth(), getHeight());

        boolean portraitShouldUpdate = false;
        // Portrait state here means insets are enabled, the view has a size, and the video bounds
        // differ from it in width or height.
        if (this.scaleMode.insetsEnabled
                && getWidth() > 0
                && getHeight() > 0
                && (size.getWidth() != getWidth() || size.getHeight() != getHeight())) {
            portraitShouldUpdate = true;
        }

        boolean changedPortrait = (this.isPortrait != portraitShouldUpdate);
        if (changedPortrait) {
            this.isPortrait = portraitShouldUpdate;
            this.sizeChanged = false;
            updateLayerPaints();
            this.primaryTexture.setVisibility(portraitShouldUpdate ? VISIBLE : GONE);
            if (this.started) {
                VideoGlRenderer renderer = this.currentSurface;
                if (renderer != null) {
                    renderer.post(new ApplyStateAction(renderer, this.aspectRatio, portraitShouldUpdate));
                }
            }
        }

        if (this.isPortrait && Build.VERSION.SDK_INT >= 31) {
            // On API 31 and later the primary texture gets a blur of 24 dp, rebuilt only when the
            // pixel radius changes, e.g. 48 px at density 2.
            float r = getResources().getDisplayMetrics().density * 24.0f;
            if (r != this.cornerRadius) {
                this.cornerRadius = r;
                TextureView tex = this.primaryTexture;
                Shader.TileMode mode = Shader.TileMode.CLAMP;
                tex.setRenderEffect(RenderEffect.createBlurEffect(r, r, mode));
            }
        }

        // Leaving portrait state removes the sizeChanged gate in maybeShowFrame, so a waiting
        // frame may show now.
        if (changedPortrait && !portraitShouldUpdate) {
            maybeShowFrame();
        }

        // A measure task is posted on the next animation frame only if frameRequested is clear,
        // playback has started, a forced ratio equals aspectRatio and the bounds are non-empty.
        // With no forced ratio, the boxed comparison never matches.
        if (!this.frameRequested && this.started
                && Intrinsics.areEqual(this.scaleMode.aspectRatio, this.aspectRatio)
                && size.getWidth() > 0 && size.getHeight() > 0) {
            long gen = this.generation;
            PlayerInsets scale = this.scaleMode;
            postOnAnimation(new FrameMeasureTask(this, gen, scale, 0));
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize with 0 gives the parent's size only for an exact spec and 0 otherwise, so
        // this view needs an exact size to show anything.
        int width = View.resolveSize(0, widthMeasureSpec);
        int height = View.resolveSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        // The scale mode turns the measured size into the video bounds that onLayout later gives
        // the container.
        IntRect size = this.scaleMode.computeBounds(width, height);
        this.videoSize = size;

        int containerWidth = View.MeasureSpec.makeMeasureSpec(size.getWidth(), View.MeasureSpec.EXACTLY);
        int containerHeight = View.MeasureSpec.makeMeasureSpec(size.getHeight(), View.MeasureSpec.EXACTLY);
        this.container.measure(containerWidth, containerHeight);

        int texWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int texHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        this.primaryTexture.measure(texWidth, texHeight);
    }

    public final void requestFrame(boolean recordChange, SurfaceTexture surfaceTexture, int width, int height) {
        VideoGlRenderer renderer = this.currentSurface;
        if (renderer == null) {
            return;
        }
        this.pendingFrames.put(surfaceTexture, renderer);
        renderer.post(new AttachTextureTask(recordChange, renderer, surfaceTexture, width, height));
    }
}
