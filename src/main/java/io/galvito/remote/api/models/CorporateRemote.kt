/*
 * Holds a company record nested inside the corporate profile, with its features, office address
 * and an optional config.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class CorporateRemote(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "features")
    val features: CorporateFeaturesRemote,
    @Json(name = "office_location")
    val officeLocation: AddressRemote,
    @Json(name = "config")
    val config: ConfigRemote?
) : RemoteModel
