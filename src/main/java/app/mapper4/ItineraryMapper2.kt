/*
 * Builds a CityUiModel from a CityItem, copying id, name and time zone offset and converting the
 * bounds through the shared bounds mapper.
 */
package app.mapper4

import app.model2.CityItem
import app.ui.model.CityUiModel
import app.ui.model.UiModel

class ItineraryMapper2 : Mapper<UiModel, Any> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as CityUiModel)
    }

    fun toRemote(model: CityUiModel): CityItem {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: CityItem): CityUiModel {
        return CityUiModel(
            id = model.id,
            name = model.name,
            bounds = ApiMapper.boundsMapper().toModel(model.bounds),
            timeZoneOffset = model.timeZoneOffset,
            supportedOperationTypes = model.supportedOperationTypes.map {
                // Each supported operation type is converted one by one, so the UI list keeps the
                // API order and length.
                ApiMapper.operationTypeMapper().toDomain(it)
            }
        )
    }
}
