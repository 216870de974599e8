package featureflags2

import app.model.config.MenuItemFreeRidesFlag
import app.remoteconfig.RemoteConfigRepository

// Reads a remote config flag; falls back to true when the lookup fails
class RemoteFeatureChecker(
    private val remoteConfigRepo: RemoteConfigRepository
) {

    private val configState: MenuItemFreeRidesFlag by lazy { MenuItemFreeRidesFlag() }

    /**
     * Any exception from the lookup yields true, so a failed read leaves the feature enabled
     * rather than hidden.
     */
    fun isRemoteEnabled(): Boolean =
        runCatching { remoteConfigRepo.getBoolean(configState) }
            .getOrDefault(true)
}
