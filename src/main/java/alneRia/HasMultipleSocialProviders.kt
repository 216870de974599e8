/*
 * True only when the fetched user has more than one auth provider.
 */
package alneRia

import app.remote2.RemoteApi

class HasMultipleSocialProviders(
    private val userRepo: RemoteApi
) {

    suspend fun hasMultipleProviders(): Boolean {
        val user = userRepo.getUserInfo()
        return user?.authProviders != null && user.authProviders!!.size > 1
    }
}
