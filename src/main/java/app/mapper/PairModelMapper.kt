/*
 * Builds a city UI model from a booking city item by copying its id and name.
 */
package app.mapper

import app.booking.items.BookingTravelCityItem
import app.mapper4.Mapper
import app.travel.model.BookingTravelCityUiModel
import app.ui.model.UiModel

class PairModelMapper : Mapper<UiModel, Any> {
    fun toDomain(model: BookingTravelCityUiModel): BookingTravelCityItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: BookingTravelCityItem): BookingTravelCityUiModel {
        return BookingTravelCityUiModel(
            id = model.id,
            name = model.name
        )
    }

    /**
     * The cast requires a BookingTravelCityUiModel, and any other UiModel throws
     * ClassCastException.
     */
    override fun map(model: UiModel): BookingTravelCityItem {
        return toDomain(model as BookingTravelCityUiModel)
    }
}
