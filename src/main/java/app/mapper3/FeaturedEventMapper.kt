/*
 * Turns a remote featured event into the app's FeaturedEventItem: id, name and address are copied,
 * while the date and every station go through mappers taken from the shared ServiceLocator. The
 * portrait and landscape image URLs are wrapped into an EventImagesItem.
 */
package app.mapper3

import app.model2.EventImagesItem
import app.model2.FeaturedEventItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.FeaturedEventRemote

class FeaturedEventMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: FeaturedEventItem): FeaturedEventRemote = throw UnsupportedOperationException()

    fun toDomain(model: FeaturedEventRemote): FeaturedEventItem {
        val serviceLocator = ServiceLocator.Companion.instance

        // Stations keep their remote order, and an empty station list yields an empty list.
        return FeaturedEventItem(
            id = model.id,
            name = model.name,
            date = serviceLocator.dateTimeMapper.toModel(model.date),
            stations = model.stations.map { stationRemote ->
                serviceLocator.stationMapper.toDomain(stationRemote)
            },
            address = model.address,
            imagesUrls = EventImagesItem(model.imagesUrls.portrait, model.imagesUrls.landscape)
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as FeaturedEventItem)
}
