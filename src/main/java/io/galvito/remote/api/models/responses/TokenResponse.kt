/*
 * Holds a refresh token and an access token, both required.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json

data class TokenResponse(
	@Json(name = "refresh_token") val refreshToken: String,
	@Json(name = "access_token") val accessToken: String
)
