/*
 * Converts bus type data between the UI model and the domain item in both directions. Each
 * direction copies id, name, image URL and seat count field for field, so a round trip returns
 * equal values.
 */
package app.mapper4

import app.model2.BusTypeItem
import app.ui.model.BusTypeUiModel
import app.ui.model.UiModel

class IdMapper : Mapper<UiModel, Any> {
    /**
     * convert accepts only a BusTypeUiModel; any other UiModel fails the cast with a
     * ClassCastException.
     */
    override fun convert(model: UiModel): Any = toDomain(model as BusTypeUiModel)

    fun toDomain(model: BusTypeUiModel): BusTypeItem {
        return BusTypeItem(
            id = model.id,
            name = model.name,
            imageUrl = model.imageUrl,
            seatsCount = model.seatsCount
        )
    }

    fun toModel(model: BusTypeItem): BusTypeUiModel {
        return BusTypeUiModel(
            id = model.id,
            name = model.name,
            imageUrl = model.imageUrl,
            seatsCount = model.seatsCount
        )
    }
}
