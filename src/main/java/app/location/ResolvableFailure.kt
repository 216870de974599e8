/*
 * Wraps a location-settings exception as a LocationResult2 that can expose or launch the HMS
 * resolution. resolution gives the exception's PendingIntent only when hasResolution holds, and
 * null otherwise.
 */
package app.location

import android.app.Activity
import android.app.PendingIntent
import app.request.LocationResult2
import com.huawei.hms.common.ResolvableApiException

class ResolvableFailure(e: Exception) : LocationResult2(e) {
    override val resolution: PendingIntent? get() {
        return if (hasResolution()) {
            return (exception as ResolvableApiException).resolution
        } else null
    }

    override fun hasResolution(): Boolean {
        val exception = exception
        // Status code 6: resolution required
        return ((exception != null) && (exception
            is ResolvableApiException) && (exception
            .statusCode == 6))
    }

    override fun startResolution(activity: Activity, requestCode: Int) {
        val exception = exception
        // This checks only the exception type, not the status code, so any ResolvableApiException
        // is launched, tagged with requestCode.
        if ((exception != null && exception is ResolvableApiException)) {
            exception.startResolutionForResult(activity, requestCode)
        }
    }
}
