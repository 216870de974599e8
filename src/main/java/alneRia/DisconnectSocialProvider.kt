/*
 * Asks the remote API to disconnect a provider for a uuid, throwing
 * DisconnectSocialProviderException for any status other than 204 No Content.
 */
package alneRia

import app.model2.SocialLoginProvider
import app.remote2.RemoteApi
import io.galvito.usecases.alneRia.DisconnectSocialProviderException
import java.net.HttpURLConnection

class DisconnectSocialProvider(
    private val userRepo: RemoteApi
) {

    suspend fun disconnect(uuid: String, provider: SocialLoginProvider) {
        val response = userRepo.setDefaultPlace(uuid, provider)
        if (response.code() != HttpURLConnection.HTTP_NO_CONTENT) {
            throw DisconnectSocialProviderException
        }
    }
}
