/*
 * Builds a BusinessMinoVioConfigurationUiModel from the remote item. Bus types, the first
 * available date and both coordinate pairs go through ServiceLocator mappers, and the round-trip
 * flag is copied as is. The reverse direction throws UnsupportedOperationException.
 */
package app.mapper4

import app.model2.BusinessMinoVioConfigurationItem
import app.ui.model.BusinessMinoVioConfigurationUiModel
import app.ui.model.UiModel

class ItineraryMapper : Mapper<BusinessMinoVioConfigurationUiModel, BusinessMinoVioConfigurationItem> {

    override fun convert(uiModel: UiModel): Any {

        return toRemote(uiModel as BusinessMinoVioConfigurationUiModel)
    }

    fun toRemote(model: BusinessMinoVioConfigurationUiModel): BusinessMinoVioConfigurationItem {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: BusinessMinoVioConfigurationItem) =
        BusinessMinoVioConfigurationUiModel(
            busTypes = model.busTypes.map {
                // Each remote bus type maps to one UI bus type, keeping list order; an empty list
                // stays empty.
                ServiceLocator.busTypeMapper().toModel(it)
            },
            firstAvailableDate = ServiceLocator.dateTimeMapper().toModel(model.firstAvailableDate),
            pickupCoordinates = ServiceLocator.coordinatesMapper().toModel(model.pickupCoordinates),
            dropoffCoordinates = ServiceLocator.coordinatesMapper().toModel(model.dropoffCoordinates),
            roundTripEnabled = model.roundTripEnabled
        )
}
