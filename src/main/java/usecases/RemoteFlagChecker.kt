/*
 * Reports whether remote config enables the booking-details seamless refresh flag.
 */
package usecases

import app.model.config.BookingDetailsSeamlessRefreshFlag
import app.remoteconfig.RemoteConfigRepository

class RemoteFlagChecker(
    private val firebaseRemoteConfigRepo: RemoteConfigRepository,
) {
    /**
     * A new flag object is built on each call.
     */
    fun isFeatureEnabled(): Boolean =
        firebaseRemoteConfigRepo.isEnabled(BookingDetailsSeamlessRefreshFlag())
}
