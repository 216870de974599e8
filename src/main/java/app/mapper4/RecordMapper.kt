/*
 * Builds a LineUiModel.DistrictUiModel from a LineItem.DistrictItem by carrying over only its
 * name; no other field of the item reaches the UI model.
 */
package app.mapper4

import app.model2.LineItem
import app.ui.model.LineUiModel
import app.ui.model.UiModel

class RecordMapper : Mapper<UiModel, Any> {
    override fun map(model: UiModel): Any {
        return toDomain(model as LineUiModel.DistrictUiModel)
    }

    fun toDomain(model: LineUiModel.DistrictUiModel): LineItem.DistrictItem {
        throw IllegalStateException()
    }

    fun toModel(model: LineItem.DistrictItem): LineUiModel.DistrictUiModel {
        return LineUiModel.DistrictUiModel(model.name)
    }
}
