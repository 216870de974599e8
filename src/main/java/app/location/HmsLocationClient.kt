/*
 * Supplies location updates from HMS location services behind the LocationProvider interface.
 * setRequestProperties has to run before requestLocationUpdates or buildRequest, because both read
 * the lateinit requestProperties. buildRequest turns those properties into an HMS LocationRequest
 * through LocationRequestBuilder. Each update request starts a device settings check, which
 * reports failures through onError as a ResolvableFailure. It then replaces any earlier callback
 * and registers a new one. That stored callback is the state removeLocationUpdates later
 * unregisters.
 */
package app.location

import android.content.Context
import android.location.Location
import android.os.Looper
import app.logging.LogManager
import app.provider.LocationProvider
import app.request.LocationResult2
import app.request.RequestBuilder
import app.request.RequestProperties
import com.huawei.hms.common.ApiException
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest

class HmsLocationClient(private val appContext: Context) : LocationProvider {

    private lateinit var requestProperties: RequestProperties
    private lateinit var locationCallback: LocationCallback

    override fun setRequestProperties(requestProperties: RequestProperties) {
        this.requestProperties = requestProperties
    }

    private fun requestLocationSettings(
        context: Context,
        locationRequest: LocationRequest,
        error: (ApiException) -> Unit,
    ) {
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)
        val locationSettingsRequest = builder.build()

        // The settings check runs asynchronously, and its outcome arrives only through the
        // listeners below.
        val task = LocationServices.getSettingsClient(context)
            .checkLocationSettings(locationSettingsRequest)
        task.addOnCompleteListener {
            // Only a failed check whose exception is an ApiException reaches error. The chained
            // failure listener also logs any failure.
            if (!task.isSuccessful) {
                val exception = task.exception
                if (exception is ApiException) {
                    error(exception)
                }
            }
        }
            .addOnFailureListener { e ->
                LogManager.logException(e)
            }
    }

    override fun requestLocationUpdates(
        onLocationResult: (Location?) -> Unit,
        onError: (LocationResult2) -> Unit,
    ) {
        // The cast holds because buildRequest returns the LocationRequestBuilder that
        // applyProperties hands back as itself.
        val locationRequest = (buildRequest() as LocationRequestBuilder).locationRequest
        // The settings check is not awaited, so updates are requested at once whatever its
        // outcome.
        requestLocationSettings(appContext, locationRequest) { e ->
            onError(ResolvableFailure(e))
        }
        // The earlier callback is unregistered first so that repeated calls never leave two
        // callbacks delivering results. The guard covers the first call, when none exists yet.
        if (this::locationCallback.isInitialized) {
            LocationServices.getFusedLocationProviderClient(appContext)
                .removeLocationUpdates(locationCallback)
        }
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult?) {
                // A null result is forwarded as a null location, not skipped.
                onLocationResult(result?.lastLocation)
            }
        }
        // Callbacks are delivered on the main looper.
        val task = LocationServices.getFusedLocationProviderClient(appContext)
            .requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper())

        // Registration failures are only logged and never reach onError.
        task.addOnFailureListener {
            LogManager.logException(it)
        }
    }

    fun buildRequest(): RequestBuilder {
        return LocationRequestBuilder().applyProperties(requestProperties)
    }

    /**
     * Only the most recently registered callback is removed, through the client for the given
     * context.
     */
    override fun removeLocationUpdates(context: Context) {
        LocationServices.getFusedLocationProviderClient(context)
            .removeLocationUpdates(locationCallback)
    }
}
