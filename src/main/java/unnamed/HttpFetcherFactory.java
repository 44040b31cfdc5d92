/*
 * Gives the image loader an HttpUriFetcher for web URIs, passing both lazy dependencies on without
 * resolving them here.
 */
package unnamed;

import coil.fetch.HttpUriFetcher;
import kotlin.Lazy;
import coil.request.Options;
import coil.fetch.Fetcher;
import android.net.Uri;
import coil.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

/** Creates fetchers for http and https URIs. */
public final class HttpFetcherFactory implements Fetcher.Factory {

  public final Lazy httpClient;
  public final Lazy dataSourceFactory;

  public HttpFetcherFactory(
      Lazy httpClient,
      Lazy dataSourceFactory
  ) {
    this.httpClient =
      httpClient;
    this.dataSourceFactory =
      dataSourceFactory;
  }

  @Override
  public final Fetcher create(
      Object data,
      Options options,
      ImageLoader imageLoader
  ) {
    // data must be a Uri; any other type throws ClassCastException.
    var uri =
      (Uri) data;

    // The scheme match is exact and case-sensitive, so "HTTP" or a null scheme returns null and
    // the loader can try other factories.
    if (!Intrinsics.areEqual(uri.getScheme(), "http")
        && !Intrinsics.areEqual(uri.getScheme(), "https")) {
      return null;
    }

    return
      new HttpUriFetcher(
        uri.toString(),
        options,
        httpClient,
        dataSourceFactory,
        true
      );
  }
}
