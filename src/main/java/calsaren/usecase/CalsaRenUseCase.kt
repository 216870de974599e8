/*
 * Delegates to the repository's fetchTravelSuggestions and returns its result unchanged.
 */
package calsaren.usecase

import app.booking7.CalsaRenRepository

class CalsaRenUseCase(
    private val calsaRenRepo: CalsaRenRepository,
) {
    suspend fun fetchCalsaRen() = calsaRenRepo.fetchTravelSuggestions()
}
