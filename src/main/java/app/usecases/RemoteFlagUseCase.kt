/*
 * isEnabled reads the DeleteAccountFlag boolean from the remote config repository on every call.
 */
package app.usecases

import app.model.config.DeleteAccountFlag
import app.remoteconfig.RemoteConfigRepository

class RemoteFlagUseCase(private val remoteConfigRepo: RemoteConfigRepository) {
    fun  isEnabled() = remoteConfigRepo.getBoolean(DeleteAccountFlag())
}
