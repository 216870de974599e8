/*
 * Describes the signup reply, which holds the created user's profile and the tokens issued for
 * them, split into the nested user and auth objects whose JSON keys come from the @Json names.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PhoneNumberRemote

data class SignupUserRemote(
	@Json(name = "user") val user: User,
	@Json(name = "auth") val authInfo: AuthInfo
) {
	data class User(
		@Json(name = "id") val id: String,
		@Json(name = "name") val name: String,
		@Json(name = "phone_data") val phone: PhoneNumberRemote,
		@Json(name = "email") val email: String? = null
	)

	data class AuthInfo(
		@Json(name = "refresh_token") val refreshToken: String,
		@Json(name = "access_token") val accessToken: String,
		@Json(name = "sockets_token") val socketsToken: String,
		@Json(name = "auth_providers") val authProvider: List<AuthProviderRemote>
	)

	enum class AuthProviderRemote {
		@Json(name = "facebook") Facebook,
		@Json(name = "google") Google,
		@Json(name = "basic") Basic
	}
}
