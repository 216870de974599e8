/*
 * Sends a token with its SocialProviderRemote, and Moshi writes providerRemote under the JSON key
 * provider.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json

data class RemoveConsentWithdrawalSocialRequest(
  @Json(name = "token") val token: String,
  @Json(name = "provider") val providerRemote: SocialProviderRemote
)
