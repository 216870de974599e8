package app.usecase

import app.model2.Coordinates
import app.remote2.RemoteApi

/**
 * Sends coordinates for an id, then fetches status and home.
 */
class SubmitFeedbackUseCase(
    private val userRepository: RemoteApi
) {
    suspend fun submitFeedback(id: String, submitFeedback: Coordinates?) {
        // The calls run one after another; a failure skips the later fetches.
        userRepository.updateRide(id,submitFeedback)
        userRepository.fetchStatus()
        userRepository.fetchHome()
    }
}
