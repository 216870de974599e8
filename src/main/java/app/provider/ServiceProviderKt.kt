/*
 * Helpers that fetch the SharedPrefWrapper and a location provider without injection.
 */
package app.provider

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.ext.hasFineLocationPermission
import app.navigation.SharedPrefWrapper
import app.request.RequestProperties
import dagger.hilt.android.EntryPointAccessors

fun resolve(context: Context): SharedPrefWrapper = context.resolveFromApp()

private fun Context.resolveFromApp(): SharedPrefWrapper {
    // Goes through the application context, so the wrapper comes from the singleton component
    // whatever context is passed.
    return EntryPointAccessors.fromApplication(
        applicationContext,
        ProviderHolder::class.java
    ).provider
}

fun provideFor(activity: AppCompatActivity, requestProperties: RequestProperties): LocationProvider? {
    // Without fine location permission no provider is made; null also comes back when
    // ProviderResolver finds no service.
    return if (activity.hasFineLocationPermission()) {
        ProviderResolver.resolve(activity.applicationContext)?.apply {
            setRequestProperties(requestProperties)
        }
    } else {
        null
    }
}
