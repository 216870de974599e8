/*
 * Builds the app's networking objects: a server base URL chosen from remote config, OkHttp
 * interceptors, a Moshi instance with the app's JSON adapters, Retrofit instances, the ApiService
 * made from them, and the remote-config manager. Data flows one way through these factories: a
 * RemoteConfigManager feeds resolveBaseUrl, and provideRetrofit takes a Moshi, an OkHttpClient and
 * a base URL string. That Retrofit is what provideApiService and registerApiService turn into an
 * ApiService. The only mutable state touched is the ApiServiceHolder, which registerApiService
 * writes into.
 */
package app.di

import android.app.Application

import app.mock.interceptor.MockInterceptor
import app.network.interceptors.BaseUrlOtaInterceptor
import app.strings.RemoteConfigManager

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import io.galvito.remote.adapter.BannerRemoteJsonAdapter
import io.galvito.remote.adapter.BookingChangeActionJsonAdapter
import io.galvito.remote.adapter.BookingStatusJsonAdapter
import io.galvito.remote.adapter.BusCapacityStatusAdapter
import io.galvito.remote.adapter.AuthorTypeJsonAdapter
import io.galvito.remote.adapter.CardTypeJsonAdapter
import io.galvito.remote.adapter.CommentTypeJsonAdapter
import io.galvito.remote.adapter.DateTimeJsonAdapter
import io.galvito.remote.adapter.DynamicUiFieldJsonAdapter
import io.galvito.remote.adapter.InputTypeJsonAdapter
import io.galvito.remote.adapter.PackageExternalPaymentServiceTypeJsonAdapter
import io.galvito.remote.adapter.PackageInternalPaymentMethodTypeJsonAdapter
import io.galvito.remote.adapter.PackagePaymentTypeJsonAdapter
import io.galvito.remote.adapter.PaymentMethodAdapter
import io.galvito.remote.adapter.PredictionTypeJsonAdapter
import io.galvito.remote.adapter.QualityTagJsonAdapter
import io.galvito.remote.adapter.ScheduleStatusJsonAdapter
import io.galvito.remote.adapter.SupportedPaymentOptionsAdapter
import io.galvito.remote.adapter.TripCategoryTypeJsonAdapter
import io.galvito.remote.adapter.TripRemoteJsonAdapter
import io.galvito.remote.adapter.TripStatusJsonAdapter
import io.galvito.remote.adapter.UiComponentTypeJsonAdapter
import io.galvito.remote.adapter.VehicleCellJsonAdapter
import io.galvito.remote.adapter.VehicleCellTypeJsonAdapter
import io.galvito.remote.adapter.VoucherTypeJsonAdapter
import io.galvito.remote.api.ApiService
import io.galvito.remote.factory.CoroutineCallAdapterFactory
import io.galvito.remote.factory.EnumConverterFactory
import io.galvito.remote.factory.UnitConverterFactory

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import security.TlsSpec


class NetworkModule {

    companion object {

        /**
         * All three URLs end in a slash, which Retrofit's baseUrl requires. A remote-config URL
         * from resolveBaseUrl has only "user" removed, so if it is used as a Retrofit base URL it
         * must end in one too.
         */
        private const val CUSTOMER_APP_SERVER_URL = "https://api.transit-app.example/"
        private const val SCP_BASE_URL = "https://api.transit-cloud.example/scp/"
        private const val SOCKET_URL = "https://sockets.transit-app.example/socket.io/"

    }

    /**
     * Each call returns a new holder with no service; registerApiService fills it in later.
     */
    fun provideApiServiceHolder(): ApiServiceHolder = ApiServiceHolder()

    fun provideRequestTimeout(): Long = 30_000L

    private fun getServerUrlOverrideFlagKey(): String = "customer_app_enable_app_server_url_override"

    private fun getServerUrlKey(): String = "customer_app_server_url"

    // Uses the remote-config server URL (with "user" removed) only when the override flag is on
    fun resolveBaseUrl(firebaseRemoteInteractor: RemoteConfigManager): String {
        // For keys with no value, Firebase returns false and an empty string, which sends the
        // method to the default URL.
        val remoteConfig: FirebaseRemoteConfig = firebaseRemoteInteractor.remoteConfig
        val isServerUrlOverriden = remoteConfig.getBoolean(getServerUrlOverrideFlagKey())
        val configServerUrl: String = remoteConfig.getString(getServerUrlKey())

        return when {
            // A set URL is ignored while the flag is off, and an on flag with a blank URL also
            // falls back. replace strips every occurrence of "user" anywhere in the string, not
            // only a path segment.
            configServerUrl.isBlank() || !isServerUrlOverriden -> CUSTOMER_APP_SERVER_URL
            else -> configServerUrl.replace("user", "")
        }
    }

