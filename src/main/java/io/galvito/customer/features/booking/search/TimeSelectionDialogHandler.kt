/*
 * Reacts to a submitted ride request by showing a confirmation bottom sheet whose button navigates
 * back. If the request state carries data, it then marks the requested line and reports the
 * submission with the requested time, the search id and the request id.
 */
package io.galvito.customer.features.booking.search

import app.analytics.events.RequestRideSubmittedSuccessfully
import app.dispatch.EventDispatcher
import app.dialog.multiaction.AlertBottomSheet
import app.resources.DrawableIds
import app.resources.Strings
import app.trips.search.RequestTripViewState

internal class TimeSelectionDialogHandler(
    private val activity: SearchResultsActivity,
    private val state: RequestTripViewState
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        AlertBottomSheet.Builder(activity)
            .setTitleRes(Strings.requestRide_submittedTitle)
            .setEndIconRes(DrawableIds.requestRide_submittedIcon)
            .setMessageRes(Strings.requestRide_submittedMessage)
            .setPositiveButton(Strings.requestRide_submittedButton) { _, _ -> activity.onBackPressed() }
            .build().apply {
                showIn(this@TimeSelectionDialogHandler.activity.supportFragmentManager)
            }
        state.data?.let {
            activity.markLineRequested(it.requestedLinePosition)

            // selectedTime must be present here; it is formatted as 24-hour hours and minutes, so
            // 7:05 pm becomes 19:05.
            val requestedTime = it.selectedTime!!.toString("HH:mm")

            // Links the request to the search session whose id the search payload handler stored.
            val searchRequestId = activity.searchId
            val tripRequestId = it.requestId
            EventDispatcher.onRequestRideSubmittedSuccessfully(
                RequestRideSubmittedSuccessfully(
                    requestedTime,
                    searchRequestId,
                    tripRequestId
                )
            )
        }
    }
}
