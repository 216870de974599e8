/*
 * Holds what a booked-trip ticket shows: the booking id, the carrier logo, a details URL, and the
 * pickup and drop-off ends, each a DestinationDataUiModel. Equality and hashing cover every field
 * and rely on DestinationDataUiModel's value equality for the two ends.
 */
package app.travel.model

import app.ui.model.UiModel

class TripTicketUiModel(
    val bookingId: String,
    val logo: String,
    private val detailsUrl: String,
    val pickupDestination: DestinationDataUiModel,
    val dropOffDestination: DestinationDataUiModel
) : UiModel {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripTicketUiModel) return false

        if (bookingId != other.bookingId) return false
        if (logo != other.logo) return false
        // detailsUrl is private yet still takes part in equality, so two tickets showing the same
        // data but pointing to different URLs are unequal.
        if (detailsUrl != other.detailsUrl) return false
        if (pickupDestination != other.pickupDestination) return false
        if (dropOffDestination != other.dropOffDestination) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bookingId.hashCode()
        result = 31 * result + logo.hashCode()
        result = 31 * result + detailsUrl.hashCode()
        result = 31 * result + pickupDestination.hashCode()
        result = 31 * result + dropOffDestination.hashCode()
        return result
    }

    override fun toString(): String {
        return "TripTicketUiModel(bookingId=$bookingId, logo=$logo, detailsUrl=$detailsUrl, pickupDestination=$pickupDestination, dropOffDestination=$dropOffDestination)"
    }
}
