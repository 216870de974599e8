/*
 * Converts an offered trip's remote time window into the domain one. The min, max and estimated
 * values each go through the service locator's date-time mapper, which is fetched anew for each
 * field. Mapping back to remote form always throws.
 */
package app.mapper3

import app.model2.Trip
import io.galvito.remote.api.models.TripRemote

internal class TripTimeWindowMapper : ItemMapper<Trip.OfferedTrip.TimeWindow, TripRemote.OfferedTripRemote.TimeWindow> {
	fun toDomain(model: TripRemote.OfferedTripRemote.TimeWindow): Trip.OfferedTrip.TimeWindow =
		Trip.OfferedTrip.TimeWindow(
			min = ServiceLocator.instance.dateTimeMapper().toModel(model.min),
			max = ServiceLocator.instance.dateTimeMapper().toModel(model.max),
			estimated = ServiceLocator.instance.dateTimeMapper().toModel(model.estimated),
		)
	override fun mapFromItem(model: Trip.OfferedTrip.TimeWindow): TripRemote.OfferedTripRemote.TimeWindow = throw UnsupportedOperationException()

}
