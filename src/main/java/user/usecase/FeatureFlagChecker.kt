/*
 * Reports whether remote config has the RequestingAppRatingFlag enabled; the key object is built
 * lazily on the first check and then reused.
 */
package user.usecase

import app.model.config.RequestingAppRatingFlag
import app.remoteconfig.RemoteConfigRepository

class FeatureFlagChecker(private val remoteConfigRepo: RemoteConfigRepository) {

    private val flagKey: RequestingAppRatingFlag by lazy { RequestingAppRatingFlag() }

    fun isFeatureEnabled(): Boolean {
        return remoteConfigRepo.isEnabled(flagKey)
    }
}
