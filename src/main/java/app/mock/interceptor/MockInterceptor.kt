/*
 * Rewrites outgoing request URLs by looking up the request's encoded path in a lazily built route
 * resolver. When the path maps to a new URL, the replacement is logged and set on a copy of the
 * request before the chain proceeds; unmatched paths pass through unchanged.
 */
package app.mock.interceptor

import app.logging.Logger
import app.logging.LogManager
import app.mock.core.buildRouteResolver
import okhttp3.Interceptor
import okhttp3.Response

/** Attached via OkHttp interceptor to override urls. */
class MockInterceptor : Interceptor {

    private val routes by lazy {
        buildRouteResolver {
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        val path = originalRequest.url.encodedPath

        routes.resolve(path)?.also { newUrl ->
            Logger
                .log(target = LogManager, message = "Replaced - $path - with $newUrl")
                .let { requestBuilder.url(url = newUrl) }
        }
        return chain.proceed(requestBuilder.build())
    }
}
