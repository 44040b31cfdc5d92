package unnamed;

import android.net.Uri;

/** Creates fetchers for http and https URIs. */
public final class HttpFetcherFactory implements FetcherFactory {

  public final LazyRef httpClient;
  public final LazyRef dataSourceFactory;

  public HttpFetcherFactory(
      LazyRef httpClient,
      LazyRef dataSourceFactory
  ) {
    this.httpClient =
      httpClient;
    this.dataSourceFactory =
      dataSourceFactory;
  }

  @Override
  public final Fetcher createFetcher(
      Object data,
      FetchOptions options
  ) {
    // data must be a Uri, or the cast throws.
    var uri =
      (Uri) data;

    // Only the exact schemes "http" and "https" pass; any other scheme returns null.
    if (!Equality.areEqual(uri.getScheme(), "http")
        && !Equality.areEqual(uri.getScheme(), "https")) {
      return null;
    }

    return
      new HttpFetcher(
        uri.toString(),
        options,
        httpClient,
        dataSourceFactory
      );
  }
}
