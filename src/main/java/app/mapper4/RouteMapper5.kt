package app.mapper4

import app.model2.MinoVioSummaryRequestItem
import app.ui.model.MinoVioSummaryRequestUiModel
import app.ui.model.LocationUiModel

/**
 * Builds the summary request. Pickup, dropoff, bus type and outbound date are always mapped; only
 * inboundStartDate may be null.
 */
class RouteMapper5 : Mapper<MinoVioSummaryRequestUiModel, MinoVioSummaryRequestItem>{
    fun toDto(model: MinoVioSummaryRequestUiModel): MinoVioSummaryRequestItem {
        return MinoVioSummaryRequestItem(
            pickupLocation =  ServiceLocator.periodMapper().toDto(
                LocationUiModel(
                    lat = model.pickupLocation.lat!!,
                    lng = model.pickupLocation.lng!!)),
            selectedBusType =  ServiceLocator.busTypeMapper().toDto(model.selectedBusType),
            outBoundStartDate =  ServiceLocator.dateTimeMapper().toDto(model.outBoundStartDate),
            inboundStartDate =  model.inboundStartDate?.let { ServiceLocator.dateTimeMapper().toDto(it) },
            dropoffLocation = ServiceLocator.periodMapper().toDto(LocationUiModel(
                lat = model.dropoffLocation.lat!!,
                lng = model.dropoffLocation.lng!!,
            ))
        )
    }

}
