/*
 * Reports whether remote config enables the realtime ride updates flag for bookings.
 */
package usecases

import app.model.config.BookingRealtimeRideUpdatesFlag
import app.remoteconfig.RemoteConfigRepository

class FeatureChecker(
    private val remoteConfigRepo: RemoteConfigRepository,
) {

    /**
     * Created on first use and reused after that.
     */
    private val config by lazy { BookingRealtimeRideUpdatesFlag() }

    fun isEnabled(): Boolean = remoteConfigRepo.isEnabled(config)
}
