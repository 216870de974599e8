/*
 * Wraps the star value, topics and comment into one request and sends it for the ride.
 */
package usecase

import io.galvito.remote.api.ApiServiceInteractor
import io.galvito.remote.api.models.requests.travel.FeedBackItem
import io.galvito.remote.api.models.requests.travel.NormeTraRequest

/**
 * Rates a ride with its star value, the chosen category topics and a comment.
 */
class SubmitNormeTraUseCase(private val api: ApiServiceInteractor) {

    /**
     * Null feedback or comments go into the request unchanged; the API call's result is returned
     * as is, with no await here.
     */
    suspend fun execute(rideId: String, rating: Int, feedback: List<FeedBackItem>?, comments: String?) =
        api.submitNormeTra(rideId, NormeTraRequest(rating, feedback, comments))
}
