/*
 * Moshi wrapper that reads the JSON array "lines" into a list of LineRemote.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class GetAllLinesResponse(
    @Json(name = "lines")
    val lines: List<LineRemote>
) : RemoteModel
