package app.mapper4

import app.model2.FareStructureItem
import app.ui.model.FareStructureUiModel

@Suppress("UNREACHABLE_CODE")
class RouteMapper4 : Mapper<FareStructureItem, FareStructureUiModel> {
    /**
     * Positional arguments must follow the constructor order: base, distance and duration fare,
     * then description.
     */
    fun toModel(dtoItem: FareStructureItem): FareStructureUiModel {
        val serviceLocator = ServiceLocator
        return FareStructureUiModel(
            serviceLocator.baseFareMapper().toModel(dtoItem.baseFare),
            serviceLocator.distanceFareMapper().toModel(dtoItem.distanceFare),
            serviceLocator.durationFareMapper().toModel(dtoItem.durationFare),
            dtoItem.description
        )
    }

    fun toDto(model: FareStructureUiModel): FareStructureItem {
        throw UnsupportedOperationException()
    }
}
