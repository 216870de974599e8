/*
 * Checks whether HomescreenTimeIntentFlag is enabled, building a new flag object on every call
 * instead of caching it.
 */
package app.domain.usecase

import app.model.config.HomescreenTimeIntentFlag
import app.remoteconfig.RemoteConfigRepository

class RemoteFlagUseCase2(private val remoteConfigRepo: RemoteConfigRepository) {
    fun isFlagEnabled(): Boolean = remoteConfigRepo.isEnabled(HomescreenTimeIntentFlag())
}
