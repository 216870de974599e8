package app.domain.usecase

import app.model.config.TravelSearchResultsPaginationLimitFlag
import app.remoteconfig.RemoteConfigRepository

class TimeoutConfigUseCase(
    private val remoteConfig: RemoteConfigRepository
) {
    // Lazy initialization to load the flag parameters only when needed.
    private val timeoutLazy = lazy { TravelSearchResultsPaginationLimitFlag() }
    private fun loadTimeoutParams() = timeoutLazy.value

    // Function to fetch the long value of the flag from remote config.
    fun fetchTimeout(): Long {
        // Read as a Long each call; the flag instance itself is created only once.
        return remoteConfig.getLong(loadTimeoutParams())
    }
}
