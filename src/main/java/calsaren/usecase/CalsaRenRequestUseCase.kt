/*
 * Passes possibly null coordinates and the selected home search tab to the repository's
 * fetchHomeCalsaRen, returning its result unchanged.
 */
package calsaren.usecase

import app.booking7.CalsaRenRepository
import app.model2.Coordinates
import app.model2.HomeSearchTab

class CalsaRenRequestUseCase(
    private val calsaRenRepo: CalsaRenRepository,
) {
    suspend fun fetchSuggestions(coordinates: Coordinates?, selectedTab: HomeSearchTab) =
        calsaRenRepo.fetchHomeCalsaRen(coordinates, selectedTab)

}
