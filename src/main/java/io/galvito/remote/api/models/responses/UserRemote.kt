/*
 * Describes the JSON body returned with a signed-in user: Moshi reads the "user" object into User
 * and the "auth" object into AuthInfo, and each @Json name gives the wire key for its property.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PhoneNumberRemote

data class UserRemote(
    @Json(name = "user") val user: User,
    @Json(name = "auth") val authInfo: AuthInfo
) {
    data class User(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "phone_data") val phone: PhoneNumberRemote,
        @Json(name = "email") val email: String? = null,
        @Json(name = "is_verified") val isVerified: Boolean
    )

    data class AuthInfo(
        @Json(name = "refresh_token") val refreshToken: String,
        @Json(name = "access_token") val accessToken: String,
        @Json(name = "sockets_token") val socketsToken: String,
        @Json(name = "auth_providers") val authProvider: List<AuthProvider>?
    )

    enum class AuthProvider {
        @Json(name = "facebook")
        Facebook,
        @Json(name = "google")
        Google,
        @Json(name = "basic")
        Basic,
        @Json(name = "apple")
        Apple
    }
}
