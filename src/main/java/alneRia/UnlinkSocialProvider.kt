/*
 * Unlinks a provider locally by fetching the user, filtering out its mapped auth provider and
 * saving the copy; does nothing without user info.
 */
package alneRia

import app.auth.social.SocialLoginMapper
import app.model2.SocialLoginProvider
import app.remote2.RemoteApi

class UnlinkSocialProvider(
        private val userRepo: RemoteApi
) {

    suspend fun unlinkProvider(provider: SocialLoginProvider) {
        val authProvider = SocialLoginMapper.toAuthProvider(provider)
        userRepo.getUserInfo()?.let {
            userRepo.setUserInfo(it.copy(
                    authProviders = it.authProviders.filterNot { provider ->
                        provider == authProvider
                    }
            ))
        }
    }
}
