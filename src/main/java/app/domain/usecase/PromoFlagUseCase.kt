package app.domain.usecase

import app.model.config.SearchResultsExpectedDelayFlag
import app.remoteconfig.RemoteConfigRepository

class PromoFlagUseCase(private val remoteConfig: RemoteConfigRepository) {
    // Lazy initialization of the flag parameters
    // Lazily initializes the flag parameter
    private val flagLazy = lazy { SearchResultsExpectedDelayFlag() }
    /**
     * The flag object is created once, on the first isEnabled call.
     */
    private fun loadFlagParams() = flagLazy.value

    fun isEnabled(): Boolean {
        // Each call rereads the boolean from remote config.
        return remoteConfig.getBoolean(loadFlagParams())
    }
}
