package app.domain.usecase

import app.model.config.BookingDetailsDrPickupVariationFlag
import app.remoteconfig.RemoteConfigRepository

/**
 * This use case provides access to the boolean value of the
 * booking details pickup variation flag.
 */
class RemoteFlagUseCase(private val firebaseRemoteConfig: RemoteConfigRepository) {

    /**
     * Checks if the flag is enabled based on Firebase Remote Config.
     *
     * @return [Boolean] - True if the flag is enabled, false otherwise.
     */
    fun isEnabled(): Boolean {
        // A new flag object is built on each call; nothing is cached.
        val flag = BookingDetailsDrPickupVariationFlag()
        // Evaluated every call, so the result follows the current remote value.
        return firebaseRemoteConfig.getBoolean(flag)
    }
}
