/*
 * One entry of CountriesResponse's list. Every field is non-null, and isPreSelected marks the
 * entry that is chosen first.
 */
package io.galvito.remote.api.models.responses.auth.country

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class SupportedCountryRemote(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "is_pre_selected") val isPreSelected: Boolean,
    @Json(name = "code") val code: String
) : RemoteModel
