/*
 * Wraps the help view components listed under help_view_components in the JSON.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json

data class HelpItemResponse(
        @Json(name = "help_view_components") val content: List<HelpViewComponentsRemote>
)
