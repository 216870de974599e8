/*
 * Reads the CaptainLocationPingFrequencyBufferFlag double from the remote config repository each
 * time getDoubleValue is called.
 */
package app.booking

import app.model.config.CaptainLocationPingFrequencyBufferFlag
import app.remoteconfig.RemoteConfigRepository

class RemoteDoubleConfigUseCase(
    private val firebaseRemoteConfigRepo: RemoteConfigRepository
) {
    fun getDoubleValue() = firebaseRemoteConfigRepo.getDouble(CaptainLocationPingFrequencyBufferFlag())
}
