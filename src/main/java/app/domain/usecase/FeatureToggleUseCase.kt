package app.domain.usecase

import app.model.config.BusLocationUnavailableBannerFlag
import app.remoteconfig.RemoteConfigRepository

/**
     * Use case class for reading the `BusLocationUnavailableBannerFlag` feature flag.
     *
     * This class uses remote config to fetch the boolean value for the flag.
     *
     * Steps involved:
     * 1. Lazily create the flag parameters.
     * 2. Return the boolean value associated with the flag.
     *
     */
class FeatureToggleUseCase(private val remoteConfig: RemoteConfigRepository) {
    // Lazy initialization of the flag parameters
    // Lazily loads the bus location unavailable banner flag parameters
    private val toggleLazy = lazy { BusLocationUnavailableBannerFlag() }
    /**
     * Flag parameters are built on first access and reused for every later call.
     */
    private fun loadToggleParams() = toggleLazy.value

    fun isEnabled(): Boolean{
        // Not cached: each call returns the current remote config boolean for this flag.
        return remoteConfig.getBoolean(loadToggleParams())
    }
}
