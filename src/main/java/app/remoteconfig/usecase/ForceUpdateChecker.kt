package app.remoteconfig.usecase

import app.model.config.HomeOnboardingFlag
import app.remoteconfig.RemoteConfigRepository

/**
 * Use case responsible for checking if the force update feature is enabled.
 *
 * It delegates the actual configuration check to the [remoteConfigRepository].
 *
 * @property remoteConfigRepository The repository used to access remote configuration values.
 */
class ForceUpdateChecker(
    firebaseRemoteConfigRepo: RemoteConfigRepository
) {

    /**
     * Held under a general repository name; this class only reads one flag through it and never
     * writes.
     */
    private val remoteConfigRepository: RemoteConfigRepository = firebaseRemoteConfigRepo
    /**
     * Checks if the force update feature is enabled in the remote configuration.
     *
     * @return `true` if the [HomeOnboardingFlag] is enabled, `false` otherwise.
     */
    fun isForceUpdateEnabled(): Boolean {
        // A fresh HomeOnboardingFlag is built on every call, so each check reads the current
        // remote value rather than a cached result.
        return remoteConfigRepository.isEnabled(HomeOnboardingFlag())
    }
}
