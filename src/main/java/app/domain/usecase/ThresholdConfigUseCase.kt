/*
 * Reads one Double from RemoteConfigRepository, keyed by a TripReminderWtsFactorFlag that is built
 * once per instance on first use.
 */
package app.domain.usecase

import app.model.config.TripReminderWtsFactorFlag
import app.remoteconfig.RemoteConfigRepository

class ThresholdConfigUseCase(
    private val remoteConfig: RemoteConfigRepository
) {
    // Lazy initialization to load the dynamic threshold flag parameters
    private val thresholdLazy = lazy { TripReminderWtsFactorFlag() }
    private fun loadThresholdParams() = thresholdLazy.value

    fun fetchThreshold(): Double {
        // Every call rereads the value from the repository; only the flag object is reused.
        return remoteConfig.getDouble(loadThresholdParams())
    }
}
