/*
 * Moshi-mapped cancellation policy carrying only a required message text.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class CancellationPolicyRemote(
        @Json(name = "message") val message: String
) : RemoteModel
