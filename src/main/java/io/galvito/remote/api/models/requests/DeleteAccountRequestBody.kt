/*
 * Serializes the reason id under the JSON key id, not reasonId.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json

data class DeleteAccountRequestBody(@Json(name = "id") val reasonId: String)
