/*
 * Connects an activity to a LocationProvider and turns its raw results into LocationUiModel values
 * for the caller. requestLocation wraps the caller's callbacks in two adapter objects, one for
 * locations and one for errors, and hands them to the provider. The provider's lifetime follows
 * the activity: it is released on ON_DESTROY and rebuilt on the next request. A separate flag for
 * a permanently denied location permission is kept in the store returned by resolve, under a key
 * shared by the read and write methods.
 */
package io.galvito.customer.common.location

import android.Manifest
import android.location.Location
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ui.model.LocationUiModel
import app.provider.LocationProvider
import app.provider.provideFor
import app.provider.resolve
import app.request.LocationResult2 as LocationResult
import app.request.RequestProperties
import java.lang.ref.SoftReference

class LocationManager constructor(
    private val activity: AppCompatActivity,
    private val requestProperties: RequestProperties = RequestProperties(),
    private var locationProvider: LocationProvider? = provideFor(activity, requestProperties),
    private var lifecycle: Lifecycle = activity.lifecycle
) : LifecycleObserver {

    /**
     * Registering here is what makes onDestroy run when the lifecycle reaches ON_DESTROY.
     */
    init {
        lifecycle.addObserver(this)
    }

    fun requestLocation(
        onLocationResultCallback: (LocationUiModel?) -> Unit,
        resolutionRequiredCallback: ((LocationResult) -> Unit)? = null
    ) {
        // The callbacks are held only through SoftReference, so if the garbage collector clears
        // them, a later result is simply not delivered.
        val onLocationResultSoftReference = SoftReference(onLocationResultCallback)
        val resolutionRequiredSoftReference = SoftReference(resolutionRequiredCallback)
        // onDestroy sets the provider to null, so a request made afterwards builds a new one here.
        if (locationProvider == null) {
            locationProvider = provideFor(activity, requestProperties)
        }

        // When the provider is still null, the caller gets null right away instead of waiting for
        // updates.
        locationProvider?.requestLocationUpdates(
            createLocationCallback(onLocationResultSoftReference),
            createErrorCallback(resolutionRequiredSoftReference, onLocationResultSoftReference)
        ) ?: onLocationResultCallback(null)
    }

    private fun createErrorCallback(
        resolutionRequired: SoftReference<((LocationResult) -> Unit)?>,
        onLocationResultCallback: SoftReference<(LocationUiModel?) -> Unit>
    ): (LocationResult) -> Unit =
        LocationErrorCallback(resolutionRequired, onLocationResultCallback)


    private fun createLocationCallback(onLocationResultCallback: SoftReference<(LocationUiModel?) -> Unit>): (Location?) -> Unit =
        LocationResultCallback(onLocationResultCallback)

    fun wasPermanentlyDenied(): Boolean = resolve(activity.applicationContext)
        .getBoolean("user_permanently_denied_permission", false)


    /**
     * Below API M this is always false. On M and above it is true whenever no rationale should be
     * shown, which is also the case before the permission was ever requested.
     */
    fun isPermanentlyDenied(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            !activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            false
        }
    }

    /**
     * Stores the current result under the key that wasPermanentlyDenied reads, so call this after
     * the permission dialog returns and read the flag later.
     */
    fun savePermanentlyDenied() {
        resolve(activity.applicationContext)
            .putBoolean("user_permanently_denied_permission", isPermanentlyDenied())
    }

    /**
     * Stops updates first, then unregisters and drops the provider so the next request starts
     * fresh.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        locationProvider?.removeLocationUpdates(activity.applicationContext)
        lifecycle.removeObserver(this)
        locationProvider = null
    }

    private class LocationErrorCallback(

        private val resolutionRequired: SoftReference<((LocationResult) -> Unit)?>,
        private val onLocationResultCallback: SoftReference<(LocationUiModel?) -> Unit>
    ) : (LocationResult) -> Unit {

        override fun invoke(error: LocationResult) = onLocationError(error)

        /**
         * A resolvable error also goes to resolutionRequired, but the result callback gets null
         * for every error, so each error still produces exactly one result.
         */
        fun onLocationError(error: LocationResult) {
            if (error.hasResolution()) {
                resolutionRequired.get()?.invoke(error)
            }
            onLocationResultCallback.get()?.invoke(null)
        }
    }

    private class LocationResultCallback(private val onLocationResultCallback: SoftReference<(LocationUiModel?) -> Unit>) :
        (Location?) -> Unit {

        override fun invoke(location: Location?) = onLocation(location)

        /**
         * A null location becomes a null model. For example, latitude 52.5 and longitude 13.4
         * become LocationUiModel(52.5, 13.4).
         */
        fun onLocation(location: Location?) {
            val coordinate = location?.let {
                LocationUiModel(it.latitude, it.longitude)
            }
            onLocationResultCallback.get()?.invoke(coordinate)
        }
    }

}
