/*
 * Parses the captain donation feature payload: JSON "enabled" feeds the inherited flag through the
 * base constructor, and "options" holds one url.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class CaptainDonationFeaturePropertiesRemote(
    @Json(name = "enabled")
    override val isEnabled: Boolean,
    @Json(name = "options")
    val options: OptionsRemote
) : BasicFeaturePropertiesRemote(isEnabled) {

    data class OptionsRemote(
        @Json(name = "url")
        val url: String
    ) : RemoteModel
}
