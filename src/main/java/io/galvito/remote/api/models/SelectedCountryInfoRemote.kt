/*
 * Holds the selected country's id, name and region code; only "region_code" needs a @Json mapping.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

@SuppressWarnings("ConstructorParameterNaming")
data class SelectedCountryInfoRemote(
        val id: String,
        val name: String,
        @Json(name = "region_code") val regionCode: String
) : RemoteModel
