/*
 * Maps the JSON policy array to a list of cancellation policy sections, one per element.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class TripCancellationPolicyRemote (
    @Json(name = "policy") val policies: List<TripCancellationPolicyDetailsRemote>
): RemoteModel
