/*
 * Data class named screen_booking_details that holds status, ids, source screen, pricing type and
 * display flags, plus two nested enums with serialize methods. isLocked, crossSellBannerType and
 * isDRPickUpETATagDisplayed may be null.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ScreenBookingDetails(
    val bookingStatus: TripStatus2,
    val bookingId: String,
    val rideId: String,
    val source: BookingSourceScreen,
    val isLocked: Boolean?,
    val tripType: PricingType,
    val canTrack: Boolean,
    val isCached: Boolean,
    val isCancellationPolicyDisplayed: Boolean,
    val crossSellBannerType: CrossSellBannerType?,
    val isDRPickUpETATagDisplayed: Boolean?,
):NamedItem(name = "screen_booking_details") {
    /**
     * serialize lowercases the constant name, so LOCAL_TRIP_REMINDER becomes local_trip_reminder.
     */
    enum class BookingSourceScreen {
        LANDING_PAGE,
        NOTIFICATION,
        UPCOMING_TRIPS,
        PAST_TRIPS,
        BOOKING_CONFIRMATION,
        ACTIVE_RIDE,
        BACKGROUND,
        LOCAL_TRIP_REMINDER,
        REFRESH;
        fun serialize(): String { return this.name.lowercase(java.util.Locale.ENGLISH) }
    }

    /**
     * Unlike the other enums here, serialize returns the stored value, so renaming a constant does
     * not change its output.
     */
    enum class CrossSellBannerType(val value: String) {
        NO_BANNER("no_banner"),
        GENERAL_REFERRAL("general_referral"),
        PERSONALIZED_REFERRAL("personalized_referral");
        fun serialize(): String { return value }
    }


}
