/*
 * Treats the user as logged in whenever the remote API holds any session state.
 */
package app.account

import app.remote2.RemoteApi

class IsUserLoggedInUseCase(private val userRepo: RemoteApi) {
    fun isLoggedIn(): Boolean = userRepo.getSessionState() != null
}
