package app.mapper3

import app.model2.Trip
import io.galvito.remote.api.models.TripRemote

internal class TripTimeWindowMapper : ItemMapper<Trip.OfferedTrip.TimeWindow, TripRemote.OfferedTripRemote.TimeWindow> {
	/**
	 * All three bounds go through the same timestamp mapper, so min, max and estimated share one
	 * time conversion.
	 */
	fun toDomain(model: TripRemote.OfferedTripRemote.TimeWindow): Trip.OfferedTrip.TimeWindow =
		Trip.OfferedTrip.TimeWindow(
			min = MapperLocator.getTimestampMapper().toDomain(model.min),
			max = MapperLocator.getTimestampMapper().toDomain(model.max),
			estimated = MapperLocator.getTimestampMapper().toDomain(model.estimated),
		)
	/**
	 * Only remote to domain is supported; the reverse always throws.
	 */
	override fun mapFromItem(model: Trip.OfferedTrip.TimeWindow): TripRemote.OfferedTripRemote.TimeWindow = throw UnsupportedOperationException()

}
