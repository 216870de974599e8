/*
 * Fetches the nested feedback ratings from the API and maps each one to a domain RatingOption.
 */
package usecase

import app.mapper3.RatingOptionMapper
import app.model2.RatingOption
import io.galvito.remote.api.ApiServiceInteractor

/**
 * Loads the star ratings with their nested feedback options for the rating screen.
 */
class GetNestedFeedbackItemsUseCase(private val api: ApiServiceInteractor) {

    /**
     * Suspends on the request's await, then maps each rating with a new mapper.
     */
    suspend fun execute(): List<RatingOption> =
        api.getNestedFeedbackItems().await().ratings.map { RatingOptionMapper().toDomain(it) }
}
