/*
 * Request body carrying only a password, with no @Json name annotation.
 */
package io.galvito.remote.api.models.requests

data class PasswordRequest(
    val password: String
)
