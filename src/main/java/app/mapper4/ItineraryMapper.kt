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
                ServiceLocator.busTypeMapper().toDomain(it)
            },
            firstAvailableDate = ServiceLocator.dateTimeMapper().toDomain(model.firstAvailableDate),
            pickupCoordinates = ServiceLocator.coordinatesMapper().toDomain(model.pickupCoordinates),
            dropoffCoordinates = ServiceLocator.coordinatesMapper().toDomain(model.dropoffCoordinates),
            roundTripEnabled = model.roundTripEnabled
        )
}
