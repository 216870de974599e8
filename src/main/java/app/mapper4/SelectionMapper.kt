package app.mapper4

import app.model.SupportedCityUiModel
import app.domain.City

@Suppress("UNREACHABLE_CODE")
class SelectionMapper : Mapper<City, SupportedCityUiModel> {
    /**
     * Positional arguments: the order id, name, selected must match the constructor parameters.
     */
    fun toModel(dtoItem: City): SupportedCityUiModel {
        return SupportedCityUiModel(dtoItem.id, dtoItem.name, false)
    }

    /**
     * Keeps the id and name; the selection flag is a UI matter and is dropped.
     */
    fun toDto(model: SupportedCityUiModel): City {
        return City(model.id, model.name)
    }
}
