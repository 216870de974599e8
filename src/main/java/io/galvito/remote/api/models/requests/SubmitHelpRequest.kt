/*
 * Submits a filled help form with its template group, the related booking id and the list of
 * key-answer properties.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class SubmitHelpRequest(
    @Json(name = "template_group") val templateGroup: String,
    @Json(name = "booking_id") val bookingId: String,
    @Json(name = "properties") val properties: List<HelpRequestPropertiesRemote>
) : RemoteModel
