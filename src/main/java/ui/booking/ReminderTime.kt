/*
 * Time arithmetic that TripReminderScheduler uses to place a point a fraction of the way between
 * two timestamps.
 */
package ui.booking

internal fun TripReminderScheduler.interpolateTime(
    tripStartTime: Long,
    previousStartTime: Long,
    percentage: Double
): Long {
    // For example, previous 1000, trip 2000 and percentage 0.25 give 1250. If the trip is not
    // later, previous is returned.
    return if (tripStartTime > previousStartTime) {
        (previousStartTime + percentage * (tripStartTime - previousStartTime)).toLong()
    } else {
        previousStartTime
    }
}

internal fun TripReminderScheduler.remainingTime(
    tripStartTime: Long,
    previousStartTime: Long,
    createdAt: Long,
    percentage: Double
): Long {
    // For example, trip 5000, previous 2000, createdAt 1000 and 0.5 give 5000 - 1500 = 3500.
    return (tripStartTime) - interpolateTime(
        tripStartTime = previousStartTime,
        previousStartTime = createdAt,
        percentage = percentage
    )
}
