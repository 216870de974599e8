package app.displayname

import app.model.config.HomeScreenDisplayedNameMaxLengthFlag
import app.remoteconfig.RemoteConfigRepository

/**
 * Use case for fetching the maximum allowed length of a displayed name
 * from Firebase Remote Config.
 */
class GetDisplayedNameMaxLengthValueUseCase(
    private val firebaseRemoteConfigRepo: RemoteConfigRepository
) {

    /**
     * Returns the raw Long; DisplayedNameUseCase narrows it with toInt().
     */
    fun getMaxLength(): Long =
        firebaseRemoteConfigRepo.getLong(HomeScreenDisplayedNameMaxLengthFlag())
}
