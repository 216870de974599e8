/*
 * Converts a remote trip-request response into its domain item, copying identifiers, timestamps,
 * contact, source and timing fields as they are. Pickup and drop-off are optional: they go through
 * the requested-location mapper only when present, so a null location stays null. The reverse
 * direction always throws.
 */
package app.mapper3

import app.model2.RequestTripResponseItem
import io.galvito.remote.api.models.responses.RequestTripResponse

internal class RequestTripMapper : ItemMapper<RequestTripResponseItem, RequestTripResponse> {
	fun toDomain(model: RequestTripResponse): RequestTripResponseItem =
		RequestTripResponseItem(
			version = model.version,
			requestId = model.requestId,
			createdAt = model.createdAt,
			deleted = model.deleted,
			dropOff = model.dropOff?.let { ServiceLocator.instance.requestedLocationMapper().toDomain(it) },
			phone = model.phone,
			pickup = model.pickup?.let { ServiceLocator.instance.requestedLocationMapper().toDomain(it) },
			source = model.source,
			time = model.time,
			timezone = model.timezone,
			updatedAt = model.updatedAt,
		)

	override fun mapFromItem(model: RequestTripResponseItem): RequestTripResponse {
		throw UnsupportedOperationException()
	}
}
