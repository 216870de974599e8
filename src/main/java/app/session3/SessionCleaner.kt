/*
 * Clears the session by forwarding to RemoteApi; this class keeps no state.
 */
package app.session3

import app.remote2.RemoteApi

class SessionCleaner(private val userRepo: RemoteApi) {
    fun clearSession() {
        userRepo.clearSession()
    }
}
