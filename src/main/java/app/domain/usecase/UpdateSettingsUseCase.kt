/*
 * Hands the BookingInfoItem to saveSettings on the remote2 RemoteApi and returns Unit, dropping
 * any reply.
 */
package app.domain.usecase

import app.model2.BookingInfoItem
import app.remote2.RemoteApi

class UpdateSettingsUseCase(
    private val userRepo : RemoteApi
) {
    // Update application settings
    suspend operator fun invoke(settings: BookingInfoItem) {
        userRepo.saveSettings(settings)
    }
}
