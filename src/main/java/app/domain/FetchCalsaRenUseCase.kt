/*
 * Asks the CalsaRen repository for search suggestions for an optional current location, passing
 * null straight through.
 */
package app.domain

import app.booking7.CalsaRenRepository
import app.model2.Coordinates

class FetchCalsaRenUseCase(
    private val calsaRenRepo: CalsaRenRepository
) {
    suspend fun execute(currentLocation: Coordinates?) = calsaRenRepo.fetchSearchCalsaRen(currentLocation)
}
