/*
 * Reads the VerifyPhoneRetryOptionsFlag value as a boolean from the remote config repository,
 * building a new flag object on each call.
 */
package app.account

import app.model.config.VerifyPhoneRetryOptionsFlag
import app.remoteconfig.RemoteConfigRepository

class FeatureFlagChecker(private val firebaseRemoteConfigRepo: RemoteConfigRepository) {
    fun isEnabled(): Boolean {
        return firebaseRemoteConfigRepo.getBoolean(VerifyPhoneRetryOptionsFlag())
    }
}
