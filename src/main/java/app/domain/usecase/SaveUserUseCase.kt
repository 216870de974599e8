/*
 * Invoking it forwards both strings and the DateTimeItem in order to createBookingNote on the
 * remote2 RemoteApi, then returns Unit.
 */
package app.domain.usecase

import app.model2.DateTimeItem
import app.remote2.RemoteApi

class SaveUserUseCase(
    private val userRepo : RemoteApi
) {
    // Save user preferences or data
    suspend operator fun invoke(transaction: String, transactionEpoch: String, transactionToEpoch: DateTimeItem) {
        userRepo.createBookingNote(transaction, transactionEpoch, transactionToEpoch)
    }
}
