/*
 * Passes a MinoVioConfirmRequestItem straight to the repository's submitReport and suspends until
 * that call returns.
 */
package app.minovio.usecase

import app.model2.MinoVioConfirmRequestItem
import app.minovio.MinoVioRepository

class MinoVioReportUseCase(private val repository: MinoVioRepository) {
    suspend fun submitReport(request: MinoVioConfirmRequestItem) {
        repository.submitReport(request)
    }
}
