/*
 * Reply to a package subscription: a required external reference number and an optional external
 * service code.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class SubscribeToPackageResponse(
	@Json(name = "external_reference_number") val externalReferenceNumber: String,
	@Json(name = "external_service_code") val externalServiceCode: String?
) : RemoteModel
