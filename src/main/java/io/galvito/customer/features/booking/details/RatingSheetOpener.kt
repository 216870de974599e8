/*
 * Opens the trip rating bottom sheet from a booking details payload. The payload must pass three
 * checks (rateable, not yet rated, not from cache) and the tag lookup; its trip, captain, bus and
 * drop-off fields are then packed into a RatingUiModel for the sheet.
 */
package io.galvito.customer.features.booking.details

import app.booking.details.BookingDetailsViewState
import app.feedback.nested.NormeTraBottomSheet
import app.rating.RatingUiModel

/**
 * A booking whose trip has ended and that the rider has not rated yet (the one the landing's rating
 * prompt opens) asks for the trip's rating in the trip rating sheet: the captain, the bus, the trip
 * to the drop-off station and its date; once per screen.
 */
internal class RatingSheetOpener(private val activity: BookingDetailsActivity) :
    (BookingDetailsViewState.BookingInfoPayload) -> Unit {
    override fun invoke(payload: BookingDetailsViewState.BookingInfoPayload) {
        val info = payload.bookingInfo
        // isRateable is nullable, and null counts as not rateable; cached payloads never open the
        // sheet.
        if (info.isRateable != true || info.isRated || payload.isCache) return
        val fragments = activity.supportFragmentManager
        if (fragments.findFragmentByTag(TAG) != null) return
        val rating = RatingUiModel(
            info.trip.captain?.name, info.trip.captain?.photo, info.trip.bus?.plates,
            info.trip.bus?.let { "${it.make} ${it.model}" }, info.trip.bus?.picture, info.rating,
            info.trip.id, info.trip.category?.serviceCategoryType, info.dropOffStation.name, info.pickUpTime
        )
        // A booking with no rating yet starts the sheet at 0.
        NormeTraBottomSheet.newInstance(info.rating ?: 0, rating, null).show(fragments, TAG)
    }

    companion object {
        const val TAG = "TRIP_RATING_SHEET"
    }
}
