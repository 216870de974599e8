/*
 * Reports whether HssLocationOffFlag is enabled in remote config, creating the flag object lazily
 * once and reusing it on later calls.
 */
package app.domain.usecase

import app.model.config.HssLocationOffFlag
import app.remoteconfig.RemoteConfigRepository

class RemoteConfigFlagUseCase(
    private val remoteConfigRepo: RemoteConfigRepository
) {
    private val config = lazy {
        HssLocationOffFlag()
    }

    fun isEnabled(): Boolean {
        return remoteConfigRepo.isEnabled(config.value)
    }
}
