/*
 * Builds network-layer objects: a PriceFormatter from a context and currency labels, a
 * UuidGenerator, and the OkHttpClient. The client uses one timeout, in milliseconds, for both
 * connecting and reading. Its interceptors are added in the order that OkHttp then runs them on
 * each call.
 */
package app.module.storage

import android.content.Context
import app.network.AuthInterceptor
import app.network.HeadersInterceptor
import app.network.interceptors.BaseUrlOtaInterceptor
import app.pricing.PriceFormatter
import app.trips.search.UuidGenerator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import travel.labels.CurrencyLabels
import java.util.concurrent.TimeUnit

class NetworkModule {

    fun provideCurrencyFormatter(
        context: Context,
        currencyMapper: CurrencyLabels
    ): PriceFormatter {
        return PriceFormatter.create(context, currencyMapper)
    }

    /**
     * Provides a configured [OkHttpClient] instance.
     *
     * Applies timeouts, adds the token interceptor, the authenticator,
     * the metadata interceptor and the app version interceptor in that order.
     */
    fun provideHttpClient(
        httpTimeout: Long,
        httpLogging: Interceptor,
        okLog: Interceptor,
        chuck: Interceptor,
        mockInterceptor: Interceptor,
        tokenInterceptor: AuthInterceptor,
        metadataInterceptor: HeadersInterceptor,
        appVersionInterceptor: ForceUpdateInterceptor,
        baseUrlOtaInterceptor: BaseUrlOtaInterceptor,
        authenticator: UnauthorizedAuthenticator
    ): OkHttpClient {
        // The base-URL interceptor is added last, so it runs after the token, metadata and
        // app-version interceptors on each request and sees the response before them.
        val builder = OkHttpClient.Builder().apply {
            connectTimeout(httpTimeout, TimeUnit.MILLISECONDS)
            readTimeout(httpTimeout, TimeUnit.MILLISECONDS)

            addInterceptor(tokenInterceptor)
            // OkHttp consults the authenticator when a response comes back 401 Unauthorized.
            authenticator(authenticator)
            addInterceptor(metadataInterceptor)
            addInterceptor(appVersionInterceptor)
            addInterceptor(baseUrlOtaInterceptor)
        }

        return builder.build()
    }

    fun provideConverterFactory(): UuidGenerator = UuidGenerator()
}
