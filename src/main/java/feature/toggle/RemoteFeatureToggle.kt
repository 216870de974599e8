/*
 * Asks the remote config repository on each call whether the search-recommended-trips flag is on.
 * The flag object is created lazily, once.
 */
package feature.toggle

import app.model.config.SearchRecommendedTripsFlag
import app.remoteconfig.RemoteConfigRepository

class RemoteFeatureToggle(private val remoteConfigRepo: RemoteConfigRepository) {
    private val config: SearchRecommendedTripsFlag by lazy { SearchRecommendedTripsFlag() }

    fun isEnabled() = remoteConfigRepo.isEnabled(config)
}
