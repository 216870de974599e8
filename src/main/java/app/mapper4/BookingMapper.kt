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
            tripId = model.tripId,
            lineNumber = model.lineNumber,
            date = ServiceLocator.dateTimeMapper().toDomain(model.date),
            busCapacity = ServiceLocator.busCapacityMapper().toDomain(model.busCapacity),
            stations = model.stations.map {
                // Each station's id comes from stationId, and its arrival time passes through the
                // shared date mapper.
                OnSpotTripUiModel.StationDataUiModel(
                    id = it.stationId,
                    name = it.name,
                    location = ServiceLocator.coordinatesMapper().toDomain(it.location),
                    type = ServiceLocator.stationTypeMapper().toDomain(it.type),
                    arrivalTime = ServiceLocator.dateTimeMapper().toDomain(it.arrivalTime)
                )
            }
        )

}
