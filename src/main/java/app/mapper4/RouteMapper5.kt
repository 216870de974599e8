/*
 * Builds a MinoVioSummaryRequestItem from the UI summary request, sending locations, bus type and
 * dates through mappers from ServiceLocator.
 */
package app.mapper4

import app.model2.MinoVioSummaryRequestItem
import app.ui.model.MinoVioSummaryRequestUiModel
import app.ui.model.LocationUiModel

class RouteMapper5 : Mapper<MinoVioSummaryRequestUiModel, MinoVioSummaryRequestItem>{
    fun toDto(model: MinoVioSummaryRequestUiModel): MinoVioSummaryRequestItem {
        // Pickup and dropoff are wrapped in a LocationUiModel before mapping, and their latitude
        // and longitude must be non-null because !! throws NullPointerException otherwise.
        // inboundStartDate is mapped only when present.
        return MinoVioSummaryRequestItem(
            pickupLocation =  ServiceLocator.locationMapper().toDomain(
                LocationUiModel(
                    lat = model.pickupLocation.latitude!!,
                    lng = model.pickupLocation.longitude!!)),
            selectedBusType =  ServiceLocator.busTypeMapper().toDomain(model.selectedBusType),
            outBoundStartDate =  ServiceLocator.dateTimeMapper().toData(model.outBoundStartDate),
            inboundStartDate =  model.inboundStartDate?.let { ServiceLocator.dateTimeMapper().toData(it) },
            dropoffLocation = ServiceLocator.locationMapper().toDomain(LocationUiModel(
                lat = model.dropoffLocation.latitude!!,
                lng = model.dropoffLocation.longitude!!,
            ))
        )
    }

}
