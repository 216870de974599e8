/*
 * Schedules a one-off check on the main looper after a delay derived from the activity's
 * lastSeenTimestamp. When the check runs and there is still no bus location, the activity shows
 * the trip as delayed. Nothing is scheduled if the timestamp is null or the banner is disabled.
 */
package io.galvito.customer.features.booking.details

import android.os.Handler
import android.os.Looper
import app.booking.details.BookingDetailsViewState
import kotlin.math.roundToLong

internal class DelayedRefreshHandler(private val activity: BookingDetailsActivity) :
    (BookingDetailsViewState.UnAvailableRideLocationBannerPayload) -> Unit {
    override fun invoke(payload: BookingDetailsViewState.UnAvailableRideLocationBannerPayload) {
        // The delay is the timestamp scaled by lastSeenRefreshRange, with null counting as 1.0,
        // and then rounded. For example, 30000 with 1.5 gives 45000 ms.
        val refreshRange = payload.run {
            activity.lastSeenTimestamp?.let {
                (it * (activity.lastSeenRefreshRange ?: 1.0)).roundToLong()
            }
        }
        refreshRange?.let {
            if (payload.isBannerEnabled) {
                // Each call posts a new callback, and earlier ones are not removed.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        onDelayedRefresh()
                    },
                    it
                )
            }
        }
    }

    private fun onDelayedRefresh() {
        // busLocation is read when the callback runs, not when it was scheduled.
        if (activity.busLocation == null) {
            activity.showTripDelayed()
        }
    }
}