    /**
     * Evaluates to 28 800, computed as Int and widened to Long.
     */
    fun provideCacheMaxAge(): Long = 8 * 60 * 60

    fun provideHeaderInterceptor(): Interceptor = MockInterceptor()

    fun provideLoggingInterceptor(): Interceptor =
        HttpLoggingInterceptor().apply {
            // BODY level logs request and response lines, headers and bodies.
            level = HttpLoggingInterceptor.Level.BODY
        }

    fun provideChuckerInterceptor(application: Application): Interceptor =
        ChuckerInterceptor.Builder(application).build()

    fun getScpBaseUrl(): String = SCP_BASE_URL

    /**
     * Unlike getScpBaseUrl, the socket URL is passed through BaseUrlOtaInterceptor.redirect before
     * it is returned.
     */
    fun getSocketUrl(): String = BaseUrlOtaInterceptor.redirect(SOCKET_URL)

    /** Sends the three server URLs above to the server that the app's setting names, when set. */
    fun provideBaseUrlOtaInterceptor(): BaseUrlOtaInterceptor =
        BaseUrlOtaInterceptor(listOf(CUSTOMER_APP_SERVER_URL, SCP_BASE_URL, SOCKET_URL))

    /**
     * Moshi tries adapters in the order they are added. The reflective KotlinJsonAdapterFactory
     * comes last, so it only handles types that none of the app adapters claim.
     * DateTimeJsonAdapter is the only adapter given the Application.
     */
    fun provideMoshi(application: Application): Moshi = Moshi.Builder()
        .add(VehicleCellTypeJsonAdapter())
        .add(VehicleCellJsonAdapter())
        .add(DynamicUiFieldJsonAdapter())
        .add(UiComponentTypeJsonAdapter())
        .add(InputTypeJsonAdapter())
        .add(PredictionTypeJsonAdapter())
        .add(BookingStatusJsonAdapter())
        .add(QualityTagJsonAdapter())
        .add(TripCategoryTypeJsonAdapter())
        .add(CardTypeJsonAdapter())
        .add(TripStatusJsonAdapter())
        .add(BusCapacityStatusAdapter())
        .add(DateTimeJsonAdapter(application))
        .add(CommentTypeJsonAdapter())
        .add(AuthorTypeJsonAdapter())
        .add(PaymentMethodAdapter())
        .add(TripRemoteJsonAdapter())
        .add(SupportedPaymentOptionsAdapter())
        .add(VoucherTypeJsonAdapter())
        .add(PackagePaymentTypeJsonAdapter())
        .add(PackageExternalPaymentServiceTypeJsonAdapter())
        .add(PackageInternalPaymentMethodTypeJsonAdapter())
        .add(ScheduleStatusJsonAdapter())
        .add(BookingChangeActionJsonAdapter())
        .add(BannerRemoteJsonAdapter())
        .add(io.galvito.remote.adapter.HelpComponentInputDataJsonAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()

    fun provideSecurityInterceptor(): Interceptor =
        TlsSpec.builder().build()

    /**
     * Retrofit asks converter factories in the order they are added. The Unit and enum converters
     * therefore get first pick, and Moshi, which accepts any type, must stay last, or it would
     * take those types first.
     */
    fun provideRetrofit(
        moshi: Moshi,
        client: OkHttpClient,
        baseUrl: String,
    ): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(UnitConverterFactory)
        .addConverterFactory(EnumConverterFactory)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
        .client(client)
        .build()

    /**
     * Creates a service without recording it anywhere; each create call returns a new proxy.
     */
    fun provideApiService(retrofit: Retrofit): ApiService =
        retrofit.create(ApiService::class.java)

    /**
     * Also stores the new service in the holder, replacing any reference it held before.
     */
    fun registerApiService(
        retrofit: Retrofit,
        apiServiceHolder: ApiServiceHolder,
    ): ApiService = retrofit.create(ApiService::class.java).also { service ->
        apiServiceHolder.apiService = service
    }

    /**
     * Configured exactly like provideRetrofit; only the baseUrl the caller passes, such as
     * getScpBaseUrl, tells the two apart.
     */
    fun provideScpRetrofit(
        moshi: Moshi,
        client: OkHttpClient,
        baseUrl: String,
    ): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(UnitConverterFactory)
        .addConverterFactory(EnumConverterFactory)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
        .client(client)
        .build()

    /**
     * The manager's constructor gets cacheExpiry first and fetchTimeout second, the reverse of
     * this method's parameter order.
     */
    fun provideFirebaseRemoteInteractor(
        fetchTimeout: Long,
        cacheExpiry: Long,
    ): RemoteConfigManager = RemoteConfigManager(
        cacheExpiry,
        fetchTimeout
    )

}
