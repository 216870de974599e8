package app.network

import app.auth.session.AuthInfoStore
import okhttp3.Interceptor
import okhttp3.Response

/**
 * HTTP interceptor that injects `Authorization: Bearer <token>` header if an access token exists.
 *
 * If no auth info is available, the request is forwarded unchanged.
 *
 * @property authenticationCacheInteractor Source of cached auth tokens.
 */
class AuthInterceptor(
    private val authenticationCacheInteractor: AuthInfoStore
) : Interceptor {

    /**
     * The lock stays held through chain.proceed, so requests sharing this store pass here one at a
     * time until each response returns.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Reads the cached auth info while holding the interactor's lock.
        synchronized(authenticationCacheInteractor) {
            val auth = authenticationCacheInteractor.authInfo
            return if (auth != null) {
                val originalRequest = chain.request()
                // The token is read once per request. addHeader adds to any existing Authorization
                // header instead of replacing it.
                val newRequest = originalRequest
                    .newBuilder()
                    .addHeader("Authorization", "Bearer ${auth.accessToken}")
                    .build()
                chain.proceed(newRequest)
            } else {
                // No auth available, proceed without Authorization header.
                chain.proceed(chain.request())
            }
        }
    }
}
