/*
 * Works out which social accounts the user has linked. The remote user's auth providers are
 * narrowed to Facebook and Google and mapped to login-provider models. Each given account is then
 * flagged in place, and the same list is returned. If no user info comes back, every account is
 * marked unavailable.
 */
package alneRia

import app.auth.social.SocialLoginMapper
import app.model2.SocialAccountsItem
import app.model2.SocialLoginProvider
import app.model2.User
import app.remote2.RemoteApi

class AlneRiaUseCase(private val userRepo: RemoteApi) {
    suspend fun updateConnectivity(socialAccounts: List<SocialAccountsItem> = listOf(
            SocialAccountsItem(SocialLoginProvider.Google)
    )): List<SocialAccountsItem> {

        val connectedProviders = fetchConnectedProviders()
        socialAccounts.forEach {
            // The `== true` turns a null provider list into false.
            it.isAvailable = (connectedProviders?.contains(it.socialProvider) == true)
        }
        return socialAccounts
    }

    suspend fun fetchConnectedProviders() =
            userRepo.getUserInfo()
                    ?.authProviders
                    ?.filter { provider ->
                        provider == User.AuthProvider.Facebook ||
                                provider == User.AuthProvider.Google
                    }?.map {
                        SocialLoginMapper.toProviderModel(it)
                    }

}
