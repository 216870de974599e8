package app.model2

/**
 * What is left of a rider's package subscription: rides remaining, when it ends, and whether it
 * applies to bookings by default.
 */
data class PackageSubscriptionData(
    val remainingBookings: Int,
    val endDate: DateTimeItem,
    val appliedByDefault: Boolean
) : SelectableItem
