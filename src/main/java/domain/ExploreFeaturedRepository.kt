/*
 * Awaits the remote featured-content call and maps the response with a new mapper on each call.
 * Nothing is cached here, and nothing catches a failure, so errors reach the caller.
 */
package domain

import app.mapper3.ExploreFeaturedMapper
import app.model2.ExploreFeaturedItem
import io.galvito.remote.api.ApiServiceInteractor

/**
 * Featured explore content (events and the private bus entry), fetched from the server on every
 * call.
 */
class ExploreFeaturedRepository(
    private val apiService: ApiServiceInteractor
) {

    suspend fun getFeatured(): ExploreFeaturedItem =
        apiService.exploreFeatured().await().let { ExploreFeaturedMapper().toModel(it) }
}
