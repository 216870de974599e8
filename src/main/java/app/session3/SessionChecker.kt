/*
 * Reports login status by asking RemoteApi on every call, with no caching.
 */
package app.session3

import app.remote2.RemoteApi

class SessionChecker(private val userRepo: RemoteApi) {
    fun isLoggedIn(): Boolean = userRepo.isLoggedIn()
}
