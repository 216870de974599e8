package app.domain.usecase

import app.remote2.RemoteApi

/**
 * Thin wrapper over the user RemoteApi; adds no logic, so errors from fetchCountries reach the
 * caller unchanged.
 */
class FetchUserUseCase(
    private val userRepo: RemoteApi
) {
    // For fetching list of countries
    suspend operator fun invoke() = userRepo.fetchCountries()
}
