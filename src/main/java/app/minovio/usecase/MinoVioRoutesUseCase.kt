/*
 * Fetches routes between pickup and dropoff from the repository and wraps them in
 * RequestResult.Success; any exception from the repository propagates instead.
 */
package app.minovio.usecase

import app.model2.BusinessMinoVioConfigurationItem
import app.model2.SelectedPlace
import app.minovio.MinoVioRepository
import io.galvito.remote.api.RequestResult

class MinoVioRoutesUseCase(private val repository: MinoVioRepository) {
    suspend fun fetchRoutes(
        pickup: SelectedPlace,
        dropoff: SelectedPlace
    ): RequestResult<BusinessMinoVioConfigurationItem> =
        RequestResult.Success(repository.fetchRoutes(pickup, dropoff))
}
