/*
 * Maps a city's remote operation type, REGULAR or BUSINESS, to the UI constant of the same name.
 * The UI-to-remote direction throws UnsupportedOperationException, and convert goes through it.
 */
package app.mapper4

import app.model2.CityItem
import app.ui.model.CityUiModel
import app.ui.model.UiModel

class ServiceClassMapper : Mapper<CityUiModel.OperationType, CityItem.OperationType> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as CityUiModel.OperationType)
    }

    fun toRemote(model: CityUiModel.OperationType): CityItem.OperationType {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: CityItem.OperationType): CityUiModel.OperationType {
        return when (model) {
            CityItem.OperationType.REGULAR -> CityUiModel.OperationType.REGULAR
            CityItem.OperationType.BUSINESS -> CityUiModel.OperationType.BUSINESS
        }
    }
}
