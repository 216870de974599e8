/*
 * Builds the UI form of a featured event from its data item. The id, name and address are copied,
 * while the date, image links and stations are converted. toDto throws for any input.
 */
package app.mapper4

import app.model2.FeaturedEventItem
import app.ui.model.EventItem.FeaturedEvent
import app.ui.model.EventImages

@Suppress("UNREACHABLE_CODE")
class BookingDetailMapper : Mapper<FeaturedEventItem, FeaturedEvent> {
    fun toModel(dtoItem: FeaturedEventItem): FeaturedEvent {
        val serviceLocator = ServiceLocator
        return FeaturedEvent(
            id = dtoItem.id,
            name = dtoItem.name,
            date = serviceLocator.dateTimeMapper().toModel(dtoItem.date),
            address = dtoItem.address,
            imagesUrls = EventImages(
                portrait = dtoItem.imagesUrls.portrait,
                landscape = dtoItem.imagesUrls.landscape
            ),
            stations = dtoItem.stations.map { serviceLocator.namedLocationMapper().toModel(it) }
        )
    }

    fun toDto(model: FeaturedEvent): FeaturedEventItem {
        throw UnsupportedOperationException()
    }
}
