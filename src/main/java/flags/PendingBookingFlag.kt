/*
 * shouldRefreshTrips is a plain in-memory field, while shouldRefreshHome stores nothing itself and
 * forwards to PendingListFlag.value.
 */
package flags

/**
 * Set after a booking is made so the screens that list bookings reload once they show again: the
 * trips list through [shouldRefreshTrips], the home service launcher through [shouldRefreshHome],
 * which is the launcher's own [PendingListFlag].
 */
object PendingBookingFlag {
    var shouldRefreshTrips: Boolean = false

    /**
     * Reads as true only when the shared value is exactly true; a null value counts as false.
     */
    var shouldRefreshHome: Boolean
        get() = PendingListFlag.value == true
        set(value) {
            PendingListFlag.value = value
        }
}
