/*
 * Delegates the stop lookup for a summary request to the repository and returns its result
 * unchanged.
 */
package app.minovio.usecase

import app.model2.MinoVioSummaryRequestItem
import app.minovio.MinoVioRepository

class MinoVioStopsUseCase(private val repository: MinoVioRepository) {
    suspend fun fetchStops(request: MinoVioSummaryRequestItem) = repository.fetchStops(request)
}
