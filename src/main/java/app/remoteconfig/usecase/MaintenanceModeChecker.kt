package app.remoteconfig.usecase

import app.model.config.NewHomeScreenFlag
import app.remoteconfig.RemoteConfigRepository

/**
 * Use case responsible for checking if the maintenance mode feature is enabled.
 *
 * This class queries the [NewHomeScreenFlag] from the remote configuration.
 *
 * @property remoteConfigRepository The repository used to access remote configuration values.
 */
class MaintenanceModeChecker(
    firebaseRemoteConfigRepo: RemoteConfigRepository
) {

    /**
     * Held under a general repository name; this class only reads one flag through it and never
     * writes.
     */
    private val remoteConfigRepository: RemoteConfigRepository = firebaseRemoteConfigRepo
    /**
     * Checks if the maintenance mode is enabled in the remote configuration.
     *
     * @return `true` if the [NewHomeScreenFlag] is enabled, `false` otherwise.
     */
    fun isMaintenanceModeEnabled(): Boolean {
        // A fresh NewHomeScreenFlag is built on every call, so each check reads the current remote
        // value rather than a cached result.
        return remoteConfigRepository.isEnabled(NewHomeScreenFlag())
    }
}
