/*
 * Rewrites requests bound for the configured servers so they go to an override origin read from a
 * system property. The property is read again on every request and every redirect call, so setting
 * or clearing it takes effect on the next call without rebuilding the client. intercept and
 * redirect use the same retarget step.
 */
package app.network.interceptors

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Points the app's server URLs at another server, set over the air of a test or a local run: when
 * the system property [SERVER_URL_PROPERTY] holds a URL (for example http://127.0.0.1:8080/), every
 * request to one of [serverUrls] goes to that URL's scheme, host and port instead, with its path
 * and query kept. Without the property requests go out unchanged.
 */
class BaseUrlOtaInterceptor(private val serverUrls: List<String>) : Interceptor {

    /**
     * Only hosts are matched. A configured URL that fails to parse is dropped, and the scheme,
     * port and path of the configured URLs play no part.
     */
    private val serverHosts = serverUrls.mapNotNull { it.toHttpUrlOrNull()?.host }.toSet()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A property value that does not parse counts as unset, so the request goes out unchanged.
        val override = overrideUrl() ?: return chain.proceed(request)
        if (request.url.host !in serverHosts) return chain.proceed(request)
        return chain.proceed(request.newBuilder().url(retarget(request.url, override)).build())
    }

    companion object {
        const val SERVER_URL_PROPERTY = "galvito.server.url"

        private fun overrideUrl(): HttpUrl? = System.getProperty(SERVER_URL_PROPERTY)?.toHttpUrlOrNull()

        /**
         * The path and query come from the request URL, and the override's own path is ignored.
         * For example, a request for /v1/trips?id=3 keeps that path and query and only takes the
         * override's scheme, host and port.
         */
        private fun retarget(url: HttpUrl, override: HttpUrl): HttpUrl =
            url.newBuilder().scheme(override.scheme).host(override.host).port(override.port).build()

        /** The URL a non-OkHttp client (the socket) should use for [url]: retargeted when set. */
        fun redirect(url: String): String {
            // Unlike intercept, redirect does not check the host list, so any parseable URL is
            // retargeted while the override is set. An unparseable URL comes back as given.
            val override = overrideUrl() ?: return url
            val parsed = url.toHttpUrlOrNull() ?: return url
            return retarget(parsed, override).toString()
        }
    }
}
