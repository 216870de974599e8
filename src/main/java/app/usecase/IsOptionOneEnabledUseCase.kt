package app.usecase

import app.model.config.CancellationFlowRescheduleBookingFlag
import app.remoteconfig.RemoteConfigRepository

/**
 * Reads the CancellationFlowRescheduleBookingFlag remote config flag and returns its enabled
 * state.
 */
class IsOptionOneEnabledUseCase(
    private val remoteConfigRepository: RemoteConfigRepository
) {
    fun isOptionOneEnabled() = remoteConfigRepository.isEnabled(CancellationFlowRescheduleBookingFlag())
}
