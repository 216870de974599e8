/*
 * Wraps a failed location settings check so callers can ask whether it is resolvable, get its
 * resolution PendingIntent, or start resolution from an Activity. hasResolution gates the
 * resolution getter, while startResolution checks the exception type by itself.
 */
package app.location.settings

import android.app.Activity
import android.app.PendingIntent
import app.request.LocationResult2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException

/**
 * Failure of the location settings check that the user may be able to resolve.
 */
internal class ResolvableFailure(e: Exception) : LocationResult2 (e) {

        override fun startResolution(activity: Activity, reqCode: Int) {
                val exception = this.exception
                // An exception that is not a ResolvableApiException is ignored, so the call does
                // nothing.
                if (exception != null && exception is ResolvableApiException) {
                        exception.startResolutionForResult(activity, reqCode)
                }
        }

        override val resolution: PendingIntent?
                get() = if (hasResolution())
                        (exception as ResolvableApiException).resolution
                else {
                        null
                }

        override fun hasResolution(): Boolean {
                val exception = this.exception
                // True only for an ApiException whose status is RESOLUTION_REQUIRED; any other
                // exception yields false through the safe cast.
                return exception != null && (exception as? ApiException)?.statusCode == ConnectionResult.RESOLUTION_REQUIRED
        }
}
