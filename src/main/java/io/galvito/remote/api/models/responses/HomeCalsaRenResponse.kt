/*
 * Carries a response whose JSON "suggestions" array Moshi binds to homeCalsaRen, a list of
 * HomeSmartSuggestionRemote items.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.HomeSmartSuggestionRemote
import io.galvito.remote.api.models.RemoteModel

data class HomeCalsaRenResponse(
        @Json(name = "suggestions") val homeCalsaRen : List<HomeSmartSuggestionRemote>
) : RemoteModel
