/*
 * Describes one help component by its title and kind, with optional metadata that is null when the
 * JSON omits it.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class HelpViewComponentsRemote(
        @Json(name = "title") val title: String,
        @Json(name = "type") val type: HelpTypeRemote,
        @Json(name = "meta_data") val metaData: MetaDataHelpItemRemote? = null
) : RemoteModel
