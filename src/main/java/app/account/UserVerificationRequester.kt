/*
 * sendVerification passes the code id to RemoteApi.fetchStation and discards its result.
 */
package app.account

import app.remote2.RemoteApi

class UserVerificationRequester(private val userRepo: RemoteApi) {
    suspend fun sendVerification(codeId: String) {
        userRepo.fetchStation(codeId)
    }
}
