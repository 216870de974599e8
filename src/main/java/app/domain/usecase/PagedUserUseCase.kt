/*
 * Both methods pass page and size through to the remote2 RemoteApi with null as the third
 * argument. The first page comes from fetchRoutes and later pages from fetchNearby.
 */
package app.domain.usecase

import app.remote2.RemoteApi

class PagedUserUseCase(
    private val userRepo: RemoteApi
) {
    // For paginated loading of user lists
    suspend fun loadFirstPage(page : Int, size : Int) = userRepo.fetchRoutes(page, size, null)
    suspend fun loadNextPage(page : Int, size : Int) = userRepo.fetchNearby(page, size, null)

    private val pageSize = 10
}
