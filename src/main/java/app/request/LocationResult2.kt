/*
 * Abstract failed-location result carrying a nullable cause, with an optional PendingIntent the
 * user can act on through startResolution.
 */
package app.request

import android.app.Activity
import android.app.PendingIntent

/**
 * A failed location request, which the user may be able to resolve through a system dialog.
 */
abstract class LocationResult2(val exception: Exception?) {
    abstract val resolution: PendingIntent?

    abstract fun hasResolution(): Boolean

    abstract fun startResolution(activity: Activity, requestCode: Int)
}
