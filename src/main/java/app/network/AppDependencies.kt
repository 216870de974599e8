package app.network

import android.app.Application
import io.galvito.remote.api.ApiServiceInteractor

/**
 * Container for app-wide dependencies.
 *
 * @property application The [Application] instance.
 * @property apiInterActor Implementation for network calls.
 */
class AppDependencies(
    private val application: Application,
    val apiInterActor: ApiServiceInteractor,
)
