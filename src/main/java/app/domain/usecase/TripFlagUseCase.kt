package app.domain.usecase

import app.model.config.ShowDrivingAsWalkingFlag
import app.remoteconfig.RemoteConfigRepository

/**
     * Use case class for reading the `ShowDrivingAsWalkingFlag` feature flag.
     *
     * This class uses remote config to fetch the boolean value for the flag.
     *
     * Steps involved:
     * 1. Lazily create the `ShowDrivingAsWalkingFlag` parameters.
     * 2. Return the boolean value associated with the flag.
     *
     */
class TripFlagUseCase(private val remoteConfig: RemoteConfigRepository) {
    // Lazy initialization of the flag parameters
    // Lazily loads the `ShowDrivingAsWalkingFlag` feature flag parameters
    private val flagLazy = lazy { ShowDrivingAsWalkingFlag() }
    /**
     * Flag parameters are created on the first isEnabled call and reused afterwards.
     */
    private fun loadFlagParams() = flagLazy.value

    fun isEnabled(): Boolean {
        // Each call queries remote config, so the returned boolean follows the current remote
        // value.
        return remoteConfig.getBoolean(loadFlagParams())
    }
}
