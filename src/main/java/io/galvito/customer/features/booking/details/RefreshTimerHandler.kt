/*
 * Handles each bus-location update unless its rideId is "-1". It stores the location and, when the
 * camera is following, logs the first-seen or next-seen event once. It then replaces the marker,
 * shows the trip locations on the first load, reschedules mapReadyAction, and refreshes the trip
 * state once if the captain is callable.
 */
package io.galvito.customer.features.booking.details

import app.analytics.events.FirstSeenBusLocation
import app.booking.details.BookingDetailsViewState
import app.dispatch.EventDispatcher
import app.ui.model.BusUpdateUiModel

internal class RefreshTimerHandler(
    private val activity: BookingDetailsActivity,
    private val viewState: BookingDetailsViewState.BookingInfoViewState
) : (BusUpdateUiModel) -> Unit {
    override fun invoke(it: BusUpdateUiModel) {
        // An update with rideId "-1" is ignored completely.
        if (it.rideId != "-1") {
            activity.setBusLocation(it)
            // Clearing the flag makes the seen event fire only once each time the flag is set.
            if (activity.isCameraFollowing) {
                activity.isCameraFollowing = false
                // With no marker yet, the update counts as the first sighting.
                if (activity.busLastSeenMarker == null) {
                    EventDispatcher.onFirstSeenBusLocation(
                        FirstSeenBusLocation(activity.bookingId, activity.bookingInfo.trip.id)
                    )
                } else {
                    EventDispatcher.onNextSeenBusLocation()
                }
            }
            activity.busLastSeenMarker?.remove()
            activity.onBusSelected(it)
            if (activity.isFirstLoad) {
                viewState.payload?.bookingInfo?.let { b -> activity.showTripLocations(b) }
            }
            // Removing before posting leaves at most one pending mapReadyAction from this handler.
            activity.handlerForRefresh.removeCallbacks(activity.mapReadyAction)
            // The delay is the timestamp times lastSeenRefreshRange, with null counting as 1.0,
            // and the result is truncated. For example, 20000 with 0.5 gives 10000 ms. With a null
            // timestamp, the action is cancelled and not rescheduled.
            activity.lastSeenTimestamp?.let { t ->
                activity.handlerForRefresh.postDelayed(
                    activity.mapReadyAction,
                    (t * (activity.lastSeenRefreshRange?.toDouble() ?: 1.0)).toLong()
                )
            }
            // This is one-shot: the flag is cleared before the refresh, so later updates skip it
            // until the flag is set again.
            if (activity.isCaptainCallable) {
                activity.isCaptainCallable = false
                activity.refreshTripState()
            }
        }
    }
}
