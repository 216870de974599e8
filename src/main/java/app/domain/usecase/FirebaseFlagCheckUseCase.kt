/*
 * Reports whether PostBookingCancellationPolicyFlag is enabled in remote config; the flag object
 * is built lazily on first check and then reused.
 */
package app.domain.usecase

import app.model.config.PostBookingCancellationPolicyFlag
import app.remoteconfig.RemoteConfigRepository

class FirebaseFlagCheckUseCase(private val firebaseRemoteConfigRepo: RemoteConfigRepository) {
    private val config = lazy { PostBookingCancellationPolicyFlag() }

    fun isEnabled(): Boolean = firebaseRemoteConfigRepo.isEnabled(config.value)
}
