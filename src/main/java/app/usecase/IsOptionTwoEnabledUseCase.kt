package app.usecase

import app.model.config.DuringBookingCancellationPolicyFlag
import app.remoteconfig.RemoteConfigRepository

/**
 * Reads the DuringBookingCancellationPolicyFlag remote config flag and returns its enabled state.
 */
class IsOptionTwoEnabledUseCase(
    private val remoteConfigRepository: RemoteConfigRepository
) {
    fun isOptionTwoEnabled() = remoteConfigRepository.isEnabled(DuringBookingCancellationPolicyFlag())
}
