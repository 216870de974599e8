/*
 * Reads the BookingDetailsModifyingRideTimeFlag boolean from the remote config repository each
 * time getBooleanValue is called.
 */
package app.booking

import app.model.config.BookingDetailsModifyingRideTimeFlag
import app.remoteconfig.RemoteConfigRepository

class RemoteBooleanConfigUseCase(private val firebaseRemoteConfigRepo: RemoteConfigRepository) {
    fun getBooleanValue() = firebaseRemoteConfigRepo.getBoolean(BookingDetailsModifyingRideTimeFlag())
}
