/*
 * Fetches the trip rating options from the API and maps them to domain objects.
 */
package usecase

import app.mapper3.NormeTraOptionMapper
import io.galvito.remote.api.ApiServiceInteractor
import ratingoptions.NormeTraOption

/**
 * Fetches the trip rating categories with their topics.
 */
class GetTripOptionsUseCase(private val api: ApiServiceInteractor) {

    /**
     * Each response element gets a new mapper; an empty response gives an empty list.
     */
    suspend fun execute(): List<NormeTraOption> =
        api.getNormeTraOptions().await().map { NormeTraOptionMapper().toDomain(it) }
}
