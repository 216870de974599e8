/*
 * Converts a station between NamedLocationItem and StationCache. It copies id and name and passes
 * the location, in both directions, to the locator's location cache mapper.
 */
package app.mapper3

import app.model2.NamedLocationItem
import app.model2.SelectableItem
import io.galvito.cache.models.BookingInfoCache.StationCache

/**
 * Maps a booking's pickup or dropoff station to its cached form and back; the location goes
 * through the location cache mapper. The cache's arrival time is not part of the station item.
 */
class StationCacheMapper : ItemMapper<SelectableItem, Any> {

    /**
     * The location cache mapper is fetched from ServiceLocator.instance on every call.
     */
    fun toCache(model: NamedLocationItem): StationCache = StationCache(
        id = model.id,
        name = model.name,
        location = ServiceLocator.instance.locationCacheMapper().toLocationCache(model.location)
    )

    fun toDomain(model: StationCache): NamedLocationItem = NamedLocationItem(
        model.id,
        model.name,
        ServiceLocator.instance.locationCacheMapper().toLocationModel(model.location)
    )

    override fun mapFromItem(item: SelectableItem): Any = toCache(item as NamedLocationItem)
}
