package app.booking.alternatetrips

/**
 * Data class which represents the configuration needed to
 * generate a local reminder for a local trip of an alternate trip .
 *
 * @property isEnabled indicates if the local reminders is enabled or not.
 * @property bufferTime indicates the buffer time of the local trip reminder.
 * @property walkToStationFactor indicates the walk to station factor.
 * @property pickUpTime dateTimeEpochSecond equivalent of the new trip's pickupTime.
 */
data class LocalTripReminderConfigs(
    val isEnabled: Boolean,
    val bufferTime: Long,
    val walkToStationFactor: Double,
    val pickUpTime: Long
)
