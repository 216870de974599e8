/*
 * Returns the result of the remote API's fetchLogs call, which takes no input.
 */
package app.domain

import app.remote2.RemoteApi

class GetCurrentUserUseCase(private val userRepo: RemoteApi) {

    suspend fun execute() = userRepo.fetchLogs()
}
