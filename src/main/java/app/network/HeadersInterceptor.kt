package app.network

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.cache.dao2.UserInfoStore
import okhttp3.Interceptor
import okhttp3.Response

/**
 * HTTP interceptor that attaches device/OS metadata and optional Accept-Language header.
 *
 * @param userCacheInteractor Source of cached user/locale settings.
 * @param context Application context for accessing `android_id`.
 */
class HeadersInterceptor(
    private val userCacheInteractor: UserInfoStore,
    context: Context
) : Interceptor {

    // Retrieve system-provided Android ID for device identification.
    private val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Adds the following headers to every request:
     * - Device-ID: `android_id`
     * - Device-OS: `android`
     * - OS-Version: `Build.VERSION.SDK_INT`
     * - Build-Number: the app's build number
     * - Accept-Language: cached user's selected language (if present)
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // addHeader appends, so a header the request already carries is kept next to these.
        // Device-ID is the android_id read once when this interceptor was built. Build-Number is
        // fixed, not read from the build.
        val requestBuilder = original.newBuilder()
            .addHeader("Device-ID", androidId)
            .addHeader("Device-OS", "android")
            .addHeader("OS-Version", Build.VERSION.SDK_INT.toString())
            .addHeader("Build-Number", "1052")

        // Without a stored language, the server gets no Accept-Language from this interceptor.
        userCacheInteractor.getSelectedLanguage()?.let {
            if (it.isNotBlank()) { // Add Accept-Language only if not blank
                requestBuilder.addHeader("Accept-Language", it)
            }
        }

        return chain.proceed(requestBuilder.build())
    }
}
