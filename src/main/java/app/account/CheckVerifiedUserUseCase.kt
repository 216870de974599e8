/*
 * Reads the remote session state, and returns an empty string or false when there is no session.
 */
package app.account

import app.remote2.RemoteApi

class CheckVerifiedUserUseCase(private val userRepo: RemoteApi) {
    fun getUserName(): String = userRepo.getSessionState()?.accessToken ?: ""
    fun isVerified(): Boolean = userRepo.getSessionState()?.isVerified ?: false

}
