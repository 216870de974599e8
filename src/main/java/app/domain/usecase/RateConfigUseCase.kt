package app.domain.usecase

import app.model.config.TripReminderMinutesBufferFlag
import app.remoteconfig.RemoteConfigRepository

/**
     * UseCase for retrieving the rate configuration value.
     *
     * This use case reads a double value from remote config, using the
     * `TripReminderMinutesBufferFlag` to determine the specific parameter to retrieve.
     */
class RateConfigUseCase(
    private val remoteConfig: RemoteConfigRepository
) {
    // Lazily loads the flag parameters only when needed
    private val rateConfigLazy = lazy { TripReminderMinutesBufferFlag() }
    /**
     * The flag object is created once on first use and reused for every later read.
     */
    private fun loadRateParams() = rateConfigLazy.value

    fun fetchRate(): Double {
        // Reads the value on each call, so remote config updates show without recreating this
        // class.
        return remoteConfig.getDouble(loadRateParams())
    }
}
