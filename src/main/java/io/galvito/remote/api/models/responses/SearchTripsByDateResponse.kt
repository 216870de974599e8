/*
 * Pairs the search session id from "session_id" with the trip results held under "result".
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class SearchTripsByDateResponse(
        @Json(name = "session_id") val searchSessionId: String,
        @Json(name = "result") val result: SearchResultRemote
) : RemoteModel
