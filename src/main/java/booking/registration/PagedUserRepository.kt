/*
 * Forwards paged queries to two RemoteApi fetches with a default page size of 10; only the second
 * one accepts a null query.
 */
package booking.registration

import app.remote2.RemoteApi

class PagedUserRepository(
  private val userRepo: RemoteApi,
) {
  private val pageSize = 10

  suspend fun loadPage(query: String, page: Int, size: Int = pageSize) =
    userRepo.fetchRoutes(page, size, query)

  suspend fun loadPageAlt(query: String?, page: Int, size: Int = pageSize) =
    userRepo.fetchNearby(page, size, query)
}
