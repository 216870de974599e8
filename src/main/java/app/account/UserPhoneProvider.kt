/*
 * Returns the socketsToken of the session state, or null when there is no session state.
 */
package app.account

import app.remote2.RemoteApi

class UserPhoneProvider(private val userRepo: RemoteApi) {
    fun getUserPhone(): String? {
        return userRepo.getSessionState()?.socketsToken
    }
}
