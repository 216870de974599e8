/*
 * Wraps one required email string as a JSON request body.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json

data class UpdateEmailRequest(@Json(name = "email") val email: String)
