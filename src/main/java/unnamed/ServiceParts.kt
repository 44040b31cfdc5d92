package unnamed

import retrofit2.Converter

/**
 * The converter factory ServiceLocator tries before the JSON one. The tree holds none of its
 * conversions, so it offers none and every type falls through to the JSON converter.
 */
class ApiConverterFactory : Converter.Factory()

/** Login checks made through the API service (ServiceLocator.authChecker). */
class LoginChecker(val api: ApiService2)

/** Feed requests made through the API service (ServiceLocator.feedRepository). */
class FeedRepository(val api: ApiService2)

/** Account requests made through the API service (ServiceLocator.accountRepository). */
class AccountRepository(val api: ApiService2)
