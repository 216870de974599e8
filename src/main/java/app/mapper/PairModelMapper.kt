package app.mapper

import app.booking.items.BookingTravelCityItem
import app.mapper4.Mapper
import app.travel.model.BookingTravelCity
import app.ui.model.UiModel

class PairModelMapper : Mapper {
    fun toDomain(model: BookingTravelCity): BookingTravelCityItem {
        // Every call through the UiModel overload ends here and throws, so this mapper only
        // converts one way, from item to model.
        throw UnsupportedOperationException()
    }

    fun toModel(model: BookingTravelCityItem): BookingTravelCity {
        return BookingTravelCity(
            id = model.id,
            name = model.name
        )
    }

    override fun toDomain(model: UiModel<*>): BookingTravelCityItem {
        return toDomain(model as BookingTravelCity)
    }
}
