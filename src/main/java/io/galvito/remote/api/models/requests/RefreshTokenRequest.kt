/*
 * Wraps a refresh token, which Moshi writes under the JSON key refresh_token.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json

data class RefreshTokenRequest(@Json(name = "refresh_token") val refreshToken: String)
