/*
 * Body for disconnecting a social provider; the Facebook token and Google auth code both default
 * to null.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json

data class DisconnectSocialProviderRequest(
    @Json(name = "token") val facebookToken: String? = null,
    @Json(name = "auth_code") val googleServerAuthCode: String? = null,
    @Json(name = "provider") val socialProvider: SocialProviderRemote
)
