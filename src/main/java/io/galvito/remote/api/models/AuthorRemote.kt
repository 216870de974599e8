package io.galvito.remote.api.models

import com.squareup.moshi.Json

/** The writer of a received ticket comment. */
data class AuthorRemote(
    @Json(name = "type") val type: AuthorTypeRemote,
    @Json(name = "name") val name: String?
) : RemoteModel
