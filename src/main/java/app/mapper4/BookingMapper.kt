/*
 * Turns a remote on-spot trip into its UI model. The id and line number are copied, while the
 * date, bus capacity, coordinates, station type and arrival times go to the mappers returned by
 * ServiceLocator. toRemote and convert throw UnsupportedOperationException.
 */
package app.mapper4

import app.model2.OnSpotTrip
import app.ui.model.OnSpotTripUiModel
import app.ui.model.UiModel

class BookingMapper : Mapper<OnSpotTripUiModel, OnSpotTrip> {

    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as OnSpotTripUiModel)
    }

    fun toRemote(model: OnSpotTripUiModel): OnSpotTrip {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: OnSpotTrip) =
        OnSpotTripUiModel(
            id = model.id,
            lineNumber = model.lineNumber,
            date = ServiceLocator.dateTimeMapper().toModel(model.date),
            busCapacity = ServiceLocator.busCapacityMapper().toModel(model.busCapacity),
            stations = model.stations.map {
                // Each remote station becomes one StationDataUiModel in the same order, so an
                // empty station list yields an empty list.
                OnSpotTripUiModel.StationDataUiModel(
                    id = it.id,
                    name = it.name,
                    location = ServiceLocator.coordinatesMapper().toModel(it.location),
                    type = ServiceLocator.stationTypeMapper().toModel(it.type),
                    arrivalTime = ServiceLocator.dateTimeMapper().toModel(it.arrivalTime)
                )
            }
        )

}
