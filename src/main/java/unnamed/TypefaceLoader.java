/*
 * Resolves font requests to LoadFailure results, first applying the interceptor's weight
 * adjustment, and keeps cacheable results in a shared LRU cache. Cache reads and writes run under
 * the cache's lock, but the typeface is built outside it. Two threads may therefore build the same
 * font, and the second write is then skipped.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceLoader implements FontLoaderSource {
    public final FontResolveInterceptor settings;
    public final FontCache fontCache;
    public final PlayerConfig loader;

    public TypefaceLoader(EmptyMarker emptyMarker, FontResolveInterceptor fontResolveInterceptor) {
        FontCache fontCache = FontCacheHolder.INSTANCE;
        DropExceptionHandler exceptionHandler = FontDefaults.INSTANCE;
        EmptyContext emptyContext = DispatcherProvider.INSTANCE;
        exceptionHandler.getClass();
        CoroutineScopes.createScope(KotlinUtils.plus(exceptionHandler, emptyContext).plus(IoDispatcher.INSTANCE).plus(new ErrorHandler(null)));
        PlayerConfig playerConfig = new PlayerConfig(21);
        this.settings = fontResolveInterceptor;
        this.fontCache = fontCache;
        this.loader = playerConfig;
        new FontRefresher(15, this);
    }

    public final LoadFailure fetchTypeface(FontRequest fontRequest) {
        FontCache fontCache = this.fontCache;
        synchronized (fontCache.lock) {
            // A cached result is returned only if it is cacheable. A non-cacheable one is evicted
            // and the font is built again.
            LoadFailure loadFailure = (LoadFailure) ((LruCache) fontCache.memory).get(fontRequest);
            if (loadFailure != null) {
                if (loadFailure.cacheable) {
                    return loadFailure;
                }
                ((LruCache) fontCache.memory).remove(fontRequest);
            }
        }
        LoadFailure loadFailure2;
        try {
            FontFamilyKey fontFamilyKey = fontRequest.family;
            BitmapPool bitmapPool = (BitmapPool) this.loader.pool;
            int i = fontRequest.style;
            FontWeight fontWeight = fontRequest.weight;
            loadFailure2 = null;
            // A null family or a ResourceFontSource builds a typeface from weight and style, and
            // uses the API 24 path only when sdkInt is exactly 24. A FileFontSource is loaded
            // through the pool. Any other family type leaves the result null.
            if (fontFamilyKey != null && !(fontFamilyKey instanceof ResourceFontSource)) {
                if (fontFamilyKey instanceof FileFontSource) {
                    loadFailure2 = new LoadFailure(bitmapPool.loadTypeface((FileFontSource) fontFamilyKey, fontWeight, i));
                }
            } else {
                Typeface typeface;
                if (bitmapPool.sdkInt == 24) {
                    typeface = BitmapPool.buildTypefaceApi24(null, fontWeight, i);
                } else {
                    typeface = BitmapPool.buildTypefaceLegacy(null, fontWeight, i);
                }
                loadFailure2 = new LoadFailure(typeface);
            }
            // This throw, like any other failure in this block, is caught below and rethrown as an
            // IllegalStateException with the same message.
            if (loadFailure2 == null) {
                throw new IllegalStateException("Could not load font");
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not load font", e);
        }
        // Only results marked cacheable are stored, and an entry added meanwhile is kept.
        synchronized (fontCache.lock) {
            if (((LruCache) fontCache.memory).get(fontRequest) == null && loadFailure2.cacheable) {
                ((LruCache) fontCache.memory).put(fontRequest, loadFailure2);
            }
        }
        return loadFailure2;
    }

    public final LoadFailure load(FontFamilyKey font, FontWeight weight, int style, int variationSettings) {
        int i = this.settings.weightAdjustment;
        // Zero and Integer.MAX_VALUE both mean no adjustment. Otherwise the sum goes through
        // MathUtils.clamp with bounds 1 and 1000; for example, weight 400 with an adjustment of
        // 300 becomes 700.
        if (i != 0 && i != Integer.MAX_VALUE) {
            weight = new FontWeight(MathUtils.clamp(weight.value + i, 1, 1000));
        }
        return fetchTypeface(new FontRequest(font, weight, style, variationSettings, null));
    }
}
