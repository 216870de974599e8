/*
 * Builds NamedLocationItem values from remote booking stations, passing the nested location to the
 * shared locationMapper. toRemote, and so mapFromItem, throws UnsupportedOperationException for
 * any input.
 */
package app.mapper3

import app.model2.NamedLocationItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.BookingStationRemote

class BookingStationMapper: ItemMapper<SelectableItem, Any> {

    fun toRemote(@Suppress("UNUSED_PARAMETER") model: NamedLocationItem): BookingStationRemote =
        throw UnsupportedOperationException()

    fun toModel(model: BookingStationRemote) =
        NamedLocationItem(model.id, model.name, ServiceLocator.instance.locationMapper().toLocationModel(model.location))

    override fun mapFromItem(item: SelectableItem) = toRemote(item as NamedLocationItem)
}
