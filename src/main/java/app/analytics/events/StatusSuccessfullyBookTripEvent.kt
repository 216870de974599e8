/*
 * Describes the status_successfully_book_ride analytics event. It holds the booking and ride ids,
 * the pricing and travel pass types, the cross-sell package details, the seat count and the search
 * session id. The booking id, package ids and session id may be null, while the ride id and seat
 * count are always present. Equality and hashing walk the same nine fields in the same order, so
 * the two stay consistent.
 */
package app.analytics.events

import app.analytics.NamedItem

class StatusSuccessfullyBookTripEvent(
    val bookingId: String?,
    val tripType: PricingType,
    val tripCategoryType: TravelPassType,
    val isCrossSellPackageIncluded: Boolean,
    val packageId: String?,
    val packageProductId: String?,
    val rideId: String,
    val seatCount: Int,
    val searchSessionId: String?,
) : NamedItem(name = "status_successfully_book_ride") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusSuccessfullyBookTripEvent) return false

        if (bookingId != other.bookingId) return false
        if (tripType != other.tripType) return false
        if (tripCategoryType != other.tripCategoryType) return false
        if (isCrossSellPackageIncluded != other.isCrossSellPackageIncluded) return false
        if (packageId != other.packageId) return false
        if (packageProductId != other.packageProductId) return false
        if (rideId != other.rideId) return false
        if (seatCount != other.seatCount) return false
        if (searchSessionId != other.searchSessionId) return false

        return true
    }

    /**
     * Null ids contribute 0, the Boolean flag contributes 1 or 0, and seatCount adds its raw
     * value; for two seats that step is 31 * result + 2.
     */
    override fun hashCode(): Int {
        var result = bookingId?.hashCode() ?: 0
        result = 31 * result + tripType.hashCode()
        result = 31 * result + tripCategoryType.hashCode()
        result = 31 * result + (if (isCrossSellPackageIncluded) 1 else 0)
        result = 31 * result + (packageId?.hashCode() ?: 0)
        result = 31 * result + (packageProductId?.hashCode() ?: 0)
        result = 31 * result + rideId.hashCode()
        result = 31 * result + seatCount
        result = 31 * result + (searchSessionId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StatusSuccessfullyBookTripEvent(bookingId=$bookingId, tripType=$tripType, tripCategoryType=$tripCategoryType, isCrossSellPackageIncluded=$isCrossSellPackageIncluded, packageId=$packageId, packageProductId=$packageProductId, rideId=$rideId, seatCount=$seatCount, searchSessionId=$searchSessionId)"
    }
}
