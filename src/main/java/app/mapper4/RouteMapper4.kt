/*
 * Builds the UI fare breakdown from its data form. The base, distance and duration fares go
 * through shared mappers, and the surcharge is passed through. toDto throws.
 */
package app.mapper4

import app.model2.FareBreakdownItem
import app.ui.model.FareBreakDownUiModel

@Suppress("UNREACHABLE_CODE")
class RouteMapper4 : Mapper<FareBreakdownItem, FareBreakDownUiModel> {
    fun toModel(dtoItem: FareBreakdownItem): FareBreakDownUiModel {
        val serviceLocator = ServiceLocator
        // The arguments are positional, so their order must match the constructor's parameters.
        return FareBreakDownUiModel(
            serviceLocator.quantityMapper.toModel(dtoItem.baseFare),
            serviceLocator.distanceFareMapper.toModel(dtoItem.distanceFare),
            serviceLocator.paymentInfoMapper.toModel(dtoItem.durationFare),
            dtoItem.surcharge
        )
    }

    fun toDto(model: FareBreakDownUiModel): FareBreakdownItem {
        throw UnsupportedOperationException()
    }
}
