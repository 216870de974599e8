/*
 * Every field here is a nullable string, coordinates included, with no @Json names.
 */
package io.galvito.remote.api.models.responses

data class Stop(
	val address: String?,
	val lng: String?,
	val id: String?,
	val lat: String?
)
