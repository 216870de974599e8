/*
 * Names one external payment service, whose "type" key fills typeExternal with one of three enum
 * values.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class PackageExternalPaymentServiceRemote(
  @Json(name = "type") val typeExternal: PackageExternalPaymentServiceTypeRemote,
  @Json(name = "name") val name: String
) : RemoteModel
