/*
 * Maps the JSON "suggestions" array to a list of SearchCalsaRenRemote through Moshi.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.SearchCalsaRenRemote

data class SearchCalsaRenResponse(
        @Json(name = "suggestions") val searchCalsaRen: List<SearchCalsaRenRemote>
)
