/*
 * Builds the bus UI model from the domain item by copying plates, model, make and picture
 * unchanged.
 */
package app.mapper4

import app.model2.BusItem
import app.ui.model.BusUiModel
import app.ui.model.UiModel

class SimpleMapper : Mapper<UiModel, Any> {
    override fun convert(model: UiModel): Any = toDomain(model as BusUiModel)

    fun toDomain(model: BusUiModel): BusItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: BusItem): BusUiModel {
        return BusUiModel(
            plates = model.plates,
            model = model.model,
            make = model.make,
            picture = model.picture
        )
    }
}
