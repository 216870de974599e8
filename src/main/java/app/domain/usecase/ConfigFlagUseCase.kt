package app.domain.usecase

import app.model.config.PackageCrossSellingFlag
import app.remoteconfig.RemoteConfigRepository

/**
 * Use case class for retrieving the value of the package cross-selling
 * feature flag from remote config.
 */
class ConfigFlagUseCase(
    private val remoteConfig: RemoteConfigRepository // Injected repository for accessing remote config
) {
    // Retrieves the boolean value for the package cross-selling flag.
    fun isEnabled(): Boolean {
        // A new flag object is built on every call, unlike the lazily cached flags elsewhere.
        val flag = PackageCrossSellingFlag()
        // Read on every call, so the latest remote value is returned.
        return remoteConfig.getBoolean(flag)
    }
}
