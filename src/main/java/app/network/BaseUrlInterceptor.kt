/*
 * Rewrites each request's base URL to one stored in shared preferences. The stored value replaces
 * everything before "/user/v2/". A request passes through unchanged if there is no stored value,
 * no "api" in the URL, or no such marker.
 */
package app.network

import app.logging.LogManager
import app.logging.Logger
import app.navigation.SharedPrefWrapper
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor(
    private val sharedPrefWrapper: SharedPrefWrapper
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var newRequest = chain.request()
        // A missing key returns before anything is logged.
        val currentBaseUrl =
            sharedPrefWrapper.getString(CURRENT_BASE_API_URL_KEY) ?: return chain.proceed(
                newRequest
            )
        val builder = newRequest.newBuilder()


        val oldFullUrl = newRequest.url.toString()
        Logger.log(LogManager, "Old full url: $oldFullUrl")

        // The check is case-insensitive and covers the whole URL, host included.
        if (oldFullUrl.contains("api", ignoreCase = true).not()) {
            return chain.proceed(newRequest)
        }

        val splitBaseUrl = "/user/v2/"
        val existingBaseUrl = oldFullUrl.indexOf(splitBaseUrl).takeIf { it != -1 }?.let {
            oldFullUrl.substring(0, it)
        }
            ?: return chain.proceed(newRequest)

        Logger.log(LogManager, "Current base url: $existingBaseUrl")

        // replace swaps every occurrence of the prefix, not only the leading one.
        val newFullUrl = oldFullUrl.replace(existingBaseUrl, currentBaseUrl)
        Logger.log(LogManager, "New full url: $newFullUrl")
        newRequest = builder.url(newFullUrl).build()

        return chain.proceed(newRequest)
    }

    companion object {
        private const val CURRENT_BASE_API_URL_KEY = "CURRENT_BASE_API_URL_KEY"
    }
}
