/*
 * Asks the remote config repository whether WithdrawConsentEnabledFlag is on, building a new flag
 * instance on each call.
 */
package app.usecases

import app.model.config.WithdrawConsentEnabledFlag
import app.remoteconfig.RemoteConfigRepository

class RemoteConfigCheckUseCase(private val remoteConfigRepo: RemoteConfigRepository) {

    fun isEnabled(): Boolean {
        return remoteConfigRepo.isEnabled(WithdrawConsentEnabledFlag())
    }

}
