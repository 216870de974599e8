package app.mapper4

import app.model.SupportedCityUiModel
import app.model2.CityItem

@Suppress("UNREACHABLE_CODE")
class SelectionMapper : Mapper<CityItem, SupportedCityUiModel> {
    /**
     * Positional arguments: the order id, name, selected must match the constructor parameters.
     */
    fun toModel(dtoItem: CityItem): SupportedCityUiModel {
        return SupportedCityUiModel(dtoItem.id, dtoItem.name, false)
    }

    /**
     * A city's bounds, time zone and operation types are not kept in the UI model, so a CityItem
     * cannot be rebuilt from it.
     */
    fun toDto(model: SupportedCityUiModel): CityItem {
        throw UnsupportedOperationException()
    }
}
