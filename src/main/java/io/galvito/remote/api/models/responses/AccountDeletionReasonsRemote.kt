package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json

/**
 * Represents an account deletion reason
 *
 * @param id The deletion reason ID.
 * @param text The deletion reason text.
 */
data class AccountDeletionReasonsRemote(
    @Json(name = "_id") val id: String,
    @Json(name = "reason") val text: String
)
