/*
 * Copies a remote booking city's id and name into its UI item. Reverse mapping always throws
 * UnsupportedOperationException.
 */
package travel.booking.mapper

import app.booking.items.BookingTravelCityItem
import app.mapper3.ItemMapper
import io.galvito.remote.api.models.responses.travel.booking.BookingTravelCityRemote

class TravelCityMapper : ItemMapper<BookingTravelCityItem, BookingTravelCityRemote> {
    override fun mapFromItem(model: BookingTravelCityItem): BookingTravelCityRemote {
        throw UnsupportedOperationException()
    }

    fun mapToUiModel(model: BookingTravelCityRemote): BookingTravelCityItem {
        return BookingTravelCityItem(model.id, model.name)
    }
}
