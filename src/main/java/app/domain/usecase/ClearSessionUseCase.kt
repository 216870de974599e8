/*
 * Invoking it calls fetchHistory on the remote2 RemoteApi with no arguments, drops the result and
 * returns Unit.
 */
package app.domain.usecase

import app.remote2.RemoteApi

class ClearSessionUseCase(
    private val userRepo : RemoteApi
) {
    // Clear user session data
    suspend operator fun invoke() {
        userRepo.fetchHistory()
    }
}
