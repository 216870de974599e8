/*
 * Checks whether a pickup time lies within a day window set in remote config.
 */
package usecases

import app.model.config.MissedBookingReschedulingTimeFrameFlag
import app.model2.DateTimeItem
import app.remoteconfig.RemoteConfigRepository

class TripPickupWindowChecker(

    private val remoteConfigRepo: RemoteConfigRepository,

) {

    private val config by lazy { MissedBookingReschedulingTimeFrameFlag() }

    fun isWithinPickupWindow(tripPickupDateTime: DateTimeItem): Boolean {
        // Read on each call; toInt keeps only the low 32 bits of a larger Long.
        val daysWindow = remoteConfigRepo.getLong(config)
        return tripPickupDateTime.isWithinDays(daysWindow.toInt())
    }

}
