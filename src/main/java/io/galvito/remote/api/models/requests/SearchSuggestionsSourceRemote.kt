/*
 * Names the screen asking for search suggestions, sent as home or search.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json

enum class SearchSuggestionsSourceRemote {
    @Json(name = "home")
    HOME,

    @Json(name = "search")
    SEARCH
}
