/*
 * Tells the trips adapter that the item at the payload's position changed, passing the trip's
 * change payload so the adapter can rebind only part of it.
 */
package io.galvito.customer.features.booking.search

import app.trips.search.SubscribeTripViewState

internal class TripsAdapterUpdater(private val activity: SearchResultsActivity) :
    (SubscribeTripViewState.SubscribeTripPayload) -> Unit {
    override fun invoke(it: SubscribeTripViewState.SubscribeTripPayload) {
        activity.tripsAdapter.notifyItemChanged(it.position, it.fixedTrip.changePayload())
    }
}
