/*
 * Immutable settings for one load request: source data, bitmap config, scaling, decoder, headers,
 * cache policies, drawables, size resolution and a listener. equals compares the same fields that
 * hashCode folds in, so instances can act as map keys. newBuilder starts a RequestConfigBuilder
 * from an existing config.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Arrays;

public final class RequestConfig {

    public final Context context;
    public final Object data;
    public final SourceRef sourceRef;
    public final String key;
    /**
     * Compared by reference in equals, as are scaleType, the three cache policies and precision,
     * which are enum-like values.
     */
    public final Bitmap.Config bitmapConfig;
    public final ScaleType scaleType;
    public final Decoder decoder;
    public final Headers headers;
    public final TransformPolicy transformPolicy;
    /**
     * primaryEnabled and secondaryEnabled take part in both equals and the hash.
     */
    public final boolean primaryEnabled;
    public final boolean secondaryEnabled;

    /**
     * Three cache policies are kept as separate fields and compared one by one.
     */
    public final CachePolicy firstCachePolicy;
    public final CachePolicy secondCachePolicy;
    public final CachePolicy thirdCachePolicy;
    /**
     * Four optional drawable references; each may be null and hashes as 0 when it is.
     */
    public final DrawableRef firstDrawableRef;
    public final DrawableRef secondDrawableRef;
    public final DrawableRef thirdDrawableRef;
    public final DrawableRef fourthDrawableRef;
    public final SerializationHelper serializationHelper;
    public final Parameters parameters;
    public final Precision precision;
    public final SizeResolver sizeResolver;
    public final Tags tags;
    public final Listener listener;

    /**
     * Stores each argument as given, without checks or defaults, so the caller decides which
     * fields may be null.
     */
    public RequestConfig(Context context, Object data, SourceRef sourceRef, String key, Bitmap.Config bitmapConfig, ScaleType scaleType, Decoder decoder, Headers headers, TransformPolicy transformPolicy, boolean primaryEnabled, boolean secondaryEnabled, CachePolicy firstCachePolicy, CachePolicy secondCachePolicy, CachePolicy thirdCachePolicy, DrawableRef firstDrawableRef, DrawableRef secondDrawableRef, DrawableRef thirdDrawableRef, DrawableRef fourthDrawableRef, SerializationHelper serializationHelper, Parameters parameters, Precision precision, SizeResolver sizeResolver, Tags tags, Listener listener) {
        this.context = context;
        this.data = data;
        this.sourceRef = sourceRef;
        this.key = key;
        this.bitmapConfig = bitmapConfig;
        this.scaleType = scaleType;
        this.decoder = decoder;
        this.headers = headers;
        this.transformPolicy = transformPolicy;
        this.primaryEnabled = primaryEnabled;
        this.secondaryEnabled = secondaryEnabled;
        this.firstCachePolicy = firstCachePolicy;
        this.secondCachePolicy = secondCachePolicy;
        this.thirdCachePolicy = thirdCachePolicy;
        this.firstDrawableRef = firstDrawableRef;
        this.secondDrawableRef = secondDrawableRef;
        this.thirdDrawableRef = thirdDrawableRef;
        this.fourthDrawableRef = fourthDrawableRef;
        this.serializationHelper = serializationHelper;
        this.parameters = parameters;
        this.precision = precision;
        this.sizeResolver = sizeResolver;
        this.tags = tags;
        this.listener = listener;
    }

    /**
     * The builder receives the whole config plus its context, read up front.
     */
    public static RequestConfigBuilder newBuilder(RequestConfig requestConfig) {
        Context context = requestConfig.context;
        return new RequestConfigBuilder(requestConfig, context);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestConfig)) {
            return false;
        }
        RequestConfig requestConfig = (RequestConfig) obj;
        // data is compared with its own equals, so a null data on this side throws. The checks are
        // ordered cheapest-first and return false at the first mismatch.
        if (!Equality.areEqual(this.context, requestConfig.context) || !this.data.equals(requestConfig.data) || !Equality.areEqual(this.sourceRef, requestConfig.sourceRef) || !Equality.areEqual(this.key, requestConfig.key) || this.bitmapConfig != requestConfig.bitmapConfig || this.scaleType != requestConfig.scaleType) {
            return false;
        }
        EmptyPages emptyPages = EmptyPages.INSTANCE;
        // The left-most term compares EmptyPages.INSTANCE with itself, so the result depends only
        // on the remaining field comparisons. transformPolicy, parameters, sizeResolver and tags
        // use their own equals.
        return emptyPages.equals(emptyPages) && Equality.areEqual(this.decoder, requestConfig.decoder) && Equality.areEqual(this.headers, requestConfig.headers) && this.transformPolicy.equals(requestConfig.transformPolicy) && this.primaryEnabled == requestConfig.primaryEnabled && this.secondaryEnabled == requestConfig.secondaryEnabled && this.firstCachePolicy == requestConfig.firstCachePolicy && this.secondCachePolicy == requestConfig.secondCachePolicy && this.thirdCachePolicy == requestConfig.thirdCachePolicy && Equality.areEqual(this.firstDrawableRef, requestConfig.firstDrawableRef) && Equality.areEqual(this.secondDrawableRef, requestConfig.secondDrawableRef) && Equality.areEqual(this.thirdDrawableRef, requestConfig.thirdDrawableRef) && Equality.areEqual(this.fourthDrawableRef, requestConfig.fourthDrawableRef) && Equality.areEqual(this.serializationHelper, requestConfig.serializationHelper) && this.parameters.equals(requestConfig.parameters) && this.precision == requestConfig.precision && this.sizeResolver.equals(requestConfig.sizeResolver) && this.tags.equals(requestConfig.tags) && Equality.areEqual(this.listener, requestConfig.listener);
    }

    @Override
    public final int hashCode() {
        // Only sourceRef, key, the drawable refs, serializationHelper and listener get null checks
        // in this hash. Every other field is dereferenced,
        // so a null one throws here even where equals would accept it.
        int hashCode = this.context.hashCode() * 31;
        hashCode = (this.data.hashCode() + hashCode) * 31;
        SourceRef sourceRef = this.sourceRef;
        // Multiplying by 29791, which is 31 cubed, is the same as three successive ×31 steps that
        // each add 0.
        hashCode = (hashCode + (sourceRef != null ? sourceRef.hashCode() : 0)) * 29791;
        String str = this.key;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        // 961 is 31 squared, giving two ×31 steps with no added term.
        hashCode = (this.bitmapConfig.hashCode() + hashCode) * 961;
        hashCode = ((this.scaleType.hashCode() + hashCode) * 29791 + 1) * 31;
        // The decoder contributes only through its declared class.
        hashCode = ((Decoder.class.hashCode() + hashCode) * 31 + Arrays.hashCode(this.headers.values)) * 31;
        // Only transformPolicy.value feeds the hash, so configs whose transform policies are equal
        // must also have equal value fields for hashing to stay consistent with equals.
        hashCode = HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine((this.transformPolicy.value.hashCode() + hashCode) * 31, 31, true), 31, this.primaryEnabled), 31, this.secondaryEnabled), 31, true);
        hashCode = (this.firstCachePolicy.hashCode() + hashCode) * 31;
        hashCode = (this.secondCachePolicy.hashCode() + hashCode) * 31;
        hashCode = (this.thirdCachePolicy.hashCode() + hashCode) * 31;
        hashCode = ((this.firstDrawableRef != null ? this.firstDrawableRef.hashCode() : 0) + hashCode) * 31;
        hashCode = ((this.secondDrawableRef != null ? this.secondDrawableRef.hashCode() : 0) + hashCode) * 31;
        hashCode = ((this.thirdDrawableRef != null ? this.thirdDrawableRef.hashCode() : 0) + hashCode) * 31;
        hashCode = ((this.fourthDrawableRef != null ? this.fourthDrawableRef.hashCode() : 0) + hashCode) * 31;
        hashCode = ((this.serializationHelper != null ? this.serializationHelper.hashCode() : 0) + hashCode) * 31;
        hashCode = (this.parameters.hashCode() + hashCode) * 31;
        hashCode = (this.precision.hashCode() + hashCode) * 31;
        // Only sizeResolver.value is hashed, so the same consistency rule holds for size
        // resolvers.
        hashCode = (this.sizeResolver.value.hashCode() + hashCode) * -1807454463;
        hashCode = (this.tags.hashCode() + hashCode) * 31;
        return (this.listener != null ? this.listener.hashCode() : 0) + hashCode;
    }
}
