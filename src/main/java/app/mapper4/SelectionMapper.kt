package app.mapper4

import app.model.SupportedCityUiModel
import app.model2.CityItem

@Suppress("UNREACHABLE_CODE")
class SelectionMapper : Mapper<CityItem, SupportedCityUiModel> {
    /**
     * Positional arguments: the order id, name, selected must match the constructor parameters.
     */
    fun toModel(dtoItem: CityItem): SupportedCityUiModel {
        return SupportedCityUiModel(dtoItem.id, dtoItem.name, dtoItem.selected)
    }

    fun toDto(model: SupportedCityUiModel): CityItem {
        return CityItem(model.id, model.cityName, model.isSelected)
    }
}
