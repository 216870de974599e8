/*
 * Builds a FeedbackRequest and sends it, then waits for the server's answer.
 */
package usecase

import io.galvito.remote.api.ApiServiceInteractor
import io.galvito.remote.api.models.requests.FeedbackRequest

/**
 * Rates a booking with the nested feedback form: the star value, the chosen feedback option and a comment.
 */
class SubmitPelreFenBasedFeedbackUseCase(private val api: ApiServiceInteractor) {

    /**
     * Both nullable values are passed into the request unchanged.
     */
    suspend fun execute(ratingId: String, ratingValue: Int, tagId: String?, feedback: String?) {
        // Awaiting here makes the call finish before execute returns; the answer itself is
        // dropped.
        api.submitPelreFenBasedFeedback(ratingId, FeedbackRequest(ratingValue, tagId, feedback)).await()
    }
}
