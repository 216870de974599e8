package app.mapper4

import app.model2.NamedLocationItem
import app.ui.model.NamedLocationUiModel

class ItemMapper2 : Mapper<NamedLocationItem, NamedLocationUiModel> {

    /**
     * convert goes through toData, so both directions here must stay in step with each other.
     */
    fun convert(model: NamedLocationUiModel): NamedLocationItem = toData(model)

    fun toData(model: NamedLocationUiModel): NamedLocationItem =
        with(model) {
            NamedLocationItem(
                id = id,
                name = name,
                location = ServiceLocator.ApiMapper.locationMapper().toDomain(location),
            )
        }

    fun toModel(model: NamedLocationItem): NamedLocationUiModel =
        with(model) {
            NamedLocationUiModel(
                id = id,
                name = name,
                location = ServiceLocator.ApiMapper.locationMapper().toModel(location),
            )
        }
}
