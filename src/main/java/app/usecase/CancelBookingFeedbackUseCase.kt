package app.usecase

import app.remote2.RemoteApi
import io.galvito.remote.api.models.requests.CancelBookingFeedbackRequest

/**
 * Sends cancellation feedback for a booking id through RemoteApi.
 */
class CancelBookingFeedbackUseCase(
    private val userRepository: RemoteApi
) {
    suspend fun cancelBookingFeedback(id: String, cancelBookingFeedback: CancelBookingFeedbackRequest) {
        // Exceptions from the remote call reach the caller unchanged.
        return userRepository.cancelBooking(id,cancelBookingFeedback)
    }
}
