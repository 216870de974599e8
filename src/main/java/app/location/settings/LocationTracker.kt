package app.location.settings

import android.content.Context
import android.location.Location
import app.provider.LocationProvider
import app.request.LocationResult2
import app.request.RequestBuilder
import app.request.RequestProperties
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

/**
 * Abstraction over the FusedLocationProviderClient and SettingsClient.
 *
 * The client, operates as follows :
 *
 * The request for location is created using [buildRequest].
 * The request is passed on to [checkLocationSettings2], which reports an error
 * when the device's location settings do not satisfy it.
 * Location updates are requested right away and passed to the callback given to [update].
 */
internal class LocationTracker(private val context: Context) : LocationProvider {
        /**
         * Assigned in update; calling stop before update throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var locationCallback: LocationCallback
        /**
         * Must be set through setRequest before update or buildRequest, which read it without a
         * fallback.
         */
        private lateinit var requestProperties: RequestProperties

        private fun checkLocationSettings2(context: Context, locationRequest: LocationRequest, onError: (ApiException) -> Unit) {
                val builder =
                        LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true)
                val client = LocationServices.getSettingsClient(context)
                val task = client.checkLocationSettings(builder.build())
                // Only failures reach onError; a successful check produces no callback.
                task.addOnCompleteListener { response ->
                        try {
                                // Rethrows the ApiException of a failed check
                                response.getResult(ApiException::class.java)
                        } catch (exception: ApiException) {
                                onError(exception)
                        }
                }
        }

        override fun requestLocationUpdates(

                onLocationResult: (Location?) -> Unit,
                onError: (LocationResult2) -> Unit
        ) {
                val locationRequest = (buildRequest() as LocationRequestBuilder).locationRequest
                // The settings check runs asynchronously and does not gate the update request
                // below, so updates are requested even when the check later fails.
                checkLocationSettings2(context, locationRequest, onError = { onError(ResolvableFailure(it)) })
                if (this::locationCallback.isInitialized) {
                        LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(locationCallback)
                }
                locationCallback = object : LocationCallback() {
                        override fun onLocationResult(result: LocationResult) {
                                // A null result is forwarded as a null location rather than
                                // dropped.
                                onLocationResult(result?.lastLocation)
                        }
                }
                val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
                // A null Looper makes the client deliver callbacks on the calling thread's looper,
                // so update should run on a thread that has one.
                fusedLocationProviderClient.requestLocationUpdates(
                        locationRequest, locationCallback, null
                )

        }

        /**
         * Removes the callback from the latest update call; an earlier callback is removed when a
         * second update replaces it.
         */
        override fun removeLocationUpdates(context: Context) {
                val client = LocationServices.getFusedLocationProviderClient(context)
                client.removeLocationUpdates(locationCallback)
        }

        override fun setRequestProperties(requestProperties: RequestProperties) {
                this.requestProperties = requestProperties
        }

        internal fun buildRequest(): RequestBuilder {
                return LocationRequestBuilder().applyProperties(requestProperties)
        }

}
