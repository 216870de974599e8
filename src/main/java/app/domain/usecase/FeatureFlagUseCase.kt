package app.domain.usecase

import app.model.config.TripReminderEnabledFlag
import app.remoteconfig.RemoteConfigRepository

class FeatureFlagUseCase(private val remoteConfig: RemoteConfigRepository) {
    // Lazy initialization of the flag parameters
    // The flag to control whether a trip reminder feature is enabled or not
    private val flagLazy = lazy { TripReminderEnabledFlag() }
    /**
     * The flag object is created on first use; later calls reuse the same instance.
     */
    private fun loadFlagParams() = flagLazy.value

    fun isFeatureEnabled(): Boolean {
        // Evaluated on every call, so a refreshed remote value is picked up immediately.
        return remoteConfig.getBoolean(loadFlagParams())
    }
}
