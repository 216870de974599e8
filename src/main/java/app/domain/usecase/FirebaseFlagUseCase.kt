/*
 * Reports whether PreBookingCancellationPolicyFlag is enabled in remote config; the flag object is
 * created lazily on the first isEnabled call and reused afterwards.
 */
package app.domain.usecase

import app.model.config.PreBookingCancellationPolicyFlag
import app.remoteconfig.RemoteConfigRepository

class FirebaseFlagUseCase(
    private val firebaseRemoteConfigRepo: RemoteConfigRepository
) {
    private val flagConfig = lazy { PreBookingCancellationPolicyFlag() }

    fun isEnabled(): Boolean {
        return firebaseRemoteConfigRepo.isEnabled(flagConfig.value)
    }
}
