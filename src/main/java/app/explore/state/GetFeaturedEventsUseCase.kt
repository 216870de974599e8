/*
 * Awaits the API's featured events call and maps the response with a new ExploreFeaturedMapper.
 * Only the mapped model's events list is returned.
 */
package app.explore.state

import app.mapper3.ExploreFeaturedMapper
import io.galvito.remote.api.ApiServiceInteractor

/**
 * The featured events of the events list screen, fetched from the server on every call.
 */
class GetFeaturedEventsUseCase(
    private val apiService: ApiServiceInteractor
) {

    suspend fun execute(): List<*> =
        apiService.getFeaturedEvents().await().let { ExploreFeaturedMapper().toModel(it) }.events
}
