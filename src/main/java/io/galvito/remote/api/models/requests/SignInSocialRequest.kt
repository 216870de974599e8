/*
 * Request body for social sign-in: a provider token and its provider.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json

data class SignInSocialRequest(
    @Json(name = "token")
    val token: String,
    @Json(name = "provider")
    val providerRemote: SocialProviderRemote
)
