/*
 * Resume point for ImageFetcher.fetch. Its fields keep the request, config, cache and bitmap
 * across suspensions. invokeSuspend stores the result, sets label's sign bit and re-enters fetch
 * with this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import android.graphics.Bitmap;

public final class ImageFetchContinuation extends ContinuationImpl {
    public ImageFetcher savedFetcher;
    public ImageLoadRequest request;
    public RequestConfig decoder;
    public ImageCache cache;
    public Bitmap bitmap;
    public Object result;
    public int label;
    public final ImageFetcher fetcher;

    public ImageFetchContinuation(ImageFetcher fetcher, ContinuationImpl continuation) {
        super(continuation);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.fetch(null, 0, this);
    }
}
