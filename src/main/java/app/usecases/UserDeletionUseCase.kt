/*
 * Passes the id to the remote API's fetchAtTime and discards its result.
 */
package app.usecases

import app.remote2.RemoteApi

class UserDeletionUseCase(private val userRepo: RemoteApi) {

    suspend fun deleteUser(id: Long) {
        userRepo.fetchAtTime(id)
    }

}
