/*
 * Travel terms and conditions, given as optional text and an optional URL; either may be null.
 */
package io.galvito.remote.api.models.responses.travel.policy

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class TravelTermsAndConditionsRemote(
    @Json(name = "text")
    val text: String?,
    @Json(name = "url")
    val url: String?
) : RemoteModel
