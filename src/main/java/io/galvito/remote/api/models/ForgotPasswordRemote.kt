/*
 * Moshi model with three required strings: token, password and confirm.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class ForgotPasswordRemote(
    @Json(name = "token")
    val token: String,
    @Json(name = "password")
    val password: String,
    @Json(name = "confirm")
    val confirm: String
) : RemoteModel
