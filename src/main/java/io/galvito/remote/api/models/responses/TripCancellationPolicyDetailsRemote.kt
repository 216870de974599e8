/*
 * Models one cancellation policy section: a header string followed by its list of text items.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class TripCancellationPolicyDetailsRemote(
    @Json(name = "header") val header: String,
    @Json(name = "items") val items: List<String>
) : RemoteModel
